/*
 * Shows up to limitSize images in a grid. While the list is below the limit, an entry with the add
 * flag sits in it as an add button. setImagesWithPrefix replaces the list from server paths and
 * rebuilds the adapter. The adapter's delete and add clicks edit imageList directly and then
 * report to UploadManager2, and both clicks are ignored until a manager is set. getImageList
 * returns the real images without the add entry.
 */
package com.qualanex.ext.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.qsystem.xingdongvideo.R;
import com.qualanex.ext.bean.ImageBean;
import com.qualanex.toolslibrary.library.nestfulllistview.NestFullGridView;
import com.qualanex.toolslibrary.library.nestfulllistview.NestedGridAdapter;
import com.qualanex.toolslibrary.library.nestfulllistview.NestedViewHolder;
import com.qualanex.toolslibrary.utils.ImageLoader2;
import com.qualanex.toolslibrary.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class UploadDaiYanImageLayout extends LinearLayout {

    /**
     * Receives add and delete events. While it is null, grid clicks have no effect.
     */
    private UploadManager2 uploadManager;

    /**
     * The backing list is shared with the adapter and may end with one add entry.
     */
    private ArrayList<ImageBean> imageList = new ArrayList<>();
    private NestFullGridView gridView;
    private ImageGridAdapter adapter;
    private int parentPosition;
    /**
     * Maximum number of real images, 9 by default.
     */
    private int limitSize = 9;

    public ArrayList<ImageBean> getImageList() {
        // A non-empty list is filtered into a new list. An empty list is returned as the field
        // itself.
        if (ListUtils.isNotEmpty(imageList)) {
            ArrayList<ImageBean> v = new ArrayList<>();
            for (ImageBean imgBean : imageList) {
                if (!imgBean.isAdd()) {
                    v.add(imgBean);
                }
            }
            return v;
        } else {
            return imageList;
        }

    }

    public int getLimitSize() {
        return limitSize;
    }

    public int getParentPosition() {
        return parentPosition;
    }

    public UploadManager2 getUploadMange() {
        return uploadManager;
    }

    public void setImageList(List<String> imgs) {
        // With an empty prefix, the shown image URL equals the stored path.
        setImagesWithPrefix("",imgs);
    }

    public void setLimitSize(int limitSize) {
        this.limitSize = limitSize;
    }

    public void setParentPosition(int parentPosition) {
        this.parentPosition = parentPosition;
    }

    public void setUploadManager(UploadManager2 uploadManager) {
        this.uploadManager = uploadManager;
    }

    public UploadDaiYanImageLayout(Context context) {
        this(context, null);
    }

    public UploadDaiYanImageLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setImagesWithPrefix(String url,List<String> urls){
        List<ImageBean> imageBeans = new ArrayList<>();
        if (ListUtils.isNotEmpty(urls)){
            for (String i:urls){
                ImageBean imageBean=new ImageBean();
                // img keeps the raw path, while showImage, which is used for loading, gets the
                // prefix in front.
                imageBean.setImg(i);
                //接口返回的
                imageBean.setFromService(true);
                imageBean.setShowImage(url+i);
                imageBeans.add(imageBean);
            }
        }
        // Null or empty input leaves only the add entry in the grid.
        imageList.clear();
        imageList.addAll(imageBeans);
        refreshGrid();
    }

    public UploadDaiYanImageLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(R.layout.upload_image_layout, this, true);

        gridView = findViewById(R.id.gridview);
    }


    private void refreshGrid() {
        // The add entry is appended only while the list is below the limit, so 9 images at limit 9
        // show no add cell. A new adapter is built over the same list each time.
        if (imageList.size() < limitSize) {
            ImageBean bean = new ImageBean();
            bean.setAdd(true);
            imageList.add(bean);
        }
        adapter = null;
        adapter = new ImageGridAdapter(imageList);
        gridView.setAdapter(adapter);
    }

    public class ImageGridAdapter extends NestedGridAdapter<ImageBean> {

        public ImageGridAdapter(List<ImageBean> data) {
            super(R.layout.upload_grid_list_item, data);
        }

        @Override
        public void onBind(final int position, final ImageBean bean, NestedViewHolder holder) {
            ImageView deleteIcon = (ImageView) holder
                    .getView(R.id.icon_delete);
            ImageView icon = (ImageView) holder
                    .getView(R.id.icon);
            // The add entry shows the upload icon, with its delete icon hidden but still taking up
            // space. Real images load showImage, with a default drawable in the meantime.
            if (bean.isAdd()) {
                ImageLoader2.loadImage(icon, "",
                        R.drawable.toolslib_upload_image_icon);
                deleteIcon.setVisibility(View.INVISIBLE);
            } else {
                ImageLoader2.loadImage(icon, bean.getShowImage(),
                        R.drawable.default_image_360_360);
                deleteIcon.setVisibility(View.VISIBLE);
            }
            deleteIcon.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (uploadManager != null) {
                        // The removal uses the position captured when this cell was bound.
                        imageList.remove(position);
                        // An add entry is re-added only when the list is under the limit and the
                        // last item is not already one. Deleting one of 9 images at limit 9 leaves
                        // 8 and appends the add cell.
                        if (imageList.size() < limitSize && (imageList.isEmpty()
                                || !imageList.get(imageList.size() - 1).isAdd())) {
                            ImageBean addBean = new ImageBean();
                            addBean.setAdd(true);
                            imageList.add(addBean);
                        }
                        gridView.refresh();
                        // The manager is told about the deletion after the list has already
                        // changed.
                        uploadManager.onItemDeleted(parentPosition,
                                position);
                    }
                }
            });
            icon.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Only the add entry reacts to taps. The remaining count assumes the add entry
                    // is in the list: limit 9 with 3 images plus the add entry gives 9 - (4 - 1) =
                    // 6.
                    if (uploadManager != null && bean.isAdd()) {
                        uploadManager.onAddClicked(parentPosition,
                                limitSize - (imageList.size() - 1));
                    }
                }
            });
        }
    }

    /**
     * The host implements this to pick images and to learn of deletions. parentPosition identifies
     * which layout raised the event.
     */
    public static interface UploadManager2 {
        /**
         * 点击添加图片按钮
         *
         * @param parentPosition item position
         * @param canMaxNumber   剩余可选择图片的数量
         */
        public void onAddClicked(int parentPosition, int canMaxNumber);

        /**
         * 删除某个已添加的图片
         *
         * @param parentPosition item position
         * @param deletePosition 图片的position
         */
        public void onItemDeleted(int parentPosition, int deletePosition);

    }
}
