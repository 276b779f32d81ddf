/*
 * Abstract base fragment for a paged list with pull-to-refresh, built on a ListLoader paging
 * helper. processLogic finds the views, builds a vertical layout manager, runs the subclass's
 * processChildLogic, then creates the loader and starts the first load through getListData. The
 * loader gets its per-page request from getObservable and reports each stage back through
 * overridable hooks on this fragment, most of which do nothing by default. The fragment passes
 * itself to the loader as the ListPageView, so the loader reaches the ptr layout, RecyclerView and
 * layout manager through the getters below.
 */
package com.qualanex.ext.ui.common;

import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.qsystem.xingdongvideo.R;
import com.qualanex.ext.api.ListLoader;
import com.qualanex.ext.bean.BaseListBean;
import com.qualanex.toolslibrary.base.BaseFragment;
import com.qualanex.toolslibrary.base.ListPageView;
import com.qualanex.toolslibrary.library.refresh.PtrFrameLayout;
import com.qualanex.toolslibrary.net.ExceptionHandle;
import com.qualanex.toolslibrary.net.basbean.BaseResultBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 带下拉刷新的分页列表基类
 */
public abstract class PtrListFragment<T> extends BaseFragment implements ListPageView {
    protected PtrFrameLayout ptrLayout;    //刷新加载layout
    protected RecyclerView recyclerView;//列表view
    protected LinearLayoutManager linearLayoutManager;
    protected LinearLayout baseListFragmentLl;
    protected FrameLayout top_view;//标题栏
    /**
     * The loader receives this list only when customList() returns true; otherwise it is passed
     * null.
     */
    public List<T> list=new ArrayList<>();
    /**
     * Stays null until processLogic builds it, which is why every refresh entry point checks it
     * first.
     */
    protected ListLoader<T> helper;//分页管理

    /**
     * Like the other refresh entry points, this does nothing before processLogic has assigned both
     * ptrLayout and helper.
     */
    public void getDataNoAuto() {
        if (ptrLayout !=null && helper != null) {
            helper.refresh();
        }
    }
    @Override
    @NonNull
    public RecyclerView.LayoutManager getLayoutManager() {
        return linearLayoutManager;
    }

    /**
     * Default first load goes through refreshData; a subclass can override this to change or skip
     * the initial request.
     */
    protected void getListData() {
        refreshData();
    }

    @Override
    @NonNull
    public PtrFrameLayout getPtr() {
        return ptrLayout;
    }

    @Override
    @NonNull
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }
    @Override
    protected void processLogic() {

        // base_list_fragment_ll and top_view are looked up by id, and the title bar is hidden only
        // when the layout actually contains it.
        baseListFragmentLl = rootView.findViewById(R.id.base_list_fragment_ll);
        top_view = rootView.findViewById(R.id.top_view);
        if (top_view!=null){
            top_view.setVisibility(View.GONE);
        }

        recyclerView = rootView.findViewById(R.id.recyclerView);
        ptrLayout = rootView.findViewById(R.id.ptrlayout);
        // This is the vertical manager handed out by getLayoutManager.
        linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Runs before helper is created, so any refresh call made from the subclass here is
        // skipped by the null checks.
        processChildLogic();

        helper = new ListLoader<T>(PtrListFragment.this, customList()?list:null) {
            @Override
            public io.reactivex.Observable<BaseResultBean<BaseListBean<T>>> createRequest(@NonNull Map<String, String> params) {
                return PtrListFragment.this.getObservable(params);
            }

            @Override
            public boolean canRefresh() {
                return PtrListFragment.this.getRefreshEnable();
            }

            @Override
            public List<T> extractList(BaseResultBean<BaseListBean<T>> baseList) {
                // Lets the subclass inspect every raw response before the default extraction; the
                // extracted list itself is not changed.
                PtrListFragment.this.hasResultData(baseList);
                return super.extractList(baseList);
            }

            @Override
            public void onFirstPageLoaded() {
                PtrListFragment.this.onHttpRefreshSuccess();
            }

            @Override
            public void onLoadComplete() {
                PtrListFragment.this.onAllHttpSuccess();
            }

            @Override
            public void onLoadMore() {
                PtrListFragment.this.loadMoreRefresh();
            }

            @Override
            public void onRefreshStart() {
                PtrListFragment.this.pullToRefresh();
            }

            @Override
            public void onRequestError(ExceptionHandle.ResponseThrowable throwable) {
                PtrListFragment.this.onAllHttpErrorListener(throwable);
            }
        };

        // Runs only after helper is assigned, so the guarded refreshData call actually reaches the
        // loader.
        getListData();
    }

    /**
     * Builds the request for one page from the paging parameters the loader supplies.
     */
    public abstract io.reactivex.Observable<BaseResultBean<BaseListBean<T>>> getObservable(@NonNull Map<String, String> params);

    //子类初始化view，数据，操作
    protected abstract void processChildLogic();

    protected void refreshData() {
        if (ptrLayout !=null && helper != null) {
            helper.autoRefresh();
        }
    }

    public void refreshNoAutoData() {
        if (ptrLayout !=null && helper != null) {
            helper.loadFirstPage();
        }
    }

    @Override
    public void reshData() {
        super.reshData();
        // Same guard as the other entry points: the base refresh runs first, and the loader
        // refresh is skipped until views and helper exist.
        if (helper!=null&& ptrLayout !=null){
            helper.autoRefresh();
        }
    }

    public void onAllHttpSuccess() {

    }

    public void onAllHttpErrorListener(ExceptionHandle.ResponseThrowable throwable) {

    }

    public void hasResultData(BaseResultBean<BaseListBean<T>> baseList) {
    }

    public void onHttpRefreshSuccess() {
    }

    public void pullToRefresh() {
    }

    public void loadMoreRefresh() {
    }

    /**
     * Read by the loader through canRefresh; override it to return false to turn off refreshing.
     */
    public boolean getRefreshEnable() {
        return true;
    }

    /**
     * Only acts when black is true on API 23 or newer. Passing false leaves the flags unchanged,
     * and because the call sets the whole visibility value, any other system UI flags are
     * replaced.
     */
    protected void setBlackStatusBarIcon(boolean black) {
        if (black && Build.VERSION.SDK_INT >= 23) {
            getActivity().getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    public boolean customList() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        // The layout must provide the ids looked up in processLogic.
        return R.layout.common_fragment_ptr_recyclelist;
    }
}
