/*
 * Collects a signature text and hands it back to the caller. The done button rejects empty or
 * whitespace-only input with a toast. Otherwise it sets result code 400 with the trimmed text
 * under "signature" and finishes.
 */
package com.qualanex.ext.ui.mine;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qsystem.xingdongvideo.R;
import com.qualanex.toolslibrary.base.BaseActivity;

public class SetSignatureActivity extends BaseActivity {

    @BindView(R.id.signature_et)
    EditText signatureEt;

    @Override
    protected int getLayoutId() {
        return R.layout.set_signature_activity;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        // No length limit is set on this field; only emptiness is checked.
        setTopTitle("\u8bbe\u7f6e\u4e2a\u6027\u7b7e\u540d", "\u5b8c\u6210", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String singature = signatureEt.getText().toString().trim();
                if (TextUtils.isEmpty(singature)){
                    showToast("\u8bf7\u8f93\u5165\u4e2a\u6027\u7b7e\u540d");
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("signature",singature);
                setResult(400,intent);
                finish();
            }
        });

        initTopBack();
    }
}
