/*
 * Response wrapper that holds a list of push message entities in object, on top of the base
 * response. Its toString prints only the list, not the inherited status.
 */
package com.galbelio.tmc.beanZJ.Response;

import com.galbelio.tmc.ZJBase.BaseResponse;
import com.galbelio.tmc.beanZJ.JpushMsgEntity;

import java.util.List;

/**
 * <Jpush回调返回> <br>
 */
public class JpushResponse extends BaseResponse{

    private List<JpushMsgEntity> object;

    public List<JpushMsgEntity> getObject() {
        return object;
    }

    public void setObject(List<JpushMsgEntity> object) {
        this.object = object;
    }

    @Override
    public String toString() {
        return "JpushResponse{" +
                "object=" + object +
                '}';
    }
}
