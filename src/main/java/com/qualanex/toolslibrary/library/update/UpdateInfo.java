/*
 * Serializable holder for one available app update: the download address, whether the update is
 * forced, the release notes and the version text. Being Serializable lets it be passed as an
 * Intent extra.
 */
package com.qualanex.toolslibrary.library.update;

import java.io.Serializable;

/**
 * 版本更新信息，放在Intent的"apkUpdate"里交给更新页
 */
public class UpdateInfo implements Serializable {

    private String downloadUrl;
    private boolean force;
    private String description;
    private String version;

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public boolean isForce() {
        return force;
    }

    public void setForce(boolean force) {
        this.force = force;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
