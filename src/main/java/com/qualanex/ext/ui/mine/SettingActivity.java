/*
 * Settings screen. initView binds the views, sets up the top bar, and fills in the cache size and
 * the version label. onViewClicked sends each bound row to its action. Some rows open another
 * activity through clazz, two show confirm dialogs, and the rest show a toast or do nothing.
 * Clearing the cache runs off the main thread, and its result comes back to the main thread to
 * refresh the size label.
 */
package com.qualanex.ext.ui.mine;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.qsystem.xingdongvideo.R;
import com.qualanex.ext.App;
import com.qualanex.toolslibrary.base.BaseActivity;
import com.qualanex.toolslibrary.utils.AppVersion;
import com.qualanex.toolslibrary.utils.CacheUtils;
import com.qualanex.toolslibrary.utils.StatusBarUtils;
import com.qualanex.toolslibrary.widget.ConfirmDialog2;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class SettingActivity extends BaseActivity {

    private ConfirmDialog2 clearCacheDialog;
    /**
     * Set to this activity in initView; it is used by the dialogs and the cache helpers, and stays
     * null before initView runs.
     */
    private Context context;

    /**
     * If measuring the cache throws, the error is printed and the label keeps its previous text.
     */
    private void updateCacheSize() {
        try {
            String cache_size = CacheUtils.getCacheSize(context);
            cacheTv.setText(cache_size);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @BindView(R.id.cache_tv)
    TextView cacheTv;
    @BindView(R.id.version_tv)
    TextView versionTv;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Set before super.onCreate, so the value is already false while the base class's onCreate
        // runs.
        useDefaultStatusBar = false;
        super.onCreate(savedInstanceState);
    }

    @OnClick({R.id.set1_ll, R.id.set2_ll, R.id.set4_ll, R.id.set5_ll, R.id.set6_ll, R.id.set7_ll, R.id.set8_ll, R.id.exit_app_tv})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        // Stays null for rows that do not navigate; only a non-null class starts an activity at
        // the end of the method.
        Class clazz = null;
        switch (view.getId()) {
            case R.id.set1_ll://账号管理
                clazz = AccountManageActivity.class;
                break;
            case R.id.set2_ll:
                showToast("暂无该功能");
                break;
            case R.id.set4_ll:
                break;
            case R.id.set5_ll://意见反馈
                clazz = FeedbackActivity.class;
                break;
            case R.id.set6_ll:
                clazz = AboutUsActivity.class;
                break;
            case R.id.set7_ll://清除缓存
                // A new dialog is built on each tap, and the field keeps the latest one so the
                // result callback can dismiss it.
                clearCacheDialog = new ConfirmDialog2(context, "确认清除缓存?") {
                    @SuppressLint("CheckResult")
                    @Override
                    public void onConfirm() {
                        // Glide's clearDiskCache must not run on the main thread, so both clears
                        // run on the io scheduler and the result is observed on the main thread.
                        Observable.create(new ObservableOnSubscribe<String>() {

                            @Override
                            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                                Glide.get(SettingActivity.this.context).clearDiskCache();
                                CacheUtils.clearAllCache(SettingActivity.this.context, new String[0]);
                                // The single emitted value only signals that clearing finished;
                                // the consumer ignores its content.
                                emitter.onNext("s");
                            }
                        }).subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<String>() {
                                    @Override
                                    public void accept(String s) throws Exception {
                                        updateCacheSize();
                                        showToast("已清除缓存");
                                        if (clearCacheDialog != null)
                                            clearCacheDialog.dismiss();
                                    }
                                });
                        // Runs right after the work is scheduled, before clearing has finished.
                        super.onConfirm();
                    }
                };
                clearCacheDialog.show();
                break;
            case R.id.set8_ll:
                onFeatureClicked();
                break;
            case R.id.exit_app_tv://退出当前账号
                new ConfirmDialog2(context, "是否退出当前账号?") {
                    @Override
                    public void onConfirm() {
                        // Both flags are passed to App.openMainActivity as they stand.
                        App.openMainActivity(false, false);
                        super.onConfirm();
                    }
                }.show();
                break;
        }
        if (clazz != null) {
            intent.setClass(context, clazz);
            startActivity(intent);
        }
    }

    private void onFeatureClicked() {
    }

    @Override
    protected void initView() {
        // ButterKnife.bind must run before cacheTv and versionTv are used, and context must be set
        // before updateCacheSize reads it.
        setTranslucentStatusBar();
        context = this;
        ButterKnife.bind(this);
        setTopTitle("设置"); //设置page的标题
        if (this.topView != null) {
            StatusBarUtils.addStatusBarMargin(this.topView);
        }
        if (this.topLeft != null) {
            topLeft.setImageResource(R.drawable.top_back_white); //设置页面的返回键图标
        }
        updateCacheSize(); //缓存信息
        // A version name of "2.1" shows as "V2.1".
        versionTv.setText("V" + AppVersion.getVersionName()); //版本信息
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_activity_setting;
    }

}
