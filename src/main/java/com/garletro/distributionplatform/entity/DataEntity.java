/*
 * Wraps a single update-time string in a serializable bean; the value stays as text and is null
 * until it is set.
 */
package com.garletro.distributionplatform.entity;

import java.io.Serializable;

/**
 * 更新数据网络对象.
 *
 */
public class DataEntity implements Serializable {
    private String appupdatetime;//应用更新时间

    public void setAppupdatetime(String appupdatetime) {
        this.appupdatetime = appupdatetime;
    }

    public String getAppupdatetime() {
        return appupdatetime;
    }
}
