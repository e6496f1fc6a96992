/*
 * Response body of the version-check request. It holds the update details in object next to the
 * status inherited from BaseResponse, and MainActivity reads both before offering an update.
 */
package com.galbelio.tmc.beanZJ.Response;

import com.galbelio.tmc.ZJBase.BaseResponse;

/**
 * 检测版本更新返回值的实例
 */
public class CheckVersionResonse  extends BaseResponse {

    private UploadObj object;

    public UploadObj getObject() {
        return object;
    }

    public void setObject(UploadObj object) {
        this.object = object;
    }

    @Override
    public String toString() {
        return "CheckVersionResonse{" +
                "object=" + object +
                ", status=" + status +
                '}';
    }
}
