/*
 * Drives paged loading of a RecyclerView list behind a pull-to-refresh layout. The constructor
 * wraps the page's adapter, wires the layout, builds one reusable observer and registers the pull
 * and load-more handlers. Each load builds page and lastId params, asks the subclass for an
 * Observable through createRequest and subscribes the shared observer. That observer either
 * replaces the item list (page 1) or appends to it, updates hasMore, and tells the layout whether
 * more pages remain. On an empty page or an error it rolls page back, so the next load-more asks
 * for the same page again.
 */
package com.qualanex.ext.api;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.qsystem.xingdongvideo.R;
import com.qualanex.ext.bean.BaseListBean;
import com.qualanex.toolslibrary.base.BaseRecyclerAdapter;
import com.qualanex.toolslibrary.base.ListPageView;
import com.qualanex.toolslibrary.library.refresh.PtrFrameLayout;
import com.qualanex.toolslibrary.library.refresh.PtrHandler;
import com.qualanex.toolslibrary.library.refresh.adapter.HeaderRecyclerAdapter;
import com.qualanex.toolslibrary.library.refresh.loadmore.OnLoadMoreListener;
import com.qualanex.toolslibrary.net.BaseObserver;
import com.qualanex.toolslibrary.net.ErrorMsgBean;
import com.qualanex.toolslibrary.net.ExceptionHandle;
import com.qualanex.toolslibrary.net.basbean.BaseResultBean;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 分页请求列表数据
 */

public abstract class ListLoader<T> {
    /**
     * Wraps the page's adapter so the RecyclerView shows header and footer views around its items;
     * the RecyclerView gets the wrapper, while data calls go to the inner adapter.
     */
    private HeaderRecyclerAdapter wrapperAdapter;

    /**
     * Checked on every pull gesture; returning false blocks pull-to-refresh but not load-more.
     */
    public abstract boolean canRefresh();

    private PtrFrameLayout ptrLayout;
    private RecyclerView recyclerView;

    /**
     * 1-based. Load-more raises it before the request, and an empty or failed later page lowers it
     * again.
     */
    private int page = 1;

    /**
     * Starts at "0", is replaced by the lastId of every response and is sent back with the next
     * request.
     */
    private String lastId = "0";
    private ListPageView pageView;
    //本次请求到的一页数据
    private List<T> currentItems;

    /**
     * True while currentPage < lastPage: "3" and "5" give true, "5" and "5" give false. Both
     * values go through Integer.parseInt, so anything that is not a number throws there.
     */
    public boolean hasMore = true;

    //已经加载到的所有数据
    private List<T> items;

    private BaseRecyclerAdapter adapter;

    /**
     * @param pageView
     * @param items    如果不传，会设置到adapter的data里
     */
    public ListLoader(ListPageView pageView, List<T> items) {
        this.pageView = pageView;
        this.ptrLayout = pageView.getPtr();
        recyclerView = pageView.getRecyclerView();
        adapter = pageView.getAdapter();
        wrapperAdapter = new HeaderRecyclerAdapter(adapter);
        this.items = items == null ? adapter.getData() : items;
        recyclerView.setLayoutManager(pageView.getLayoutManager());
        recyclerView.setAdapter(wrapperAdapter);
        page = 1;
        // The observer must exist before setupRefresh, because a pull or load-more subscribes it.
        initObserver();
        setupRefresh();
    }

    /**
     * One instance serves every request, so all responses go through the same handling and read
     * the current page.
     */
    private BaseObserver<BaseResultBean<BaseListBean<T>>> observer;

    private void initObserver() {
        observer = new BaseObserver<BaseResultBean<BaseListBean<T>>>() {
            @Override
            public void onResult(BaseResultBean<BaseListBean<T>> tBaseResultBean) {
                lastId = tBaseResultBean.getData().getLastId();
                hasMore = Integer.parseInt(tBaseResultBean.getData().getCurrentPage()) < Integer.parseInt(tBaseResultBean.getData().getLastPage());
                currentItems = extractList(tBaseResultBean);

                if (page == 1) {
                    ptrLayout.refreshComplete();
                    items.clear();
                    // An empty first page shows the no-data view and turns load-more off and hides
                    // it.
                    if ((currentItems == null || currentItems.isEmpty())) {
                        adapter.showNoData();
                        ptrLayout.loadMoreComplete(false);
                        ptrLayout.hideLoadMore();

                    } else {
                        items.addAll(currentItems);
                        ptrLayout.setLoadMoreEnable(true);
                        if (hasMore) {
                            ptrLayout.loadMoreComplete(true);
                        } else {
                            ptrLayout.loadMoreComplete(false);
                        }
                    }
                    adapter.notifyDataSetChanged();
                    onFirstPageLoaded();
                } else {
                    // An empty later page takes page back, so the next load-more asks for the same
                    // page number again.
                    if (currentItems == null || currentItems.isEmpty()) {
                        page--;
                        ptrLayout.loadMoreComplete(false);
                    } else {
                        items.addAll(currentItems);
                        adapter.notifyDataSetChanged();
                        if (hasMore) {
                            ptrLayout.loadMoreComplete(true);
                        } else {
                            ptrLayout.loadMoreComplete(false);
                        }
                    }
                }
                onLoadComplete();
            }

            @Override
            public void onError(@NonNull Throwable throwable) {
                ExceptionHandle.ResponseThrowable responseThrowable = ExceptionHandle.handleException(throwable);
                ErrorMsgBean errorMsgBean = null;
                if (BaseObserver.errorMsgConverter != null) {
                    errorMsgBean = BaseObserver.errorMsgConverter.converterError(responseThrowable.code, responseThrowable.message, (throwable instanceof ExceptionHandle.ServerException));
                }
                // A special bean, such as the 4700 one App marks, skips every step below,
                // including refreshComplete and onRequestError.
                if (errorMsgBean == null || (!errorMsgBean.isSpecial())) {
                    if (page == 1) {
                        ptrLayout.refreshComplete();
                    }
                    // With nothing loaded yet the whole list becomes the error view; otherwise
                    // only the load-more footer fails and page is rolled back for a retry.
                    if (items.isEmpty()) {
                        showErrorView(responseThrowable.code, responseThrowable.message);
                        ptrLayout.hideLoadMore();
                    } else {
                        ptrLayout.loadMoreFail();
                        if (page > 1) {
                            page--;
                        }
                    }
                    onRequestError(responseThrowable);
                }
            }
        };
    }

