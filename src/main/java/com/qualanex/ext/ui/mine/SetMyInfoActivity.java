/*
 * Edits one profile text value, chosen by the request_code extra, and returns it to the caller.
 * Code 101 edits a nickname capped at 12 characters; code 103 edits a value returned under
 * "wechat_id". The done button checks for non-empty input, sets result code 400 with the extra,
 * and finishes.
 */
package com.qualanex.ext.ui.mine;

import android.content.Intent;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qsystem.xingdongvideo.R;
import com.qualanex.toolslibrary.base.BaseActivity;

public class SetMyInfoActivity extends BaseActivity {

    @BindView(R.id.my_info_et)
    EditText myInfoEt;

    @Override
    protected int getLayoutId() {
        return R.layout.set_my_info_activity;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        String title = getIntent().getStringExtra("title");
        // Defaults to -1 when absent. Any code other than 101 or 103 leaves the hint unset and
        // makes the done button do nothing.
        int requestCode = getIntent().getIntExtra("request_code",-1);

        if (requestCode == 101){  //设置昵称
            myInfoEt.setHint("\u8bf7\u8f93\u5165\u6635\u79f0");
            // LengthFilter applies to typed and pasted text alike: pasting 15 characters keeps the
            // first 12.
            InputFilter[] filters = {new InputFilter.LengthFilter(12)};
            myInfoEt.setFilters(filters);
        }else if (requestCode == 103){
            myInfoEt.setHint("\u8bf7\u8f93\u5165\u5fae\u4fe1\u53f7");
        }


        // A null or empty title extra becomes an empty title. requestCode is read inside the
        // listener, so it must stay effectively final.
        setTopTitle(TextUtils.isEmpty(title) ? "" : title, "\u5b8c\u6210", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (requestCode == 101){  //设置昵称
                    String nickname = myInfoEt.getText().toString().trim();
                    if (TextUtils.isEmpty(nickname)){
                        showToast("\u8bf7\u8f93\u5165\u6635\u79f0");
                        return;
                    }
                    Intent intent = new Intent();
                    intent.putExtra("nickname",nickname);
                    setResult(400,intent);
                    finish();
                }else if (requestCode == 103){
                    String wechat = myInfoEt.getText().toString().trim();
                    if (TextUtils.isEmpty(wechat)){
                        showToast("\u8bf7\u8f93\u5165\u5fae\u4fe1\u53f7");
                        return;
                    }
                    Intent intent = new Intent();
                    intent.putExtra("wechat_id",wechat);
                    setResult(400,intent);
                    finish();
                }
            }
        });

        initTopBack();
    }
}
