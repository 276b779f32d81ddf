/*
 * Holds one int flag, is_exist, which reads 0 until set.
 */
package com.qualanex.ext.bean;

public class CheckPhoneBean {

    private int is_exist;

    public int getIs_exist() {
        return is_exist;
    }

    public void setIs_exist(int is_exist) {
        this.is_exist = is_exist;
    }
}
