/*
 * Serializable holder for one pushed message: three strings with getters and setters, and a
 * toString that prints each one in single quotes, so a null field shows as 'null'. Being
 * Serializable lets instances travel in an Intent or Bundle.
 */
package com.galbelio.tmc.beanZJ;

import java.io.Serializable;

/**
 * 推送消息列表的一条消息
 */
public class JpushMsgEntity implements Serializable {
    private String name;
    private String tsnr;
    private String dateCreated;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTsnr() {
        return tsnr;
    }

    public void setTsnr(String tsnr) {
        this.tsnr = tsnr;
    }

    public String getDateCreated() {
        return dateCreated;
    }

    public void setDateCreated(String dateCreated) {
        this.dateCreated = dateCreated;
    }

    @Override
    public String toString() {
        return "JpushMsgEntity{" +
                "name='" + name + '\'' +
                ", tsnr='" + tsnr + '\'' +
                ", dateCreated='" + dateCreated + '\'' +
                '}';
    }
}
