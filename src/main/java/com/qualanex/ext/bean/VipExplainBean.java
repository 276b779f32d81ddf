/*
 * Holds a single string, vipExplain, behind a plain getter and setter.
 */
package com.qualanex.ext.bean;

public class VipExplainBean {
    private String vipExplain;
    public String getVipExplain() {
        return vipExplain;
    }

    public void setVipExplain(String vipExplain) {
        this.vipExplain = vipExplain;
    }
}
