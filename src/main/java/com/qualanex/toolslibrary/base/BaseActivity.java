/*
 * In onCreate, sets a black status bar, creates and attaches the presenter, builds a root
 * FrameLayout with the subclass content under an overlaid title bar, and then calls the init hooks
 * in order. The title bar's bottom edge drives the content's top margin, so showing, hiding or
 * making the bar transparent moves the content. StatusViews over the content give the loading and
 * error states, and a lazily made LoadingDialog gives blocking loading. Permission results are
 * forwarded to EasyPermissions. Options such as useDefaultSetup, useDefaultStatusBar,
 * isTitleHidden and fitSystemWindow take effect only if set before the step that reads them.
 */
package com.qualanex.toolslibrary.base;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualanex.toolslibrary.R;
import com.qualanex.toolslibrary.library.picture.PictureHelper;
import com.qualanex.toolslibrary.net.ErrorMsgBean;
import com.qualanex.toolslibrary.utils.ToastUtils;
import com.qualanex.toolslibrary.widget.loading.LoadingDialog;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Activity基类：在内容上方加自己的标题栏，依次调用初始化方法，提供提示、加载、错误页、权限和生命周期绑定。
 * 创建时依次调用 initData(savedInstanceState)、initView、initViews、initAll、processLogic、initEvents。
 */
public abstract class BaseActivity<P> extends RxAppCompatActivity implements BaseView {

    /**
     * Set to this activity in onCreate.
     */
    protected Context context;
    protected P presenter;

    //为 false 时由子类自己调用 initBaseView()
    protected boolean useDefaultSetup = true;
    //为 true 时不加标题栏
    protected boolean isTitleHidden = false;
    //为 true 时状态栏用默认的黑色；子类在 super.onCreate 前设为 false 时自己设置
    protected boolean useDefaultStatusBar = true;

    //根布局，标题栏盖在内容上
    protected FrameLayout frameLayout;
    //标题栏
    protected FrameLayout topView;
    /**
     * topView, topLayout and titleLayout are all assigned the same title bar view, and all three
     * stay null when no title bar is added.
     */
    protected FrameLayout topLayout;
    protected FrameLayout titleLayout;
    //标题栏返回键
    protected ImageView topLeft;
    /**
     * topLeft, topLeftIv, backImageView and backIv are all assigned the same back button view.
     */
    protected ImageView topLeftIv;
    protected ImageView backImageView;
    protected ImageView backIv;
    protected TextView topTitleView;
    protected TextView rightTitleView;
    private ImageView rightIconView;

    /**
     * Holds the subclass layout. Its top margin follows the title bar, and it hosts the status
     * views.
     */
    private FrameLayout contentLayout;
    /**
     * Read once when the title bar is added; changes after that go through setShowTitleBar.
     */
    private boolean showTitleBar = true;
    private boolean topTransparent;
    private boolean fitSystemWindow = true;
    private StatusViews statusViews;
    protected LoadingDialog loadingDialog;
    private PictureHelper pictureHelper;

