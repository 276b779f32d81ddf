/*
 * Dialog showing a shareable card for one video: the thumbnail, the author's nickname, topic tags
 * with the description, and a QR code built from the video's link plus the current user ID. The
 * video arrives as the "bean" argument that Companion.newInstance stores and convert reads while
 * filling the layout. The save button renders the card view to a PNG once per video and asks the
 * media scanner to index it.
 */
package com.qualanex.ext.ui.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.qsystem.xingdongvideo.R;
import com.qualanex.ext.bean.HomeVideoBean;
import com.qualanex.ext.utils.AppPrefs;
import com.qualanex.ext.widgets.QrCodeGenerator;
import com.qualanex.toolslibrary.library.nicedialog.BaseDialog;
import com.qualanex.toolslibrary.library.nicedialog.ViewHolder;
import com.qualanex.toolslibrary.utils.DensityUtils;
import com.qualanex.toolslibrary.utils.ImageSaver;
import com.qualanex.toolslibrary.utils.Md5Utils;
import com.qualanex.toolslibrary.utils.StorageUtils;
import com.qualanex.toolslibrary.utils.ToastUtils;

import java.io.File;
import java.util.HashMap;

public final class HomeCodeDialog extends BaseDialog {
    public static final Companion Companion = new Companion();
    private HashMap viewCache;
    private HomeVideoBean bean;
    @Override
    public int getLayoutId() {
        return R.layout.home_code_layout;
    }

    @Override
    public void convert(ViewHolder holder, BaseDialog dialog) {
        ImageView imageViewTv = (ImageView) holder.getView(R.id.videoImageIv);
        FrameLayout shareLl = (FrameLayout) holder.getView(R.id.shareLl);
        TextView videoNameTv = (TextView) holder.getView(R.id.videoNameTv);
        TextView videoDesTv = (TextView) holder.getView(R.id.videoDesTv);
        ImageView imageCodeIv = (ImageView) holder.getView(R.id.imageCodeIv);
        TextView saveTv = (TextView) holder.getView(R.id.saveTv);

        Bundle argument = getArguments();
        // Relies on the arguments set by newInstance. Without them getArguments returns null and
        // this call throws.
        bean = argument.getParcelable("bean");
        // The same view is passed as both parameters, and the target resizes it for landscape
        // thumbnails once Glide delivers the drawable.
        DrawableTarget target = new DrawableTarget(imageViewTv,imageViewTv);
        Glide.with(getContext())
                .load(bean.getThumbnail())
                .placeholder(android.R.color.white)
                .into(target);
        videoNameTv.setText("@" + bean.getUser().getNickname());
        StringBuilder builder = new StringBuilder();
        // Each tag becomes "#tag" followed by two spaces, placed before the description. Tags a
        // and b with description d give "#a  #b  d".
        boolean isEmpty = bean.getTalks() == null || bean.getTalks().isEmpty() ? true : false;
        if (!isEmpty) {
            for (String str : bean.getTalks()) {
                builder.append("#").append(str).append("  ");
            }
        }
        builder.append(bean.getDesc());
        videoDesTv.setText(builder.toString());
        // The encoded text is the video's QR URL with "&uid=" and the stored user ID appended. The
        // bitmap is 64dp on each side, converted to pixels.
        imageCodeIv.setImageBitmap(QrCodeGenerator.createQrCode(bean.getQrCodeUrl() + "&uid="+ AppPrefs.getUserId(), DensityUtils.dpToPx(64f), DensityUtils.dpToPx(64f),null));
        saveTv.setOnClickListener(v -> {
            // The name depends only on the video ID, so saving the same video a second time finds
            // the file and only shows the toast.
            String fileName = Md5Utils.md5("video" + bean.getId())+".png";
            String path = StorageUtils.saveDir+ File.separator+fileName;
            File file = new File(path);
            if (file.exists()) {
                ToastUtils.showToast("已保存到"+path);
            }else {
                // Captures shareLl as it is currently drawn, including the thumbnail and the QR
                // code, and writes it to the file as PNG.
                ImageSaver.saveBitmap(ImageSaver.viewToBitmap(shareLl),file, Bitmap.CompressFormat.PNG);
                // getContext can be null once the dialog is detached. In that case the broadcast
                // is skipped, but the file stays saved.
                Context context = getContext();
                if (context != null) {
                    context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://"+path)));
                }
                ToastUtils.showToast("已保存到"+path);
            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }

    public static final class Companion {
        private Companion() {

        }

        public final HomeCodeDialog newInstance(HomeVideoBean bean) {
            HomeCodeDialog fragment = new HomeCodeDialog();
            Bundle argument = new Bundle();
            argument.putParcelable("bean",bean);
            fragment.setArguments(argument);
            fragment.setOutCancel(true);
            return fragment;
        }
    }

    /**
     * Empties the view cache when one exists. onDestroyView calls it after the base teardown.
     */
    public void _$_clearFindViewByIdCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }
}
