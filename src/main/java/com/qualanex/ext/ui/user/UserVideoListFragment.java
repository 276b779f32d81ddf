/*
 * Shows one user's videos as a three-column grid in a paged list. newInstance stores type and
 * videoUserId as arguments. processChildLogic reads them back into fields before it builds the
 * grid. getObservable sends these two values with the helper's paging parameters to fetch each
 * page. A tap opens the video detail screen with the loaded list, the tapped position, the hasMore
 * flag and an equivalent request, so that screen can keep paging the same list. Reloads go through
 * helper.refresh, either from getListData or after a successful return for request code 200.
 */
package com.qualanex.ext.ui.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.qsystem.xingdongvideo.R;
import com.qualanex.ext.api.ApiClient;
import com.qualanex.ext.bean.BaseListBean;
import com.qualanex.ext.bean.HomeVideoBean;
import com.qualanex.ext.bean.RequestBean;
import com.qualanex.ext.ui.common.PtrListFragment;
import com.qualanex.ext.ui.home.VideoListDetailActivity;
import com.qualanex.ext.utils.AppPrefs;
import com.qualanex.toolslibrary.base.BaseRecyclerAdapter;
import com.qualanex.toolslibrary.base.BaseViewHolder;
import com.qualanex.toolslibrary.base.ListPageView;
import com.qualanex.toolslibrary.net.basbean.BaseResultBean;
import com.qualanex.toolslibrary.utils.DensityUtils;
import com.qualanex.toolslibrary.utils.ImageLoader2;
import com.qualanex.toolslibrary.widget.GridSpacingDecoration;
import com.qualanex.toolslibrary.widget.ScrollableHelper;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

/**
 * 用户主页的视频列表
 */
public class UserVideoListFragment extends PtrListFragment<HomeVideoBean> implements ListPageView, ScrollableHelper.ScrollableContainer {

    /**
     * adapter and layoutManager are assigned only in setupRecyclerView, so getAdapter and
     * getLayoutManager return them only after processChildLogic has run.
     */
    private BaseRecyclerAdapter adapter;
    private String type, videoUserId;
    private GridLayoutManager layoutManager;

    /**
     * The values are stored in the argument Bundle, which Android restores when it recreates the
     * fragment, rather than only in fields.
     */
    public static UserVideoListFragment newInstance(String type, String videoUserId) {
        UserVideoListFragment fragment = new UserVideoListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("videoUserId", videoUserId);

        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void getListData() {
        // Loading a page is handed to reshData, which lets the list helper drive the request.
        reshData();
    }

    @Override
    public Observable<BaseResultBean<BaseListBean<HomeVideoBean>>> getObservable(@NonNull Map<String, String> params) {
        // The helper's paging params are added first, then videoUserId and type from the
        // arguments; the click handler builds the same Video/2205 request for the detail screen.
        RequestBody requestBody = new RequestBean("Video", "2205").put(params).put("videoUserId", videoUserId).put("type", type).getRequestBody();
        return ApiClient.getMainService().getUserVideoList(requestBody);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 200 with RESULT_OK reloads; other results are left to the superclass.
        if (requestCode == 200 && resultCode == Activity.RESULT_OK) {
            refreshData();
        }
    }

    @Override
    protected void processChildLogic() {
        // Needs arguments set by newInstance; a fragment built any other way has a null Bundle
        // here.
        Bundle bundle = getArguments();
        type = bundle.getString("type");
        videoUserId = bundle.getString("videoUserId");
        // The fields are set before setupRecyclerView because the click listener, and later
        // getObservable, read type and videoUserId.
        setupRecyclerView();
    }


    @Override
    public void reshData() {
        // Does nothing while helper is still null, so an early reload request is dropped.
        if (null != helper) {
            helper.refresh();
        }
    }

    private void setupRecyclerView() {

        layoutManager = new GridLayoutManager(context, 3);
        // 列表项占一格，列表之后的项（如加载更多）占满一行
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // For example, with 10 videos, positions 0 to 9 each take one of the 3 columns,
                // and position 10, a row past the list such as a load-more footer, spans all 3.
                if (position < list.size()) {
                    return 1;
                } else {
                    return 3;
                }
            }
        });

        // Adds 2dp gaps painted with whiteColor; with setIncludeEdge(true) the outer edges of the
        // grid are padded as well.
        GridSpacingDecoration decoration = new GridSpacingDecoration(DensityUtils.dpToPx(2.0F), getResources().getColor(R.color.whiteColor));
        decoration.setIncludeEdge(true);
        recyclerView.addItemDecoration(decoration);

        adapter = new BaseRecyclerAdapter<HomeVideoBean>(list) {

            @Override
            protected int getItemLayoutId(int viewType) {
                return R.layout.friend_area_item;
            }

            @Override
            protected void convert(BaseViewHolder holder, HomeVideoBean item, int position) {

                ImageView thumbnailIv = holder.findView(R.id.thumbnail_iv);
                // An image is loaded only when the thumbnail string is non-empty.
                if (!TextUtils.isEmpty(item.getThumbnail())) {
                    ImageLoader2.loadImage(thumbnailIv, item.getThumbnail());
                }

                TextView watchView = holder.findView(R.id.watch_counts_tv);
                // The count is shown with the 次 suffix; for example, a watch value of 25 is
                // displayed as "25次".
                String watchCount = "" + item.getWatch();
                watchView.setText(watchCount + "次");

                TextView topTagTv = holder.findView(R.id.top_tag_tv);
                // Only the value 1 shows the top tag. Every other value hides it, which also
                // resets a recycled holder that showed the tag before.
                if (item.isTop() == 1) {
                    topTagTv.setVisibility(View.VISIBLE);
                } else {
                    topTagTv.setVisibility(View.GONE);
                }
            }
        };

        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                int selfModule;
                // selfModule is 1 when the signed-in user is the owner of these videos, and 2 for
                // anyone else's list.
                if (AppPrefs.getUserId().equals(videoUserId)) {
                    selfModule = 1;
                } else {
                    selfModule = 2;
                }
                RequestBean requestBean = new RequestBean("Video", "2205").put(helper.buildRequestParams()).put("videoUserId", videoUserId).put("type", type);
                // The detail screen gets the list object, the tapped position, whether more pages
                // remain and the request to continue paging, plus two flags: type equal to "1" and
                // type equal to "3".
                VideoListDetailActivity.Companion.startFromFragment(UserVideoListFragment.this, list, position, helper.hasMore, requestBean, videoUserId, "1".equals(type), "3".equals(type), videoUserId, selfModule);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    public boolean getRefreshEnable() {
        // This fragment turns off pull-to-refresh for its list.
        return false;
    }


    @Override
    @NonNull
    public LinearLayoutManager getLayoutManager() {
        // A GridLayoutManager is a LinearLayoutManager, so the grid can be returned here.
        return layoutManager;
    }

    @Override
    @NonNull
    public BaseRecyclerAdapter getAdapter() {
        return adapter;
    }

    @Override
    public View getScrollableView() {
        // The recycler view is given to ScrollableHelper so the enclosing scrollable layout can
        // coordinate its scrolling with this list.
        return recyclerView;
    }
}
