/*
 * Wraps a single text value read from the pay_config key and nothing else.
 */
package com.qualanex.ext.bean;

public class PayBean {

    private String pay_config;

    public String getPay_config() {
        return pay_config;
    }

    public void setPay_config(String pay_config) {
        this.pay_config = pay_config;
    }
}
