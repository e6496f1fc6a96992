/*
 * Serializable pair of an int code and a message string; toString prints both and quotes the
 * message, e.g. Status{code=0, msg='ok'}.
 */
package com.galbelio.tmc.beanZJ;

import java.io.Serializable;

/**
 * 服务端返回的状态
 */
public class Status implements Serializable {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    @Override
    public String toString() {
        return "Status{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                '}';
    }
}