    protected abstract int getLayoutId();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        if (useDefaultStatusBar) {
            getWindow().setStatusBarColor(Color.BLACK);
        }
        // createPresenter returns null by default. Only a BasePresenter is given this view, and
        // the same check decides detaching in onDestroy.
        presenter = createPresenter();
        if (presenter instanceof BasePresenter) {
            ((BasePresenter) presenter).setView(this);
        }
        // The hooks below run either way, so with default setup off they see null views until the
        // subclass has called initBaseView.
        if (useDefaultSetup) {
            initBaseView();
        }
        // The hooks run in this fixed order, after the views exist when default setup is on.
        initData(savedInstanceState);
        initView();
        initViews();
        initAll();
        processLogic();
        initEvents();
    }

    protected P createPresenter() {
        return null;
    }

    public void initData(@Nullable Bundle savedInstanceState) {
        // Lets a subclass override either form; the no-argument form runs only through this call.
        initData();
    }

    protected void initData() {
    }

    protected void initView() {
    }

    protected void initViews() {
    }

    protected void initAll() {
    }

    protected void processLogic() {
    }

    protected void initEvents() {
    }

    /**
     * 标题栏布局，返回 0 时不加标题栏
     */
    protected int getTitleLayoutId() {
        return R.layout.base_title_bar;
    }

    /**
     * 建立根布局：内容(getLayoutId)在下，标题栏在上
     */
    protected void initBaseView() {
        //子类可在 getLayoutId 中先设置标题栏、状态栏等选项
        int layoutId = getLayoutId();
        // fitSystemWindow is read here, so setFitSystemWindow has no effect after this point.
        frameLayout = new FrameLayout(this);
        frameLayout.setFitsSystemWindows(fitSystemWindow);
        contentLayout = new FrameLayout(this);
        frameLayout.addView(contentLayout, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Attached to contentLayout, so the subclass layout always sits inside a FrameLayout.
        LayoutInflater.from(this).inflate(layoutId, contentLayout, true);
        int titleLayoutId = getTitleLayoutId();
        // Needs both a non-zero title layout and isTitleHidden false. Otherwise no title fields
        // are set, and the title methods change nothing in the view.
        if (titleLayoutId != 0 && !isTitleHidden) {
            // Inflated with frameLayout for its layout params but added afterwards, after the
            // content, so it draws on top.
            View titleBar = LayoutInflater.from(this).inflate(titleLayoutId, frameLayout, false);
            frameLayout.addView(titleBar);
            // The layout root must be a FrameLayout and top_left an ImageView, or these casts
            // throw.
            topView = topLayout = titleLayout = (FrameLayout) titleBar;
            topLeft = topLeftIv = backImageView = backIv = (ImageView) titleBar.findViewById(R.id.top_left);
            topTitleView = titleBar.findViewById(R.id.top_title);
            rightTitleView = titleBar.findViewById(R.id.top_right);
            rightIconView = titleBar.findViewById(R.id.top_iv_right);
            initTopBack();
            // A showTitleBar value set before this point is applied here.
            topView.setVisibility(showTitleBar ? View.VISIBLE : View.GONE);
            //标题栏高度或外边距变化时，内容跟着下移
            topView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                           int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    updateContentTop();
                }
            });
        }
        // Built on contentLayout, so loading and error states sit below the title bar and
        // showLoading needs no top offset.
        statusViews = new StatusViews(contentLayout);
        setContentView(frameLayout);
    }

    private void updateContentTop() {
        // A visible, opaque bar whose bottom is at 144 px gives a top margin of 144. A gone or
        // transparent bar gives 0, letting the content run under it.
        int top = topView != null && topView.getVisibility() == View.VISIBLE && !topTransparent ? topView.getBottom() : 0;
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) contentLayout.getLayoutParams();
        // Params are set only when the value differs, so the layout listener does not keep
        // triggering new layout passes.
        if (params.topMargin != top) {
            params.topMargin = top;
            contentLayout.setLayoutParams(params);
        }
    }

    /**
     * 返回键关闭页面
     */
    protected void initTopBack() {
        if (topLeft != null) {
            topLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Routes through onBackPressed, so a subclass that overrides it also handles
                    // the title back button.
                    onBackPressed();
                }
            });
        }
    }

    protected void initTitleBar() {
        initTopBack();
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        // Without a title bar, only the activity title changes.
        if (topTitleView != null) {
            topTitleView.setText(title);
        }
    }

    public void setTopTitle(String title) {
        setTitle(title);
    }

    public void setTitleText(String title) {
        setTitle(title);
    }

    /**
     * 标题和右侧文字按钮
     */
    public void setTopTitle(String title, String rightText, View.OnClickListener rightListener) {
        setTitle(title);
        // The right button is left alone when the title bar has no top_right view.
        if (rightTitleView != null) {
            rightTitleView.setText(rightText);
            rightTitleView.setVisibility(View.VISIBLE);
            rightTitleView.setOnClickListener(rightListener);
        }
    }

    public void setTitleBar(String title, String rightText, View.OnClickListener rightListener) {
        setTopTitle(title, rightText, rightListener);
    }

    /**
     * 标题和右侧图标按钮
     */
    public void setTopTitleWithRightIcon(String title, int iconRes, View.OnClickListener rightListener) {
        setTitle(title);
        if (rightIconView != null) {
            rightIconView.setImageResource(iconRes);
            rightIconView.setVisibility(View.VISIBLE);
            rightIconView.setOnClickListener(rightListener);
        }
    }

    public void setShowTitleBar(boolean show) {
        showTitleBar = show;
        // Before initBaseView, only the flag is stored; it is applied when the bar is added.
        if (topView != null) {
            topView.setVisibility(show ? View.VISIBLE : View.GONE);
            updateContentTop();
        }
    }

    public void setTitleBarVisible(boolean visible) {
        setShowTitleBar(visible);
    }

    /**
     * 透明标题栏，盖在内容上
     */
    public void setTopTransparent() {
        topTransparent = true;
        // The content's top margin drops to 0, so it runs under the now clear bar.
        if (topView != null) {
            topView.setBackgroundColor(Color.TRANSPARENT);
            updateContentTop();
        }
    }

    /**
     * 根布局是否给状态栏留出位置，在 initBaseView 前设置
     */
    public void setFitSystemWindow(boolean fitSystemWindow) {
        this.fitSystemWindow = fitSystemWindow;
    }

    /**
     * 透明状态栏
     */
    public void setImmersiveStatusBar(boolean immersive) {
        // Passing false leaves the window flags unchanged.
        if (immersive) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    public void setImmersive(boolean immersive) {
        setImmersiveStatusBar(immersive);
    }

    public void setTranslucentStatusBar() {
        setImmersiveStatusBar(true);
    }

    public void setTranslucentStatus() {
        setImmersiveStatusBar(true);
    }

    public void initStatusBar() {
        setImmersiveStatusBar(true);
    }

    public PictureHelper getPictureHelper() {
        // Created on first use and reused after that.
        if (pictureHelper == null) {
            pictureHelper = new PictureHelper(this);
        }
        return pictureHelper;
    }

    /**
     * 申请权限，全部允许后执行 @AfterPermissionGranted(requestCode) 的方法
     */
    public void requestPermission(int requestCode, String[] permissions) {
        // The rationale text is empty.
        EasyPermissions.requestPermissions(this, "", requestCode, permissions);
    }

    public void requestPermission(int requestCode, String permission) {
        requestPermission(requestCode, new String[]{permission});
    }

    public void checkPermissions(int requestCode, String[] permissions) {
        requestPermission(requestCode, permissions);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results go to EasyPermissions with this activity as the receiver of its granted and
        // denied callbacks.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showText(msg);
    }

    @Override
    public void onLoadByDialog() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        // Skipped when the dialog is already showing or the activity is finishing.
        if (!loadingDialog.isShowing() && !isFinishing()) {
            loadingDialog.show();
        }
    }

    @Override
    public void onLoadByView() {
        if (statusViews != null) {
            statusViews.showLoading(0);
        }
    }

    @Override
    public void onSuccess() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (statusViews != null) {
            statusViews.hideLoading();
        }
    }

    @Override
    public void onReLoadErrorShow(ErrorMsgBean errorMsgBean) {
        // Clears both loading forms first, so the error page is not left under a dialog or
        // spinner.
        onSuccess();
        if (statusViews != null) {
            statusViews.showError(errorMsgBean, 0, new Runnable() {
                @Override
                public void run() {
                    onRetryLoad();
                }
            });
        }
    }

    /**
     * 错误页点击重新加载，子类重新请求
     */
    public void onRetryLoad() {
        // A subclass that reloads should call super here; otherwise the error page stays up.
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
        return bindUntilEvent(event);
    }

    @Override
    public <T> LifecycleTransformer<T> bindLifecycle(ActivityEvent activityEvent, FragmentEvent fragmentEvent) {
        // The fragment event is ignored; the stream ends at the activity event.
        return bindUntilEvent(activityEvent);
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed and the presenter detached before super.onDestroy.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (presenter instanceof BasePresenter) {
            ((BasePresenter) presenter).detachView();
        }
        super.onDestroy();
    }
}
