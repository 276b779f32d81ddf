/*
 * Holds two payment values: alipay_sign as plain text and wxpay_sign as a nested WeixinPayBean
 * object; either stays null until set.
 */
package com.qualanex.ext.bean;

public class PayResultBean {

    private String alipay_sign;
    private WeixinPayBean wxpay_sign;

    public String getAlipay_sign() {
        return alipay_sign;
    }

    public WeixinPayBean getWxpay_sign() {
        return wxpay_sign;
    }

    public void setAlipay_sign(String alipay_sign) {
        this.alipay_sign = alipay_sign;
    }

    public void setWxpay_sign(WeixinPayBean wxpay_sign) {
        this.wxpay_sign = wxpay_sign;
    }
}
