/*
 * Unlike the other beans it is not Serializable. It holds what CheckUpdate uses: appUrl is
 * downloaded, versionName is compared and shown in the title, versionDescription fills the dialog
 * body, and forcedUpgrade picks the one-button dialog and adds the updateFinish callback.
 * CheckUpdate never reads versionCode.
 */
package com.galbelio.tmc.beanZJ;

/**
 * 需要更新的版本信息
 */
public class VersionEntity {
    private String appUrl;
    private boolean forcedUpgrade;
    private int versionCode;
    private String versionName;
    private String versionDescription;

    public String getAppUrl() {
        return appUrl;
    }

    public void setAppUrl(String appUrl) {
        this.appUrl = appUrl;
    }

    public boolean isForcedUpgrade() {
        return forcedUpgrade;
    }

    public void setForcedUpgrade(boolean forcedUpgrade) {
        this.forcedUpgrade = forcedUpgrade;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getVersionDescription() {
        return versionDescription;
    }

    public void setVersionDescription(String versionDescription) {
        this.versionDescription = versionDescription;
    }
}
