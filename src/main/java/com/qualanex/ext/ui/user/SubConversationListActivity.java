/*
 * Shows a sub-conversation list screen. It adds a list fragment with a custom adapter into the
 * content container. It then reads the launch URI's type query parameter to pick a top title. When
 * the base activity's frame layout exists, it paints that layout grey and lets content run under a
 * transparent status bar. Missing URI data or a missing type keeps the fragment but skips the
 * title and styling.
 */
package com.qualanex.ext.ui.user;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;

import com.qsystem.xingdongvideo.R;
import com.qualanex.toolslibrary.base.BaseActivity;
import com.qualanex.toolslibrary.utils.StatusBarUtils;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.SubConversationListFragment;

public class SubConversationListActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.sub_conversation_list_activity;
    }

    @Override
    protected void initView() {
        // The fragment is added before any intent checks, so it appears even when the early
        // returns below skip the title and styling.
        SubConversationListFragment fragment = new UserConversationListFragment();
        fragment.setAdapter(new UserConversationListAdapter(RongContext.getInstance()));
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.rong_content, fragment);
        transaction.commit();

        Intent intent = getIntent();
        if (intent.getData() == null) {
            return;
        }
        // Type is lower-cased so that, for example, type=GROUP still matches the "group" branch; a
        // null type stays null and ends setup below.
        String type = intent.getData().getQueryParameter("type");
        if (type != null) {
            type = type.toLowerCase();
        }
        String targetId = intent.getData().getQueryParameter("targetId");
        if (!TextUtils.isEmpty(targetId)) {
            targetId = targetId.toLowerCase();
        }
        String title = "";
        if (type == null) {
            return;
        }
        // Any type not matched by these branches, including an empty string, falls through to the
        // final default title.
        if ("group".equals(type)) {
            title = "\u7fa4\u7ec4";
        } else if ("private".equals(type)) {
            title = "\u6211\u7684\u79c1\u4eba\u4f1a\u8bdd";
        } else if ("discussion".equals(type)) {
            title = "\u6211\u7684\u8ba8\u8bba\u7ec4";
        } else if ("system".equals(type)) {
            title = "\u7cfb\u7edf\u6d88\u606f";
            if (RongIM.getInstance() != null && !TextUtils.isEmpty(targetId)) {
                "SupportStaff".equals(targetId);
            }
        } else {
            title = "\u804a\u5929";
        }

        setTopTitle(title);
        // frameLayout comes from the base activity; when it is null the title is still set, but no
        // background or status bar changes apply.
        if (frameLayout == null) {
            return;
        }
        frameLayout.setBackgroundColor(Color.parseColor("#efefef"));
        // From KitKat on, the status bar is made fully transparent and the frame layout gets a
        // status bar margin so its content is not drawn under the bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            StatusBarUtils.setStatusBarAlpha(this, 0);
            StatusBarUtils.addStatusBarMargin(frameLayout);
        }

        // From Marshmallow on, the layout extends behind the status bar, and the light-status-bar
        // flag asks for dark status icons so they stay visible over the light background.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
