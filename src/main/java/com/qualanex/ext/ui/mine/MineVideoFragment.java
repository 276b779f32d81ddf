/*
 * Shows the signed-in user's videos of one category as a paged three-column grid of thumbnails
 * with watch counts. newInstance stores the category in the fragment arguments, and
 * processChildLogic reads it into type before building the grid. getObservable then sends that
 * type together with the paging params it is handed. When there is no data, the adapter shows a
 * view with the user's avatar and a button that posts the "mine_select_pic_video" event.
 */
package com.qualanex.ext.ui.mine;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.qsystem.xingdongvideo.R;
import com.qualanex.ext.api.ApiClient;
import com.qualanex.ext.bean.BaseListBean;
import com.qualanex.ext.bean.HomeVideoXDBean;
import com.qualanex.ext.bean.RequestBean;
import com.qualanex.ext.ui.common.PtrListFragment;
import com.qualanex.ext.utils.AppPrefs;
import com.qualanex.ext.utils.LogUtils;
import com.qualanex.toolslibrary.event.EventManager;
import com.qualanex.toolslibrary.base.BaseRecyclerAdapter;
import com.qualanex.toolslibrary.base.BaseViewHolder;
import com.qualanex.toolslibrary.net.ExceptionHandle;
import com.qualanex.toolslibrary.net.basbean.BaseResultBean;
import com.qualanex.toolslibrary.utils.DensityUtils;
import com.qualanex.toolslibrary.utils.ImageLoader2;
import com.qualanex.toolslibrary.widget.GridSpacingDecoration;
import com.qualanex.toolslibrary.widget.ScrollableHelper;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

public class MineVideoFragment extends PtrListFragment<HomeVideoXDBean> implements com.qualanex.toolslibrary.base.ListPageView, ScrollableHelper.ScrollableContainer {

    private GridLayoutManager layoutManager;
    private BaseRecyclerAdapter adapter;
    /**
     * Category sent with each page request; null until processChildLogic copies it from the
     * arguments.
     */
    private String type;

    /**
     * Needs recyclerView and list from the base class, and runs once from processChildLogic.
     */
    private void initRecyclerView() {

        layoutManager = new GridLayoutManager(this.context, 3);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {

            @Override
            public int getSpanSize(int i) {
                // Positions inside the data take one of the three columns; any row past the end,
                // such as a footer or the no-data view, spans the full width (list size 5:
                // position 4 gets 1, position 5 gets 3).
                if (i < list.size()) {
                    return 1;
                }
                return 3;
            }

        });
        // The spacing is 0 dp, so the decoration adds no gaps; setIncludeEdge applies its edge
        // handling to the outer columns as well.
        GridSpacingDecoration decoration = new GridSpacingDecoration(DensityUtils.dpToPx(0f),
                getResources().getColor(R.color.bgColor_fa));
        decoration.setIncludeEdge(true);
        recyclerView.addItemDecoration(decoration);
        recyclerView.setLayoutManager(layoutManager);
        (adapter = new BaseRecyclerAdapter<HomeVideoXDBean>(list) {

            @Override
            protected void convert(BaseViewHolder holder, HomeVideoXDBean item, int position) {
                ImageView thumbnailIv = holder.findView(R.id.thumbnail_iv);
                String url = item.getThumb();
                // The image loader is only called with a non-empty thumbnail URL.
                if (!TextUtils.isEmpty(url))
                    ImageLoader2.loadImage(thumbnailIv, url);

                // The watch-count label is only written when the item carries a count object.
                if (item.getCount() != null) {
                    String watchCounts = "" + item.getCount().getWatch();//观看次数
                    holder.setText(R.id.watch_counts_tv, TextUtils.isEmpty(watchCounts) ? "0" : watchCounts);
                }
            }

            @Override
            public View createNoDataView(ViewGroup parent) {
                // The inflater is created on first use from the parent's context and reused for
                // later empty views.
                if (inflater == null) {
                    inflater = LayoutInflater.from(parent.getContext());
                }
                View view = inflater.inflate(R.layout.mine_video_empty_view, parent, false);
                ImageView avatar_iv = view.findViewById(R.id.avatar_iv);
                AppPrefs.getUserAvatar();
                ImageLoader2.loadWithPlaceholder(avatar_iv, AppPrefs.getUserAvatar(),
                        R.drawable.default_image_circle);
                //选择图片和视频
                view.findViewById(R.id.select_pic_video_iv).setOnClickListener((v) -> {
                    // This fragment only posts the event and does not handle it.
                    EventManager.post("mine_select_pic_video");
                });
                return view;
            }

            @Override
            protected int getItemLayoutId(int viewType) {
                return R.layout.mine_video_item;
            }

        }).setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @NonNull
    @Override
    public BaseRecyclerAdapter getAdapter() {
        return adapter;
    }

    @Override
    public Observable<BaseResultBean<BaseListBean<HomeVideoXDBean>>> getObservable(@NonNull Map<String, String> params) {
        // Builds a "Video" / "1070" request: the paging params go in first, then type is added to
        // them.
        RequestBody r = new RequestBean("Video", "1070")
                .put(params)
                .put("type", type)
                .getRequestBody();
        return ApiClient.getMainService().getMineVideos(r);
    }

    @NonNull
    @Override
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    protected void processChildLogic() {
        // Alpha 00 makes the list container's background fully transparent.
        baseListFragmentLl.setBackgroundColor(Color.parseColor("#00FFFFFF"));
        // Relies on the fragment coming from newInstance; without arguments, getArguments()
        // returns null and this line throws.
        type = getArguments().getString("type");
        initRecyclerView();
    }

    @Override
    public void onAllHttpErrorListener(ExceptionHandle.ResponseThrowable responseThrowable) {

    }

    @Override
    public void onAllHttpSuccess() {
        LogUtils.log(true, "acmesoft", type + " 成功调用");
    }

    @Override
    public void refreshData() {
        // Does nothing until both the refresh layout and the paging helper exist; after that it
        // reloads from the first page.
        if (ptrLayout != null && helper != null)
            helper.loadFirstPage();
    }

    /**
     * Puts the category into the arguments, which are kept when the fragment is recreated, and
     * processChildLogic reads them back.
     */
    public static MineVideoFragment newInstance(String type) {
        MineVideoFragment mineVideoFragment = new MineVideoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        mineVideoFragment.setArguments(bundle);
        return mineVideoFragment;
    }

    @NonNull
    @Override
    public LinearLayoutManager getLayoutManager() {
        // A GridLayoutManager is a LinearLayoutManager, so the grid manager satisfies this return
        // type.
        return layoutManager;
    }

    @Override
    public View getScrollableView() {
        // Gives ScrollableHelper the grid to check for scroll position.
        return recyclerView;
    }

    @Override
    public boolean getRefreshEnable() {

        // Tells the base list fragment that refresh is disabled for this list.
        return false;
    }

}
