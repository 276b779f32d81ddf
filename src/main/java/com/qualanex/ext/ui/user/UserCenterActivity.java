/*
 * Opens a user's home page by copying three string extras from the launching intent into the
 * arguments of a new UserHomeCenterFragment, then placing that fragment in the container view.
 */
package com.qualanex.ext.ui.user;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import butterknife.ButterKnife;

import com.qualanex.toolslibrary.base.BaseActivity;
import com.yalantis.ucrop.R;

public class UserCenterActivity extends BaseActivity {
    private String userId;
    private String friendListId;
    private String userName;
    @Override
    protected int getLayoutId() {
        return com.qsystem.xingdongvideo.R.layout.user_center_activity;
    }
    @Override
    protected void initView() {
        ButterKnife.bind(this);
        userId = getIntent().getStringExtra("id");
        friendListId = getIntent().getStringExtra("friend_list_id");
        userName = getIntent().getStringExtra("user_name");
        // Extras are passed through unchecked under the same keys; a missing extra becomes a null
        // argument.
        Fragment fg=new UserHomeCenterFragment();
        Bundle bd=new Bundle();
        bd.putString("id",userId);
        bd.putString("friend_list_id",friendListId);
        bd.putString("user_name",userName);
        fg.setArguments(bd);
        // replace removes any fragment already in the container before adding this one.
        getSupportFragmentManager().beginTransaction().replace(R.id.container,fg).commit();
    }
}
