/*
 * Fragment listing search topics in a two-column grid, where tapping a topic opens the results
 * screen with that topic as the keyword. processLogic first builds the RecyclerView and adapter
 * over the shared topics list, then initData sends a request whose interface code depends on the
 * "type" argument. The response reaches SearchSubscriber, whose success callback replaces the list
 * contents and refreshes the adapter, so the adapter must exist before the request starts. The
 * subscription is bound to the fragment's lifecycle up to the chosen stop event.
 */
package com.qualanex.ext.ui.home;

import android.app.Activity;
import android.arch.lifecycle.Lifecycle;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.qsystem.xingdongvideo.R;
import com.qualanex.ext.api.ApiClient;
import com.qualanex.ext.api.ResultObserver;
import com.qualanex.ext.bean.BaseListBean;
import com.qualanex.ext.bean.HomeTopicBean;
import com.qualanex.ext.bean.RequestBean;
import com.qualanex.ext.kt.BaseResultTransformer;
import com.qualanex.ext.kt.BindLifecycleKt;
import com.qualanex.ext.kt.CachedFragment;
import com.qualanex.ext.kt.RequestCallbacks;
import com.qualanex.ext.utils.ActivityNav;
import com.qualanex.toolslibrary.base.BaseRecyclerAdapter;
import com.qualanex.toolslibrary.base.BaseViewHolder;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class HomeSearchFragment extends CachedFragment {
    public static final Companion Companion = new Companion();
    /**
     * The adapter is built over this same list instance, so the success handler changes its
     * contents in place rather than assigning a new list.
     */
    private List<HomeTopicBean> topics = new ArrayList();
    private RecyclerView recyclerView;
    private BaseRecyclerAdapter<HomeTopicBean> adapter;
    private int type;
    private HashMap viewCache;

    /**
     * Builds the callbacks, resolves each optional provider or falls back to a default, then fills
     * a request, starts it and subscribes.
     */
    private void initData() {
        RequestCallbacks callbacks = new RequestCallbacks<>();
        callbacks.setRequestAction(new Function1<RequestBean, Unit>() {
            public void configure(RequestBean requestBean) {
                requestBean.module = "Video";
                // Type 0 requests interface "2012"; any other type requests "2010".
                requestBean.interfaceString = HomeSearchFragment.this.type == 0 ? "2012" : "2010";
            }
            @Override
            public Unit invoke(RequestBean requestBean) {
                configure(requestBean);
                return Unit.INSTANCE;
            }
        });
        callbacks.setSuccessAction(new Function1<BaseListBean<HomeTopicBean>, Unit>() {
            public void handle(BaseListBean<HomeTopicBean> baseListBean) {
                // Clearing before adding makes each response replace the grid contents instead of
                // appending to them.
                topics.clear();
                topics.addAll(baseListBean.getList());
                adapter.notifyDataSetChanged();
            }
            @Override
            public Unit invoke(BaseListBean<HomeTopicBean> result) {
                handle(result);
                return Unit.INSTANCE;
            }
        });
        Function0 errorModeProvider = callbacks.getStateProvider();
        ResultObserver.ErrorMode errorMode;
        // Providers that were never set return null here, so errors fall back to being shown as a
        // toast.
        if (errorModeProvider == null || (errorMode = (ResultObserver.ErrorMode) errorModeProvider.invoke()) == null) {
            errorMode = ResultObserver.ErrorMode.TOAST_ERROR;
        }
        Function0 loadingModeProvider = callbacks.getExtraProvider();
        ResultObserver.LoadingMode loadingMode;
        // The same fallback applies to loading, which defaults to a loading dialog.
        if (loadingModeProvider == null || (loadingMode = (ResultObserver.LoadingMode) loadingModeProvider.invoke()) == null) {
            loadingMode = ResultObserver.LoadingMode.DIALOG_LOADING;
        }
        Function0 urlProvider = callbacks.getTagProvider();
        if (urlProvider != null) {
            String url = (String) urlProvider.invoke();
        }
        RequestBean requestBean = new RequestBean();
        Function0 stopEventProvider = callbacks.getStopEventProvider();
        Lifecycle.Event stopEvent;
        // Without a provider, the subscription is disposed at ON_STOP.
        if (stopEventProvider == null || (stopEvent = (Lifecycle.Event) stopEventProvider.invoke()) == null) {
            stopEvent = Lifecycle.Event.ON_STOP;
        }
        // The request action writes the module and interface code into the fresh RequestBean
        // before its body is built below.
        Function1 requestAction = callbacks.getRequestAction();
        if (requestAction != null) {
            requestAction.invoke(requestBean);
        }

        // 未指定地址时走默认接口
        Observable observable = ("".length() == 0 ? ApiClient.getMainService().request(requestBean.getRequestBody())
                : ApiClient.getMainService().requestByUrl("", requestBean.getRequestBody()))
                .subscribeOn(Schedulers.io())
                .compose(BaseResultTransformer.instance)
                .observeOn(AndroidSchedulers.mainThread());
        // The subscriber receives the callbacks, the resolved loading and error modes, and the
        // fragment as both view and lifecycle owner.
        BindLifecycleKt.bindLifecycle(observable, this, stopEvent)
                .subscribe(new SearchSubscriber(callbacks, loadingMode, errorMode, this, loadingMode, errorMode, "", this, this, this));
    }

    @Override
    protected void processLogic() {
        setupRecyclerView();
        // Must come after setupRecyclerView, because the success handler calls
        // adapter.notifyDataSetChanged.
        initData();
    }

    private void setupRecyclerView() {
        Bundle argument = getArguments();
        // Missing arguments leave type at 0, which selects interface "2012" and is also passed on
        // to the results screen.
        type = argument != null ? argument.getInt("type") : 0;
        View found = rootView.findViewById(R.id.recyclerView);
        RecyclerView rvTopics = (RecyclerView) found;
        recyclerView = rvTopics;

        // Two columns.
        recyclerView.setLayoutManager(new GridLayoutManager(this.getContext(), 2));
        RecyclerView.Adapter topicAdapter = new BaseRecyclerAdapter<HomeTopicBean>(topics) {
            @Override
            protected void convert(BaseViewHolder holder, HomeTopicBean item, int position) {
                TextView tvTopic = holder.findView(R.id.tv_search);
                tvTopic.setText(item.getName());
                tvTopic.setOnClickListener(new View.OnClickListener() {
                    public final void onClick(View it) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("type", HomeSearchFragment.this.type);
                        bundle.putString("keyWord", item.getName());
                        // The results screen receives the same type and the topic name as
                        // "keyWord". getContext is cast to Activity, so the fragment must be
                        // attached to an activity host.
                        ActivityNav.startActivity((Activity) (HomeSearchFragment.this.getContext()), HomeSearchResActivity.class, bundle);
                    }
                });

            }

            @Override
            protected int getItemLayoutId(int position) {
                return R.layout.item_search_history;
            }
        };
        adapter = (BaseRecyclerAdapter<HomeTopicBean>) topicAdapter;
        RecyclerView targetView = recyclerView;

        targetView.setAdapter((RecyclerView.Adapter) adapter);
    }



    @Override
    protected int getLayoutId() {
        return R.layout.frag_home_search;
    }

    /**
     * Static shortcut to Companion.newInstance, which stores type in the arguments read by
     * setupRecyclerView.
     */
    public static HomeSearchFragment newInstance(int type) {
        return Companion.newInstance(type);
    }

    public static final class Companion {
        private Companion() {
        }

        public final HomeSearchFragment newInstance(int type) {
            HomeSearchFragment fragment = new HomeSearchFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("type", type);
            fragment.setArguments(bundle);
            return fragment;
        }

    }

    public void _$_clearFindViewByIdCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this._$_clearFindViewByIdCache();
    }
}
