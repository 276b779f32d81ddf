/*
 * Holds update-check values: two int flags, version strings and a url, each behind a plain getter
 * and setter with no comparison or parsing logic.
 */
package com.qualanex.ext.bean;

public class VersionBean {

    /**
     * forceUpdate and isUpdate are primitive ints, so they read as 0 when never set; the class
     * gives no other meaning to their values.
     */
    private int forceUpdate;
    private int isUpdate;
    private String newVersion;
    private String updateDescription;
    private String url;
    private String VersionCode;
    private String VersionCode_force;
    private String Version_force;

    public int getForceUpdate() {
        return forceUpdate;
    }

    public int getIsUpdate() {
        return isUpdate;
    }

    public String getNewVersion() {
        return newVersion;
    }

    public String getUpdateDescription() {
        return updateDescription;
    }

    public String getUrl() {
        return url;
    }

    public String getVersionCode() {
        return VersionCode;
    }

    public String getVersionCode_force() {
        return VersionCode_force;
    }

    public String getVersion_force() {
        return Version_force;
    }

    public void setForceUpdate(int forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public void setIsUpdate(int isUpdate) {
        this.isUpdate = isUpdate;
    }

    public void setNewVersion(String newVersion) {
        this.newVersion = newVersion;
    }

    public void setUpdateDescription(String updateDescription) {
        this.updateDescription = updateDescription;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVersionCode(String VersionCode) {
        this.VersionCode = VersionCode;
    }

    /**
     * The parameter differs from the field VersionCode_force only in the case of its first letter;
     * Java is case-sensitive, so the bare name on the left is the field and the assignment works
     * without this.
     */
    public void setVersionCode_force(String versionCode_force) {
        VersionCode_force = versionCode_force;
    }

    public void setVersion_force(String version_force) {
        Version_force = version_force;
    }
}
