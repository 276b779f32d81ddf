/*
 * Inflates the subclass layout, wires an optional back button and title views found by id, and
 * returns the layout wrapped in a FrameLayout so StatusViews can cover it with loading and error
 * states. The presenter from getPresenter is attached in onCreate and detached in onDestroy.
 * processLogic runs once the view exists. onShow and onHide follow changes to the visibility hint
 * after the view is created. The loading dialog is made lazily and dismissed when the view is
 * destroyed.
 */
package com.qualanex.toolslibrary.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualanex.toolslibrary.R;
import com.qualanex.toolslibrary.net.ErrorMsgBean;
import com.qualanex.toolslibrary.utils.ToastUtils;
import com.qualanex.toolslibrary.widget.loading.LoadingDialog;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.trello.rxlifecycle2.components.support.RxFragment;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Fragment基类：加载 getLayoutId 布局到 rootView 后调用 processLogic，提供提示、加载、错误页、权限和生命周期绑定。
 * 布局中的 top_view、top_left、top_title、top_right 作为标题栏使用。
 */
public abstract class BaseFragment<P> extends RxFragment implements BaseView {

    protected View rootView;
    protected Context context;
    /**
     * Starts as true, so a first hint of true triggers no onShow.
     */
    protected boolean isFragmentVisible = true;
    protected boolean isHidden;

    protected View top_view;
    protected ImageView top_left;
    protected TextView top_title;
    protected TextView top_right;

    /**
     * Attached and detached only when it is a BasePresenter.
     */
    private P basePresenter;
    private StatusViews statusViews;
    private LoadingDialog baseLoadingDialog;

    protected abstract int getLayoutId();

    protected abstract void processLogic();

    protected P getPresenter() {
        return null;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        basePresenter = getPresenter();
        if (basePresenter instanceof BasePresenter) {
            ((BasePresenter) basePresenter).setView(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching because it is added to the wrapper below. Any of the four
        // title views can be absent and stay null.
        rootView = inflater.inflate(getLayoutId(), container, false);
        top_view = rootView.findViewById(R.id.top_view);
        top_left = rootView.findViewById(R.id.top_left);
        top_title = rootView.findViewById(R.id.top_title);
        top_right = rootView.findViewById(R.id.top_right);
        if (top_left != null) {
            top_left.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Goes through the host activity's back handling, not through this fragment's
                    // onBackPressed.
                    getActivity().onBackPressed();
                }
            });
        }
        //外层容器用于盖上加载和错误状态
        FrameLayout wrapper = new FrameLayout(inflater.getContext());
        wrapper.addView(rootView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        statusViews = new StatusViews(wrapper);
        // The wrapper, not rootView, is the fragment's view, so onViewCreated and getView see the
        // wrapper.
        return wrapper;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        processLogic();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Callbacks fire only when the value changes and the view exists. A false hint before
        // creation is just recorded; a later true hint after creation calls onShow.
        boolean changed = isFragmentVisible != isVisibleToUser;
        isFragmentVisible = isVisibleToUser;
        if (changed && rootView != null) {
            if (isVisibleToUser) {
                onShow();
            } else {
                onHide();
            }
        }
    }

    /**
     * 页面（如 ViewPager 中的一页）切到前台时调用
     */
    public void onShow() {
    }

    /**
     * 页面离开前台时调用
     */
    public void onHide() {
    }

    /**
     * 返回键，返回 true 表示已处理
     */
    public boolean onBackPressed() {
        // Returns false by default, meaning the press was not handled.
        return false;
    }

    /**
     * onLoadByDialog 显示的加载框
     */
    public LoadingDialog getDialog() {
        return baseLoadingDialog;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only recorded; hiding triggers neither onShow nor onHide.
        isHidden = hidden;
    }

    /**
     * 刷新数据，子类实现
     */
    public void reshData() {
    }

    public void reshData(Bundle bundle) {
    }

