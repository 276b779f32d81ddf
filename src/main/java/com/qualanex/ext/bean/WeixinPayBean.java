package com.qualanex.ext.bean;

/**
 * 微信支付签名（PayResultBean.wxpay_sign）；没有代码读取其中的字段
 */
public class WeixinPayBean {
}
