/*
 * Serializable holder for the version-check answer: an int updateFlag, the package URL, version
 * code and name, and a description. Nothing here enforces the flag's allowed values; any int is
 * stored as given, and an absent flag reads as 0.
 */
package com.galbelio.tmc.beanZJ.Response;

import java.io.Serializable;

/**
 * 检测版本更新返回的版本信息，updateFlag：0 无需更新，1 可选更新，2 强制更新
 */
public class UploadObj implements Serializable {
    private int updateFlag;
    private String appUrl;
    private int versionCode;
    private String versionName;
    private String versionDescription;

    public int getUpdateFlag() {
        return updateFlag;
    }

    public void setUpdateFlag(int updateFlag) {
        this.updateFlag = updateFlag;
    }

    public String getAppUrl() {
        return appUrl;
    }

    public void setAppUrl(String appUrl) {
        this.appUrl = appUrl;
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

    @Override
    public String toString() {
        // Ints print bare and strings in single quotes, e.g. a flag of 1 appears as updateFlag=1
        // followed by appUrl='...' and so on.
        return "UploadObj{" +
                "updateFlag=" + updateFlag +
                ", appUrl='" + appUrl + '\'' +
                ", versionCode=" + versionCode +
                ", versionName='" + versionName + '\'' +
                ", versionDescription='" + versionDescription + '\'' +
                '}';
    }
}
