/*
 * Gson model of one status record keyed by Id, DeviceId, AppId and AdCreativeId, with the status
 * itself held as free text in apkStatus. Unlike most other models here it is not Serializable, so
 * it cannot be passed where a Serializable is required.
 */
package com.prirenia.beans;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class WallApkStatus  {
    @SerializedName("Id")
    private long id;
    @SerializedName("DeviceId")
    private long deviceId;
    @SerializedName("AppId")
    private long appId;
    @SerializedName("AdCreativeId")
    private long adCreativeId;
    @SerializedName("ApkStatus")
    private String apkStatus;
    /**
     * Parsed into Date by Gson, so a date string the Gson instance cannot read makes the whole
     * parse fail.
     */
    @SerializedName("CreateOn")
    private Date createOn;

    public WallApkStatus() {
    }

    public long getAdCreativeId() {
        return adCreativeId;
    }

    public String getApkStatus() {
        return apkStatus;
    }

    public long getAppId() {
        return appId;
    }

    public Date getCreateOn() {
        return createOn;
    }

    public long getDeviceId() {
        return deviceId;
    }

    public long getId() {
        return id;
    }

    public void setAdCreativeId(long adCreativeId) {
        this.adCreativeId = adCreativeId;
    }

    public void setApkStatus(String apkStatus) {
        this.apkStatus = apkStatus;
    }

    public void setAppId(long appId) {
        this.appId = appId;
    }

    public void setCreateOn(Date createOn) {
        this.createOn = createOn;
    }

    public void setDeviceId(long deviceId) {
        this.deviceId = deviceId;
    }

    public void setId(long id) {
        this.id = id;
    }
}
