/*
 * Serializable base for response objects that carry a Status; toString prints only that status.
 */
package com.galbelio.tmc.ZJBase;

import com.galbelio.tmc.beanZJ.Status;

import java.io.Serializable;

public class BaseResponse implements Serializable{
    public Status status;

    @Override
    public String toString() {
        return "BaseResponse{" +
                "status=" + status +
                '}';
    }
}
