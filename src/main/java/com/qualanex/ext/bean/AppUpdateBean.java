/*
 * Holder for update metadata: version text, a forced flag, a description and a download URL, all
 * stored as given.
 */
package com.qualanex.ext.bean;

public class AppUpdateBean {

    private String version;
    /**
     * isForced is a boxed Integer that may be null, so a comparison like isForced == 1 unboxes it
     * and throws NullPointerException when unset.
     */
    private Integer isForced;
    private String updateDescription;
    private String upgradeUrl;

    public String getVersion() {
        return version;
    }



    public Integer getIsForced() {
        return isForced;
    }

    public String getUpdateDescription() {
        return updateDescription;
    }

    public String getUpgradeUrl() {
        return upgradeUrl;
    }



    public void setVersion(String version) {
        this.version = version;
    }


    public void setIsForced(Integer isForced) {
        this.isForced = isForced;
    }

    public void setUpdateDescription(String updateDescription) {
        this.updateDescription = updateDescription;
    }

    public void setUpgradeUrl(String upgradeUrl) {
        this.upgradeUrl = upgradeUrl;
    }


}
