/*
 * Builds a vertical column in code with a title, a masked numeric field and a cancel text. It
 * passes the field's text to the listener once six digits are typed.
 */
package com.qualanex.ext.widgets.paypsdview;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 支付密码输入：输满 6 位数字即交给 PayPasswordListener；“取消”关闭
 */
public class PayPasswordView extends LinearLayout {
    private static final int LENGTH = 6;

    public PayPasswordView(Context context, final PayPasswordListener listener) {
        super(context);
        setOrientation(VERTICAL);
        setPadding(40, 40, 40, 40);
        TextView title = new TextView(context);
        title.setText("请输入安全密码");
        title.setGravity(Gravity.CENTER);
        addView(title);
        final EditText password = new EditText(context);
        password.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // The length filter caps input at LENGTH, so the completion check matches only when the
        // field is exactly full.
        password.setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        password.setGravity(Gravity.CENTER);
        addView(password);
        TextView cancel = new TextView(context);
        cancel.setText("取消");
        cancel.setGravity(Gravity.CENTER);
        cancel.setPadding(0, 30, 0, 0);
        // Cancel only calls the listener; closing whatever holds this view is left to the
        // listener.
        cancel.setOnClickListener(v -> listener.onCancel());
        addView(cancel);
        password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires each time the text reaches six digits, including again after a digit is
                // deleted and retyped. The field is not cleared here.
                if (s.length() == LENGTH) {
                    listener.onPasswordComplete(s.toString());
                }
            }
        });
    }
}
