/*
 * Shows a paged list of promotion materials under a styled top bar, with a header row that holds a
 * code and a copy button. processChildLogic sets things up in a fixed order. initHeaderView must
 * create codeTv before loadPromoteCode starts, because the request's callback writes to codeTv.
 * The header is attached to the adapter only after the first successful refresh, and later
 * refreshes do not add it again. Tapping a row opens that item's thumbnail in a full-screen image
 * browser.
 */
package com.qualanex.ext.ui.mine;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.internal.LinkedTreeMap;
import com.qsystem.xingdongvideo.R;
import com.qualanex.ext.api.ApiClient;
import com.qualanex.ext.bean.BaseListBean;
import com.qualanex.ext.bean.PromoteMaterialBean;
import com.qualanex.ext.bean.RequestBean;
import com.qualanex.ext.ui.common.PtrListFragment;
import com.qualanex.toolslibrary.base.BaseRecyclerAdapter;
import com.qualanex.toolslibrary.base.BaseViewHolder;
import com.qualanex.toolslibrary.library.picture.ImageBrowserActivity;
import com.qualanex.toolslibrary.net.BaseObserver;
import com.qualanex.toolslibrary.net.basbean.BaseResultBean;
import com.qualanex.toolslibrary.utils.ImageLoader2;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

/**
 * 推广素材
 */
public class PromoteMaterialFragment extends PtrListFragment<PromoteMaterialBean> {

    private LinearLayoutManager layoutManager;
    private BaseRecyclerAdapter adapter;
    private View headerView;
    /**
     * Shows the fetched code, and the copy button reads from it; it is set by initHeaderView.
     */
    TextView codeTv;
    /**
     * Counts successful refreshes, so the header is attached only on the first.
     */
    private int refreshCount = 0;

    /**
     * 获取素材码
     */
    private void loadPromoteCode() {
        // Asks for the first page (lastId "0", page "1") of the same "Content" / "6000" request
        // the list uses, but through the getPromoteInfo call.
        RequestBody r = new RequestBean("Content", "6000")
                .put("lastId", "0")
                .put("page", "1")
                .getRequestBody();
        // bindUntilEvent(DESTROY) disposes the subscription when the fragment is destroyed, so a
        // late reply does not write to codeTv after that.
        ApiClient.getMainService().getPromoteInfo(r)
                .compose(ApiClient.dataCheckTransformer())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new BaseObserver<BaseResultBean>() {

                    @Override
                    public void onResult(BaseResultBean bean) {
                        if (bean.getCode() == 0) {
                            // Gson turns an untyped JSON object into a LinkedTreeMap, so the data
                            // is read by key and not as a bean.
                            LinkedTreeMap data = (LinkedTreeMap) bean.getData();
                            Object o = data.get("highDefinitionSourceFileTencent");
                            // A missing key gives an empty code, and the label then shows "暂无".
                            String code = o == null ? "" : o.toString();
                            codeTv.setText(TextUtils.isEmpty(code) ? "暂无" : code);
                        }
                    }

                });
    }

    /**
     * 头部
     */
    private void initHeaderView() {
        // Inflated with no parent, so the header is not attached to anything until
        // onHttpRefreshSuccess gives it to the adapter.
        headerView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.promote_material_top_layout, null);
        codeTv = headerView.findViewById(R.id.code_tv);

        TextView copyTv = headerView.findViewById(R.id.copy_tv);
        copyTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager manager = (ClipboardManager) PromoteMaterialFragment.this
                        .getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies whatever the label shows, trimmed, and that includes the "暂无"
                // placeholder.
                manager.setText(codeTv.getText().toString().trim());
                showToast("已复制");
            }

        });
    }

    private void initList() {
        (adapter = new BaseRecyclerAdapter<PromoteMaterialBean>(list) {

            @Override
            protected void convert(BaseViewHolder holder, PromoteMaterialBean item, int position) {
                String image = item.getImage();
                String title = item.getTitle();
                String createdAt = item.getCreatedAt();

                ImageView promotePicIv = holder.findView(R.id.promote_pic_iv);
                // When there is no image, the drawable is cleared so a recycled row does not keep
                // the previous picture; style 2 is passed to the loader as it is.
                if (!TextUtils.isEmpty(image)) {
                    ImageLoader2.loadImageWithStyle(promotePicIv, 2, image);
                } else {
                    promotePicIv.setImageDrawable(null);
                }
                holder.setText(R.id.promote_name_iv, TextUtils.isEmpty(title) ? "" : title);
                holder.setText(R.id.promote_time_tv, TextUtils.isEmpty(createdAt) ? "" : createdAt);
            }

            @Override
            protected int getItemLayoutId(int viewType) {
                return R.layout.promotion_materials_item;
            }

        }).setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Opens the item's thumb URL, not its image URL, at index 0 of the browser.
                ImageBrowserActivity.start(context, list.get(position).getThumb(), 0);
            }
        });
        layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setBackgroundColor(Color.parseColor("#FFFFFFFF"));
        recyclerView.setAdapter(adapter);
    }

    public void styleTopBar() {
        // Each top-bar view is null-checked, so a layout without it is left unstyled.
        if (top_view != null)
            top_view.setBackgroundColor(Color.parseColor("#FFFFFFFF"));
        if (top_left != null)
            top_left.setImageResource(R.drawable.top_back);
        if (top_title != null)
            top_title.setTextColor(Color.parseColor("#FF333333"));
        if (top_right != null)
            top_right.setTextColor(Color.parseColor("#FF6D2DF9"));
    }

    @NonNull
    @Override
    public BaseRecyclerAdapter getAdapter() {
        return adapter;
    }


    @Override
    public Observable<BaseResultBean<BaseListBean<PromoteMaterialBean>>> getObservable(@NonNull Map<String, String> params) {
        // The list request carries only the paging params it is given.
        RequestBean bean = new RequestBean("Content", "6000");
        bean.put(params);
        RequestBody body = bean.getRequestBody();
        return ApiClient.getMainService().getPromoteMaterialList(body);
    }

    @Override
    public void onHttpRefreshSuccess() {
        // First success: refreshCount becomes 1 and the header is attached. Second success: it
        // becomes 2 and nothing more is added.
        refreshCount++;
        if (refreshCount == 1) {
            adapter.setHeaderView(headerView);
        }
    }

    @Override
    protected void processChildLogic() {
        // Runs after the base view exists; the header must be built before the code request and
        // before any refresh can attach it.
        setBlackStatusBarIcon(true);
        setTopTitle("推广素材");
        styleTopBar();
        initHeaderView();
        initList();
        loadPromoteCode();
    }

}
