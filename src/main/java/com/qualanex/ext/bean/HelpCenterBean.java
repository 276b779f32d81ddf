/*
 * A single-field holder. url is only read through its getter and nothing sets it in code.
 */
package com.qualanex.ext.bean;

/**
 * 帮助中心页面地址
 */
public class HelpCenterBean {

    private String url;

    public String getUrl() {
        return url;
    }
}
