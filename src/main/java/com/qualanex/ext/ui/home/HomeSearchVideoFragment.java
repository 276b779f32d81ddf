/*
 * Shows video search results for a keyword in a two-column grid. Each cell shows the uploader's
 * avatar and nickname, the thumbnail, the watch count and the description. The keyword is read
 * from the arguments in processChildLogic before the adapter is built. getObservable pages with
 * the keyword, type 1 and the base fragment's paging map. Tapping a thumbnail opens
 * VideoListDetailActivity. It passes the currently loaded list, the tapped position, the helper's
 * hasMore flag and a request carrying the same keyword and type, together with the helper's
 * current request parameters.
 */
package com.qualanex.ext.ui.home;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.qsystem.xingdongvideo.R;
import com.qualanex.ext.api.RequestClient;
import com.qualanex.ext.bean.BaseListBean;
import com.qualanex.ext.bean.HomeVideoBean;
import com.qualanex.ext.bean.RequestBean;
import com.qualanex.ext.ui.common.PtrListFragment;
import com.qualanex.toolslibrary.base.BaseRecyclerAdapter;
import com.qualanex.toolslibrary.base.BaseViewHolder;
import com.qualanex.toolslibrary.net.basbean.BaseResultBean;
import com.qualanex.toolslibrary.utils.DensityUtils;
import com.qualanex.toolslibrary.utils.ImageLoader2;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

public class HomeSearchVideoFragment extends PtrListFragment<HomeVideoBean> {


    /**
     * Bound to the base class's list, so loaded pages appear without copying.
     */
    private BaseRecyclerAdapter<HomeVideoBean> videoAdapter;
    private String keyWord = "";

    public static HomeSearchVideoFragment newInstance(String keyWord) {
        HomeSearchVideoFragment fragment = new HomeSearchVideoFragment();
        Bundle args = new Bundle();
        args.putString("keyWord", keyWord);
        fragment.setArguments(args);
        return fragment;
    }



    private void initAdapter() {
        videoAdapter = new BaseRecyclerAdapter<HomeVideoBean>(list) {
            @Override
            protected void convert(BaseViewHolder holder, HomeVideoBean bean, final int position) {
                ImageView avatarIv = holder != null ? (ImageView) holder.findView(R.id.avatar_iv) : null;
                ImageView thumbnailIv = holder != null ? (ImageView) holder.findView(R.id.thumbnail_iv) : null;
                TextView  nameTv = holder != null ? (TextView) holder.findView(R.id.name_tv) : null;
                TextView playTimesTv = holder != null ? (TextView) holder.findView(R.id.play_times_tv) : null;
                TextView topicTitleTv = holder != null ? (TextView) holder.findView(R.id.topic_title_tv) : null;
                // A missing user falls back to the default avatar drawable.
                ImageLoader2.loadAvatar(avatarIv, bean != null && bean.getUser() != null ? bean.getUser().getAvatar() : null, R.drawable.user_avatar_default);
                ImageLoader2.loadImage(thumbnailIv, bean != null ? bean.getThumbnail() : null);
                if (nameTv != null)
                    nameTv.setText(bean != null && bean.getUser() != null ? bean.getUser().getNickname() : null);
                if (playTimesTv != null)
                    playTimesTv.setText(String.valueOf(bean != null ? bean.getWatch() : null));
                if (topicTitleTv != null)
                    topicTitleTv.setText(bean != null ? bean.getDesc() : null);
                if (thumbnailIv != null) {
                    // The request is built at click time, so it includes whatever paging
                    // parameters the helper holds at that moment, not those from bind time.
                    thumbnailIv.setOnClickListener(v -> {
                            RequestBean requestBean = new RequestBean("Video",  "2125");
                            requestBean.put("word", keyWord);
                            requestBean.put("type", 1);
                            requestBean.put(HomeSearchVideoFragment.this.helper.buildRequestParams());
                            // The detail screen receives the same list object this fragment shows,
                            // along with the tapped position, so it can open at that video.
                            VideoListDetailActivity.Companion.start$default(VideoListDetailActivity.Companion, HomeSearchVideoFragment.this.context, HomeSearchVideoFragment.this.list, position, HomeSearchVideoFragment.this.helper.hasMore, requestBean, null, null, 0, 224, null);
                    });
                }
            }

            @Override
            protected int getItemLayoutId(int position) {
                return R.layout.item_home_search_res_video;
            }
        };
        recyclerView.setAdapter(videoAdapter);
        // Adds 5dp white gaps between grid cells horizontally and vertically.
        recyclerView.addItemDecoration(new GridSpacingDecoration(
                new GridSpacingDecoration.Builder(context)
                        .setColorRes(R.color.whiteColor)
                        .setDividerWidth(DensityUtils.dpToPx(5f))
                        .setDividerHeight(DensityUtils.dpToPx(5f))
        ));
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        // Two spans per row; each video cell takes one span.
        GridLayoutManager lm = new GridLayoutManager(getContext(), 2);
        lm.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // A position equal to list.size(), one past the last video, takes the full row.
                // With 6 videos, positions 0–5 fill three rows of two, and position 6 spans both
                // columns.
                return position == list.size() ? 2 : 1;
            }
        });
        return lm;
    }

    @Override
    public BaseRecyclerAdapter<HomeVideoBean> getAdapter() {
        return videoAdapter;
    }

    @Override
    public Observable<BaseResultBean<BaseListBean<HomeVideoBean>>> getObservable(Map<String, String> map) {
        // The same fields as the click-time request, so paging here and in the detail screen query
        // the same search.
        RequestBean requestBean = new RequestBean("Video",  "2125");
        requestBean.put("word", keyWord);
        requestBean.put("type", 1);
        requestBean.put(map);
        RequestBody body = requestBean.getRequestBody();
        return RequestClient.getApiInstance().getHomeSearchVideoList(body);
    }

    @Override
    protected void processChildLogic() {
        // Adds 15dp side padding around the whole grid before the keyword is read and the adapter
        // attached.
        rootView.setPadding(DensityUtils.dpToPx(15f), 0, DensityUtils.dpToPx(15f), 0);
        Bundle bundle = getArguments();
        keyWord = bundle != null ? bundle.getString("keyWord", "") : "";
        initAdapter();
    }
}