    private void setupRefresh() {
        ptrLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull resets both page and lastId, so the server sees a first request again.
                page = 1;
                lastId = "0";
                onRefreshStart();
                requestData();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View header, View content) {
                if (canRefresh()) {
                    return super.checkCanDoRefresh(frame, header, content);
                } else {
                    return false;
                }
            }
        });
        ptrLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // page is raised before requestData, so the request carries the next page number;
                // onLoadMore runs after the request has been issued.
                page++;
                requestData();
                onLoadMore();
            }
        });

    }

    /**
     * Unlike a pull, this keeps the lastId from the latest response.
     */
    public void refresh() {
        page = 1;
        onRefreshStart();
        requestData();
    }

    /**
     * Loads page 1 without calling onRefreshStart.
     */
    public void loadFirstPage() {
        page = 1;
        requestData();
    }

    public abstract void onFirstPageLoaded();

    public abstract void onLoadComplete();

    public abstract void onRefreshStart();

    public abstract void onLoadMore();

    public LifecycleTransformer<BaseResultBean<BaseListBean<T>>> getLifecycleTransformer() {
        // Ends the subscription at the activity's DESTROY or the fragment's DESTROY_VIEW, so no
        // callback reaches a view that is gone.
        return pageView.bindLifecycle(ActivityEvent.DESTROY, FragmentEvent.DESTROY_VIEW);
    }

    /**
     * Gets the page and lastId map from buildRequestParams; returning null shows a toast and sends
     * nothing.
     */
    public abstract Observable<BaseResultBean<BaseListBean<T>>> createRequest(@NonNull Map<String, String> params);


    private void requestData() {
        Observable<BaseResultBean<BaseListBean<T>>> request = createRequest(buildRequestParams());
        if (request == null) {
            pageView.showToast("Observable is null");
            return;
        }
        // The data check runs before the lifecycle binding; both wrap the request before the
        // shared observer subscribes.
        request
                .compose(ApiClient.dataCheckTransformer())
                .compose(getLifecycleTransformer())
                .subscribe(observer);
    }

    /**
     * Example: page 2 after a response with lastId "57" sends {"page": "2", "lastId": "57"}; both
     * values are strings.
     */
    public Map<String, String> buildRequestParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("page", page + "");
        params.put("lastId", lastId);
        return params;
    }

    /**
     * Overridable for responses whose items are not in getList().
     */
    public List<T> extractList(BaseResultBean<BaseListBean<T>> tBaseResultBean) {
        return tBaseResultBean.getData().getList();
    }

    public abstract void onRequestError(ExceptionHandle.ResponseThrowable throwable);

    public void showErrorView(int code, String message) {
        View errorView = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.no_network_layout, recyclerView,false);
        TextView relodButton = errorView.findViewById(R.id.re_load);
        TextView netText = errorView.findViewById(R.id.net_tv);
        ImageView netIcon = errorView.findViewById(R.id.net_iv);
        // Only code 100800 with a non-empty message hides the icon and shows that message; in
        // every other case the layout's own text stays.
        if (!TextUtils.isEmpty(message) && code == 100800) {
            netIcon.setVisibility(View.GONE);
            netText.setText(message);
        }
        relodButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reload goes through autoRefresh, so onRefreshBegin resets page and lastId before
                // loading again.
                ptrLayout.autoRefresh();
            }
        });
        adapter.showNoNetwork(errorView);
    }

    /**
     * Sets page to 1 now and starts the layout's auto-refresh 200 ms later, which then runs
     * through onRefreshBegin.
     */
    public void autoRefresh() {
        page = 1;
        ptrLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                ptrLayout.autoRefresh();
            }
        }, 200);
    }
}
