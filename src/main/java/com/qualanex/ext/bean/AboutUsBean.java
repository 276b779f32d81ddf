/*
 * Plain mutable holder for three URL strings. Each field has one getter and one setter with no
 * checks or defaults, so a getter returns null until its setter is called.
 */
package com.qualanex.ext.bean;

public class AboutUsBean {

    private String aboutUsUrl;
    private String contactUsUrl;
    private String updateContentUrl;

    public String getAboutUsUrl() {
        return aboutUsUrl;
    }

    public String getContactUsUrl() {
        return contactUsUrl;
    }

    public String getUpdateContentUrl() {
        return updateContentUrl;
    }

    public void setAboutUsUrl(String aboutUsUrl) {
        this.aboutUsUrl = aboutUsUrl;
    }

    public void setContactUsUrl(String contactUsUrl) {
        this.contactUsUrl = contactUsUrl;
    }

    public void setUpdateContentUrl(String updateContentUrl) {
        this.updateContentUrl = updateContentUrl;
    }
}
