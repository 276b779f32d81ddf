/*
 * Callbacks for a cancelled or fully entered payment password.
 */
package com.qualanex.ext.widgets.paypsdview;

/**
 * 支付密码输入结果
 */
public interface PayPasswordListener {
    void onCancel();

    void onPasswordComplete(String password);
}