    /**
     * 有标题栏时显示标题，否则交给所在的 BaseActivity
     */
    public void setTopTitle(String title) {
        // A title view in the fragment's own layout takes precedence and also shows top_view.
        // Otherwise the title goes to a hosting BaseActivity, and with neither, nothing happens.
        if (top_title != null) {
            top_title.setText(title);
            if (top_view != null) {
                top_view.setVisibility(View.VISIBLE);
            }
        } else if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).setTopTitle(title);
        }
    }

    /**
     * 在 ContainerActivity 中打开一个 Fragment
     */
    public void jumpToContainerActivity(Class<? extends Fragment> fragmentClass) {
        Intent intent = new Intent(getActivity(), ContainerActivity.class);
        // The fragment is passed by class name under EXTRA_FRAGMENT.
        intent.putExtra(ContainerActivity.EXTRA_FRAGMENT, fragmentClass.getName());
        startActivity(intent);
    }

    /**
     * 申请权限，全部允许后执行 @AfterPermissionGranted(requestCode) 的方法
     */
    public void requestPerMission(int requestCode, String... permissions) {
        // The rationale text is empty.
        EasyPermissions.requestPermissions(this, "", requestCode, permissions);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * 加载和错误状态距顶部的距离，默认让出标题栏
     */
    protected int getStatusViewMarginTop() {
        // Uses top_view's bottom edge, which is 0 before layout, so status views shown that early
        // are not offset.
        return top_view != null && top_view.getVisibility() == View.VISIBLE ? top_view.getBottom() : 0;
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showText(msg);
    }

    @Override
    public void onLoadByDialog() {
        if (baseLoadingDialog == null) {
            // The dialog takes the host activity as its context and is reused on later calls.
            baseLoadingDialog = new LoadingDialog(getActivity());
        }
        if (!baseLoadingDialog.isShowing()) {
            baseLoadingDialog.show();
        }
    }

    public void dismissLoadingDialog() {
        if (baseLoadingDialog != null && baseLoadingDialog.isShowing()) {
            baseLoadingDialog.dismiss();
        }
    }

    @Override
    public void onLoadByView() {
        if (statusViews != null) {
            statusViews.showLoading(getStatusViewMarginTop());
        }
    }

    @Override
    public void onSuccess() {
        dismissLoadingDialog();
        if (statusViews != null) {
            statusViews.hideLoading();
        }
    }

    @Override
    public void onReLoadErrorShow(ErrorMsgBean errorMsgBean) {
        // Loading indicators are cleared first, so the error page is not left under them.
        onSuccess();
        if (statusViews != null) {
            statusViews.showError(errorMsgBean, getStatusViewMarginTop(), new Runnable() {
                @Override
                public void run() {
                    // The base onRetryLoad hides the status views; an override that skips super
                    // leaves the error page on screen.
                    onRetryLoad();
                }
            });
        }
    }

    /**
     * 错误页点击重新加载，子类重新请求
     */
    public void onRetryLoad() {
        if (statusViews != null) {
            statusViews.hide();
        }
    }

    @Override
    public <T> LifecycleTransformer<T> bindLifecycle() {
        return bindToLifecycle();
    }

    @Override
    public <T> LifecycleTransformer<T> bindLifecycle(ActivityEvent event) {
        // The activity event is ignored; the stream is bound to this fragment's lifecycle.
        return bindToLifecycle();
    }

    @Override
    public <T> LifecycleTransformer<T> bindLifecycle(ActivityEvent activityEvent, FragmentEvent fragmentEvent) {
        // Only the fragment event is used.
        return bindUntilEvent(fragmentEvent);
    }

    @Override
    public void onDestroyView() {
        // The dialog goes with the view, while the presenter stays attached until onDestroy.
        dismissLoadingDialog();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        if (basePresenter instanceof BasePresenter) {
            ((BasePresenter) basePresenter).detachView();
        }
        super.onDestroy();
    }
}
