/*
 * Connects the views of a MineFragment's inflated layout to that fragment's fields, and sends
 * clicks on fourteen of those views to the fragment's single onViewClicked method. The constructor
 * finds each view by resource id inside the source view, checks it against the field's type, and
 * assigns it. It also keeps every clickable view in a field of its own so that unbind can remove
 * the listeners. unbind reverses all of this and can run only once per binding; a second call
 * throws IllegalStateException.
 */
package com.qualanex.ext.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qsystem.xingdongvideo.R;
import com.qualanex.toolslibrary.library.nestfulllistview.NestFullGridView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MineFragment_ViewBinding implements Unbinder {
    /**
     * The bound fragment; unbind sets it to null, and that null is the sign that the bindings were
     * already cleared.
     */
    private MineFragment target;
    /**
     * The clickable views are held here so unbind can remove their listeners after the fragment's
     * fields are cleared; the row views from signView to myTaskView have no fragment field, so
     * these are their only references.
     */
    private View avatarView;
    private View nameView;
    private View levelView;
    private View checkVipView;
    private View setView;
    private View signView;
    private View shellView;
    private View goldPeaView;
    private View balanceView;
    private View activeView;
    private View contributionView;
    private View allProfitView;
    private View myVideoView;
    private View myTaskView;

    @UiThread
    public MineFragment_ViewBinding(final MineFragment target, View source) {
        this.target = target;

        // This lookup and type check happen in one step and are used for views that only display
        // data and need no click handling.
        target.statusLl = Utils.findRequiredViewAsType(source, R.id.replace_status_height, "field 'statusLl'", LinearLayout.class);
        View view;
        // Views that are both a field and a click target are looked up once as a plain View;
        // castView then checks the type for the field, and the same View object is kept for the
        // listener.
        view = Utils.findRequiredView(source, R.id.mine_avatar_iv, "field 'avatarIv' and method 'onViewClicked'");
        target.avatarIv = Utils.castView(view, R.id.mine_avatar_iv, "field 'avatarIv'", ImageView.class);
        avatarView = view;
        // The debouncing listener drops repeated clicks that arrive before the previous one has
        // been handled, so a double tap runs onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every listener calls the same method, so the fragment must tell the sources
                // apart by v.getId().
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mine_username_tv, "field 'nameTv' and method 'onViewClicked'");
        target.nameTv = Utils.castView(view, R.id.mine_username_tv, "field 'nameTv'", TextView.class);
        nameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // These text views are display-only and get no listener, so unbind only clears them on the
        // fragment.
        target.userIdTv = Utils.findRequiredViewAsType(source, R.id.mine_id_tv, "field 'userIdTv'", TextView.class);
        target.shellTv = Utils.findRequiredViewAsType(source, R.id.shell_tv, "field 'shellTv'", TextView.class);
        target.goldenBeanTv = Utils.findRequiredViewAsType(source, R.id.golden_bean_tv, "field 'goldenBeanTv'", TextView.class);
        target.balanceTv = Utils.findRequiredViewAsType(source, R.id.balance_tv, "field 'balanceTv'", TextView.class);
        target.activeTv = Utils.findRequiredViewAsType(source, R.id.active_tv, "field 'activeTv'", TextView.class);
        target.contributionTv = Utils.findRequiredViewAsType(source, R.id.contribution_tv, "field 'contributionTv'", TextView.class);
        target.profitTv = Utils.findRequiredViewAsType(source, R.id.profit_tv, "field 'profitTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.mine_level_tv, "field 'mineLevelTv' and method 'onViewClicked'");
        target.mineLevelTv = Utils.castView(view, R.id.mine_level_tv, "field 'mineLevelTv'", TextView.class);
        levelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.vipFrontTv = Utils.findRequiredViewAsType(source, R.id.vip_front_tv, "field 'vipFrontTv'", TextView.class);
        target.vipContentTv = Utils.findRequiredViewAsType(source, R.id.vip_content_tv, "field 'vipContentTv'", TextView.class);
        target.vipBackTv = Utils.findRequiredViewAsType(source, R.id.vip_back_tv, "field 'vipBackTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.check_vip_tv, "field 'checkVipTv' and method 'onViewClicked'");
        target.checkVipTv = Utils.castView(view, R.id.check_vip_tv, "field 'checkVipTv'", TextView.class);
        checkVipView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Both grids must be NestFullGridView instances in the layout; any other view class fails
        // the type check.
        target.middleGridView = Utils.findRequiredViewAsType(source, R.id.mine_fragment_middle_grid_view, "field 'middleGridView'", NestFullGridView.class);
        target.bottomGridView = Utils.findRequiredViewAsType(source, R.id.mine_fragment_grid_view, "field 'bottomGridView'", NestFullGridView.class);
        view = Utils.findRequiredView(source, R.id.mine_set_iv, "field 'setIv' and method 'onViewClicked'");
        target.setIv = Utils.castView(view, R.id.mine_set_iv, "field 'setIv'", ImageView.class);
        setView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.signStateTv = Utils.findRequiredViewAsType(source, R.id.sign_state_tv, "field 'signStateTv'", TextView.class);
        target.authStatusTv = Utils.findRequiredViewAsType(source, R.id.auth_status_tv, "field 'authStatusTv'", TextView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
        // Row containers from here on only receive a click listener and are never assigned to a
        // fragment field, which is why their description names only the method.
        view = Utils.findRequiredView(source, R.id.mine_sign_ll, "method 'onViewClicked'");
        signView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.shell_ll, "method 'onViewClicked'");
        shellView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.gold_pea_ll, "method 'onViewClicked'");
        goldPeaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.balance_ll, "method 'onViewClicked'");
        balanceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.active_ll, "method 'onViewClicked'");
        activeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.contribution_ll, "method 'onViewClicked'");
        contributionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.all_profit_ll, "method 'onViewClicked'");
        allProfitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_video_ll, "method 'onViewClicked'");
        myVideoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_task_ll, "method 'onViewClicked'");
        myTaskView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The reference is copied into a local before the field is cleared, so the rest of the
        // method can still reach the fragment.
        MineFragment target = this.target;
        // This check makes a second unbind fail fast instead of dereferencing cleared fields.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // The field is cleared first, so even if a later step throws, this binding already counts
        // as unbound.
        this.target = null;

        // Setting the fragment's view fields to null lets the old views be collected once the view
        // is gone; any later use of them in the fragment hits a null.
        target.statusLl = null;
        target.avatarIv = null;
        target.nameTv = null;
        target.userIdTv = null;
        target.shellTv = null;
        target.goldenBeanTv = null;
        target.balanceTv = null;
        target.activeTv = null;
        target.contributionTv = null;
        target.profitTv = null;
        target.mineLevelTv = null;
        target.vipFrontTv = null;
        target.vipContentTv = null;
        target.vipBackTv = null;
        target.checkVipTv = null;
        target.middleGridView = null;
        target.bottomGridView = null;
        target.setIv = null;
        target.signStateTv = null;
        target.authStatusTv = null;
        target.refreshLayout = null;

        // Each anonymous listener captures target, so removing the listeners stops the old view
        // tree from keeping the fragment reachable.
        avatarView.setOnClickListener(null);
        avatarView = null;
        nameView.setOnClickListener(null);
        nameView = null;
        levelView.setOnClickListener(null);
        levelView = null;
        checkVipView.setOnClickListener(null);
        checkVipView = null;
        setView.setOnClickListener(null);
        setView = null;
        signView.setOnClickListener(null);
        signView = null;
        shellView.setOnClickListener(null);
        shellView = null;
        goldPeaView.setOnClickListener(null);
        goldPeaView = null;
        balanceView.setOnClickListener(null);
        balanceView = null;
        activeView.setOnClickListener(null);
        activeView = null;
        contributionView.setOnClickListener(null);
        contributionView = null;
        allProfitView.setOnClickListener(null);
        allProfitView = null;
        myVideoView.setOnClickListener(null);
        myVideoView = null;
        myTaskView.setOnClickListener(null);
        myTaskView = null;
    }
}
