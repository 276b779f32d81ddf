/*
 * Holds one label entry as five strings, read and written through plain accessors with no
 * validation or conversion.
 */
package com.qualanex.ext.bean;

public class LabelListBean {

    private String id;
    private String label;
    /**
     * userCount is a String, so sorting or summing it needs parsing; compared as text, "10" sorts
     * before "9".
     */
    private String userCount;
    private String nicknames;
    private String createdAt;


    public String getCreatedAt() {
        return createdAt;
    }

    public String getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }

    public String getNicknames() {
        return nicknames;
    }

    public String getUserCount() {
        return userCount;
    }



    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setNicknames(String nicknames) {
        this.nicknames = nicknames;
    }

    public void setUserCount(String userCount) {
        this.userCount = userCount;
    }
}
