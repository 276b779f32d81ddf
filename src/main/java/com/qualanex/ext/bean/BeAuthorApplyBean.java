/*
 * Holder for a nullable Integer cost and a description string, both stored and returned unchanged;
 * cost is null until set.
 */
package com.qualanex.ext.bean;

public class BeAuthorApplyBean {

    private Integer cost;
    private String desc;

    public Integer getCost() {
        return cost;
    }

    public String getDesc() {
        return desc;
    }

    public void setCost(Integer cost) {
        this.cost = cost;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
