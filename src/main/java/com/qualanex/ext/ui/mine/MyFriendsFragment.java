/*
 * Shows a paged vertical list of team members, filtered by an "auth" value that is sent to the
 * server as "status". newInstance puts auth into the arguments, and processChildLogic reads it
 * back before it builds the list. getObservable adds it to the paging params of a "User" / "4101"
 * request. Only the first row shows the column titles, so the list reads as a table with a header.
 * Other rows show avatar, account, level and team activity. Request errors are logged and nothing
 * else.
 */
package com.qualanex.ext.ui.mine;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.qsystem.xingdongvideo.R;
import com.qualanex.ext.api.ApiClient;
import com.qualanex.ext.bean.BaseListBean;
import com.qualanex.ext.bean.MyTeamBean;
import com.qualanex.ext.bean.RequestBean;
import com.qualanex.ext.ui.common.PtrListFragment;
import com.qualanex.ext.utils.LogUtils;
import com.qualanex.toolslibrary.base.BaseRecyclerAdapter;
import com.qualanex.toolslibrary.base.BaseViewHolder;
import com.qualanex.toolslibrary.base.ListPageView;
import com.qualanex.toolslibrary.net.ExceptionHandle;
import com.qualanex.toolslibrary.net.basbean.BaseResultBean;
import com.qualanex.toolslibrary.utils.ImageLoader2;
import com.qualanex.toolslibrary.widget.ScrollableHelper;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

public class MyFriendsFragment extends PtrListFragment<MyTeamBean.ListBean> implements ListPageView, ScrollableHelper.ScrollableContainer {


    private LinearLayoutManager layoutManager;
    private BaseRecyclerAdapter adapter;
    /**
     * Filter value sent as "status" with each page request; null until processChildLogic reads it.
     */
    private String auth;

    @Override
    protected void processChildLogic() {
        baseListFragmentLl.setBackgroundColor(Color.parseColor("#00FFFFFF"));
        // Expects arguments from newInstance; if there are none, getArguments() returns null and
        // this line throws.
        auth = getArguments().getString("auth");
        initRecyclerView();
    }

    @Override
    @NonNull
    public LinearLayoutManager getLayoutManager() {
        return layoutManager;
    }

    @Override
    public View getScrollableView() {
        return recyclerView;
    }

    /**
     * Needs recyclerView and list from the base class, and runs once from processChildLogic.
     */
    private void initRecyclerView() {
        layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        (adapter = new BaseRecyclerAdapter<MyTeamBean.ListBean>(list) {

            @Override
            protected void convert(BaseViewHolder holder, MyTeamBean.ListBean item, int position) {
                TextView totalPersonsTv = holder.findView(R.id.title1_tv);
                TextView firstStarPersonsTv = holder.findView(R.id.title2_tv);
                TextView secondStarPersonsTv = holder.findView(R.id.title3_tv);
                TextView teamActiveNameTv = holder.findView(R.id.title4_tv);
                ImageView avatarImage = holder.findView(R.id.avatar_iv);
                TextView account = holder.findView(R.id.account_tv);
                TextView star_level_text = holder.findView(R.id.star_level_tv);
                TextView team_active_text = holder.findView(R.id.team_active_tv);

                // The four title views show only on position 0 and are set to GONE elsewhere. A
                // recycled holder that once held row 0 therefore hides them again when it is
                // reused for row 3.
                totalPersonsTv.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
                firstStarPersonsTv.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
                secondStarPersonsTv.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
                teamActiveNameTv.setVisibility(position == 0 ? View.VISIBLE : View.GONE);

                String avatarUrl = item.getAvatar();
                // When the avatar URL is empty, the default circle image is set, which replaces
                // any picture left from a recycled row.
                if (!TextUtils.isEmpty(avatarUrl)) {
                    ImageLoader2.loadAvatar(avatarImage, avatarUrl);
                } else {
                    avatarImage.setImageResource(R.drawable.default_image_circle);
                }
                String phoneStr = item.getAccount();
                // An empty or null account shows as blank text.
                account.setText(TextUtils.isEmpty(phoneStr) ? "" : phoneStr);
                String starLevel = item.getLevel();
                // A level of "3" shows as "LV3"; a null or empty level shows as "LV0".
                star_level_text.setText(TextUtils.isEmpty(starLevel) ? "LV0" : "LV" + starLevel);
                String team_active = "" + item.getTeamActive();
                team_active_text.setText(TextUtils.isEmpty(team_active) ? "0" : team_active);
                avatarImage.setOnClickListener((v) -> {
                });
            }

            @Override
            public View createNoDataView(ViewGroup parent) {
                if (inflater == null) {
                    inflater = LayoutInflater.from(parent.getContext());
                }
                // The no-data view is the plain inflated layout, with no listeners attached.
                View view = inflater.inflate(R.layout.miy_friends_empty_view, parent, false);
                return view;
            }

            @Override
            protected int getItemLayoutId(int viewType) {
                return R.layout.my_friends_item;
            }


        }).setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
            }
        });
        // Fully transparent, matching the container background set in processChildLogic.
        recyclerView.setBackgroundColor(Color.parseColor("#00FFFFFF"));
        recyclerView.setAdapter(adapter);
    }

    @NonNull
    @Override
    public BaseRecyclerAdapter getAdapter() {
        return adapter;
    }

    @Override
    public Observable<BaseResultBean<BaseListBean<MyTeamBean.ListBean>>> getObservable(@NonNull Map<String, String> params) {
        // The paging params go into the request first, then "status" is added to them.
        RequestBody r = new RequestBean("User", "4101")
                .put(params)
                .put("status", auth)
                .getRequestBody();
        return ApiClient.getMainService().getMyTeam(r);
    }

    @NonNull
    @Override
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public void onAllHttpErrorListener(ExceptionHandle.ResponseThrowable responseThrowable) {
        // Logs the failure message only when LogUtils.enabled is set; the list is left as it is.
        LogUtils.log(LogUtils.enabled , "acmesoft" , responseThrowable.getMessage());
    }

    /**
     * Stores auth where processChildLogic expects it, under the key "auth".
     */
    public static MyFriendsFragment newInstance(String auth) {
        MyFriendsFragment myFriendsFragment = new MyFriendsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("auth", auth);
        myFriendsFragment.setArguments(bundle);
        return myFriendsFragment;
    }

}
