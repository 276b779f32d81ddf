/*
 * Lists share targets, loaded page by page, in a pull-to-refresh list. Users can pick several of
 * them and narrow the list with a search term. Selection and search text live in a
 * SharePrivateMsgViewModel scoped to the host activity, so every fragment of that activity shares
 * them. Loaded items go into the base class's list, but the adapter shows filteredList. filterList
 * rebuilds filteredList after each successful load and each search-text change. A selection change
 * only redraws rows, so their check state follows the view model.
 */
package com.qualanex.ext.ui.home;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.qsystem.xingdongvideo.R;
import com.qualanex.ext.api.RequestClient;
import com.qualanex.ext.bean.BaseListBean;
import com.qualanex.ext.bean.RequestBean;
import com.qualanex.ext.bean.SharedMsgItemBean;
import com.qualanex.ext.ui.common.PtrListFragment;
import com.qualanex.toolslibrary.base.BaseRecyclerAdapter;
import com.qualanex.toolslibrary.base.BaseViewHolder;
import com.qualanex.toolslibrary.net.basbean.BaseResultBean;

import io.reactivex.Observable;

import io.rong.imkit.widget.AsyncImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.text.StringsKt;

import okhttp3.RequestBody;

public class SharedPrivateMsgFragment extends PtrListFragment<SharedMsgItemBean> {

    private BaseRecyclerAdapter<SharedMsgItemBean> adapter;
    private LinearLayoutManager layoutManager;
    private SharePrivateMsgViewModel viewModel;
    /**
     * The adapter is bound to this list object, so filterList clears and refills it in place
     * rather than replacing it.
     */
    private List<SharedMsgItemBean> filteredList = new ArrayList<>();
    /**
     * Selects the request code in getObservable: 1 picks one code, and any other value, including
     * a missing argument (0), picks the other.
     */
    private int type;

    public static SharedPrivateMsgFragment newInstance(int type) {
        SharedPrivateMsgFragment sharedPrivateMsgFragment = new SharedPrivateMsgFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        sharedPrivateMsgFragment.setArguments(bundle);
        return sharedPrivateMsgFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_shared_private_msg;
    }

    @Override
    protected void processChildLogic() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            throw new NullPointerException();
        }
        // The view model must exist before the adapter is built, because row binding and clicks
        // read it.
        viewModel = ViewModelProviders.of(activity).get(SharePrivateMsgViewModel.class);
        // The type is read before any request, because getObservable depends on it.
        initData();
        initRecyclerView();
        viewModel.getSelectedCount().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                //更新已选择项目的数量
                adapter.notifyDataSetChanged();
            }
        });
        viewModel.getSearchText().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String text) {
                //更新搜寻内容
                filterList();
            }
        });
    }

    @Override
    public void onAllHttpSuccess() {
        super.onAllHttpSuccess();
        // The filter runs again so newly loaded items also respect the current search term.
        filterList();
    }

    @Override
    public boolean customList() {
        return true;
    }

    public void filterList() {
        String keyword = viewModel.getSearchText().getValue();
        // With a null or empty term, filteredList becomes a full copy of list.
        if ((TextUtils.isEmpty(keyword))) {
            //无搜寻条件
            filteredList.clear();
            filteredList.addAll(list);
        } else {
            filteredList.clear();
            //进行搜寻
            for (SharedMsgItemBean sharedMsgItemBean : list) {
                //匹配ID
                if (StringsKt.contains(String.valueOf(sharedMsgItemBean.getUserId()), keyword, false)) {
                    filteredList.add(sharedMsgItemBean);
                    //匹配昵称
                } else if (StringsKt.contains(sharedMsgItemBean.getNickname(), keyword, false)) {
                    filteredList.add(sharedMsgItemBean);
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    private void initData() {
        type = getArguments() == null ? 0 : getArguments().getInt("type");
    }

    private void initRecyclerView() {
        layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        initAdapter();
        recyclerView.setAdapter(adapter);
    }

    private void initAdapter() {
        adapter = new BaseRecyclerAdapter<SharedMsgItemBean>(filteredList) {
            @Override
            protected void convert(BaseViewHolder helper, SharedMsgItemBean item, int position) {
                ImageView checkView = helper.findView(R.id.cb_share);
                AsyncImageView avatarView = helper.findView(R.id.aiv_avatar);
                TextView nicknameView = helper.findView(R.id.tv_nickname);
                avatarView.setAvatar(Uri.parse(item.getAvatar()));
                nicknameView.setText(item.getNickname());
                // The check mark is enabled only when the user's id string is among the view
                // model's selected ids.
                checkView.setEnabled(viewModel.getSelectedIds().contains(String.valueOf(item.getUserId())));
            }

            @Override
            protected int getItemLayoutId(int position) {
                return R.layout.item_share_list;
            }
        };
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position refers to filteredList, not list, so the toggled id is the one the
                // user actually sees in the filtered rows.
                viewModel.toggleSelection(String.valueOf(filteredList.get(position).getUserId()));
            }
        });
    }

    @Override
    public LinearLayoutManager getLayoutManager() {
        // Fails if called before initRecyclerView has created the manager.
        if (layoutManager == null) {
            throw new NullPointerException();
        }
        return layoutManager;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public BaseRecyclerAdapter<SharedMsgItemBean> getAdapter() {
        return adapter;
    }

    @Override
    public Observable<BaseResultBean<BaseListBean<SharedMsgItemBean>>> getObservable(Map<String, String> map) {
        // Paging is cursor-based. The first request sends lastId "0", and later ones send the id
        // of the last loaded item, so each page continues after the previous one.
        RequestBean requestBean = new RequestBean("Video", type == 1 ? "4000" : "4005");
        if (list.isEmpty()) {
            requestBean.put("lastId", "0");
        } else {
            requestBean.put("lastId", kotlin.collections.CollectionsKt.last(list).getId());
        }
        requestBean.put(map);
        RequestBody body = requestBean.getRequestBody();
        return RequestClient.getApiInstance().getShareTargetList(body);
    }
}
