/*
 * Shows the signed-in user's profile screen and refreshes it on pull-down. processLogic binds the
 * views, takes the activity-scoped HomeVideoViewModel and turns the status bar scrim transparent.
 * Each pull fires three independent requests: user info through the ViewModel's LiveData, an
 * upload token stored in AppPrefs, and feature switches kept in four flags. The user-info and
 * token responses end the refresh animation, and the request subscriptions end at the fragment's
 * DESTROY event.
 */
package com.qualanex.ext.ui.main;

import android.annotation.SuppressLint;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.internal.LinkedTreeMap;
import com.qsystem.xingdongvideo.R;
import com.qualanex.ext.api.ApiClient;
import com.qualanex.ext.bean.RequestBean;
import com.qualanex.ext.bean.SwitchBean;
import com.qualanex.ext.bean.UserInfoBean;
import com.qualanex.ext.ui.home.HomeVideoViewModel;
import com.qualanex.ext.utils.AppPrefs;
import com.qualanex.toolslibrary.base.BaseFragment;
import com.qualanex.toolslibrary.library.nestfulllistview.NestFullGridView;
import com.qualanex.toolslibrary.net.BaseObserver;
import com.qualanex.toolslibrary.net.ExceptionHandle;
import com.qualanex.toolslibrary.net.basbean.BaseResultBean;
import com.qualanex.toolslibrary.utils.ImageLoader2;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class MineFragment extends BaseFragment implements OnRefreshListener {
    /**
     * Obtained from the activity in processLogic, so it is shared with other fragments of the same
     * activity.
     */
    HomeVideoViewModel viewModel;

    @BindView(R.id.mine_set_iv)
    ImageView setIv;
    @BindView(R.id.replace_status_height)
    LinearLayout statusLl;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.mine_avatar_iv)
    ImageView avatarIv;
    @BindView(R.id.mine_username_tv)
    TextView nameTv;
    @BindView(R.id.mine_id_tv)
    TextView userIdTv;
    @BindView(R.id.mine_level_tv)
    TextView mineLevelTv;
    @BindView(R.id.sign_state_tv)
    TextView signStateTv;
    @BindView(R.id.active_tv)
    TextView activeTv;
    @BindView(R.id.shell_tv)
    TextView shellTv;
    @BindView(R.id.golden_bean_tv)
    TextView goldenBeanTv;
    @BindView(R.id.check_vip_tv)
    TextView checkVipTv;
    @BindView(R.id.vip_content_tv)
    TextView vipContentTv;
    @BindView(R.id.vip_front_tv)
    TextView vipFrontTv;
    @BindView(R.id.vip_back_tv)
    TextView vipBackTv;
    @BindView(R.id.contribution_tv)
    TextView contributionTv;
    @BindView(R.id.auth_status_tv)
    TextView authStatusTv;
    @BindView(R.id.balance_tv)
    TextView balanceTv;
    @BindView(R.id.profit_tv)
    TextView profitTv;
    @BindView(R.id.mine_fragment_grid_view)
    NestFullGridView bottomGridView;
    @BindView(R.id.mine_fragment_middle_grid_view)
    NestFullGridView middleGridView;

    private Unbinder unbinder;

    /**
     * Feature switches from the last successful loadSwitches response; false until one arrives.
     */
    private boolean orderEnabled;
    private boolean allianceEnabled;
    private boolean collectionEnabled;
    private boolean giveEnabled;

    public MineFragment() {
        new ArrayList<>();
        new ArrayList<>();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mine_fragment_tab2;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * The unbinder comes from processLogic; unbinding drops the bound view references once the
     * view is gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({2131296796, 2131296797, 2131296789, 2131296407, 2131297366, 2131296580, 2131296349, 2131296298,
            2131296454, 2131296321, 2131296798, 2131296826, 2131296825, 2131296795})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
    }

    @Override
    protected void processLogic() {
        unbinder = ButterKnife.bind(this, rootView);
        viewModel = ViewModelProviders.of(getActivity()).get(HomeVideoViewModel.class);
        // From API 24 the window's DecorView keeps a semi-transparent status bar color in a
        // private field; it is set to transparent by reflection, and any failure leaves the bar
        // unchanged.
        if (android.os.Build.VERSION.SDK_INT >= 24) {
            try {
                Class<?> decorViewClazz = Class.forName("com.android.internal.policy.DecorView");
                Field field = decorViewClazz.getDeclaredField("mSemiTransparentStatusBarColor");
                field.setAccessible(true);
                field.setInt(getActivity().getWindow().getDecorView(), Color.TRANSPARENT);  //改为透明
            } catch (Exception e) {
            }
        }
        refreshLayout.getRefreshHeader();
        // Pull-to-refresh is on and load-more is off, with this fragment answering onRefresh.
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(this);
    }

    /**
     * 获取 UploadToken
     */
    private void loadUploadToken() {
        RequestBean requestBean = new RequestBean("Utils", "2000");
        // bindUntilEvent disposes the subscription when the fragment is destroyed, so no response
        // reaches this observer afterwards.
        ApiClient.getMainService().getUploadToken(requestBean.getRequestBody())
                .compose(ApiClient.dataCheckTransformer())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new BaseObserver<BaseResultBean>() {
                    @Override
                    public void onResult(BaseResultBean bean) {
                        // The refresh animation is finished here as well as in the user-info
                        // observer, whichever answers first; errors from finishRefresh are
                        // ignored.
                        if (refreshLayout != null) {
                            try {
                                refreshLayout.finishRefresh();
                            } catch (Exception e) {

                            }
                        }
                        if (bean != null && bean.getData() != null) {
                            // The untyped data arrives as Gson's LinkedTreeMap; its uploadToken
                            // entry is stored as a string through AppPrefs.
                            LinkedTreeMap linkedTreeMap = (LinkedTreeMap) bean.getData();

                            Object uploadTokenObject = linkedTreeMap.get("uploadToken");

                            Object bucketDomain = linkedTreeMap.get("bucketDomain");

                            AppPrefs.setQiniuToken(uploadTokenObject.toString());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    private void loadSwitches() {
        RequestBean requestBean = new RequestBean("Account", "6000");
        ApiClient.getMainService().getSwitches(requestBean.getRequestBody())
                .compose(ApiClient.dataCheckTransformer())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new BaseObserver<BaseResultBean<SwitchBean>>() {
                    @Override
                    public void onResult(BaseResultBean<SwitchBean> switchBeanBaseResultBean) {
                        // The four flags are only overwritten when the response has data, so a
                        // response without data keeps the previous values.
                        if (switchBeanBaseResultBean.getData() != null) {
                            orderEnabled = switchBeanBaseResultBean.getData().getIsOrder();
                            allianceEnabled = switchBeanBaseResultBean.getData().getIsAlliance();
                            collectionEnabled = switchBeanBaseResultBean.getData().getIsCollection();
                            giveEnabled = switchBeanBaseResultBean.getData().getGive();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // ExceptionHandle turns the throwable into a message that is shown as a
                        // toast.
                        String errMsg = ExceptionHandle.handleException(e).message;
                        showToast(errMsg);
                    }
                });
    }

    /**
     * The three requests are started one after another without waiting on each other, so their
     * results can arrive in any order.
     */
    @SuppressLint("CheckResult")
    @Override
    public void onRefresh(@NonNull RefreshLayout refresh) {
        observeUserInfo();
        loadUploadToken();
        loadSwitches();
    }

    public void observeUserInfo() {
        if (viewModel != null) {
            // The observer is tied to this fragment's lifecycle, so LiveData delivers to it only
            // while the fragment is started; it is registered before loadUserInfo is called.
            viewModel.getUserInfo().observe(this, userInfo -> {
                if (refreshLayout != null) {
                    try {
                        refreshLayout.finishRefresh();
                    } catch (Exception e) {

                    }
                }
                bindUserInfo(userInfo);
            });
            viewModel.loadUserInfo(this);
        }
    }

    /**
     * Empty or null text shows a placeholder: "0" when isZeroDefault is true, otherwise "无"; for
     * example ("", true) gives "0" and ("abc", false) gives "abc".
     */
    private void setTextOrDefault(TextView textView, String text, boolean isZeroDefault) {
        if (isZeroDefault) {
            textView.setText(TextUtils.isEmpty(text) ? "0" : text);
        } else {
            textView.setText(TextUtils.isEmpty(text) ? "无" : text);
        }
    }

    private void bindUserInfo(UserInfoBean userInfo) {
        String avatarUrl = userInfo.getAvatar();
        // An empty avatar URL leaves the current image in place instead of clearing it.
        if (!TextUtils.isEmpty(avatarUrl)) {
            ImageLoader2.loadImage(avatarIv, avatarUrl);
        }
        String name = userInfo.getNickname();
        setTextOrDefault(nameTv, name, false);
        String id = userInfo.getUid();
        // An empty uid becomes null so the placeholder shows; a uid of "123" displays as "ID:123".
        setTextOrDefault(userIdTv, TextUtils.isEmpty(id) ? null : "ID:" + id, false);
        int level = userInfo.getLevel();
        // The level is an int, so it always shows, for example 3 as "Lv3".
        mineLevelTv.setText("Lv" + level);
    }
}
