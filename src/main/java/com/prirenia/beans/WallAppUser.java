/*
 * Gson model of one user record per device and app, holding an integer Balance. Fields map by
 * @SerializedName and Gson fills them directly, so the setters matter only for code that builds
 * instances by hand.
 */
package com.prirenia.beans;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class WallAppUser {

    @SerializedName("Id")
    private long id;

    @SerializedName("DeviceId")
    private long deviceId;

    @SerializedName("AppId")
    private long appId;

    @SerializedName("Balance")
    private int balance;

    /**
     * The JSON key Date lands in updateDate, so searching for the key name will not find this
     * field.
     */
    @SerializedName("Date")
    private Date updateDate;

    @SerializedName("CreateOn")
    private Date createOn;


    public WallAppUser() {
    }

    public long getAppId() {
        return appId;
    }

    public int getBalance() {
        return balance;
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

    public Date getUpdateDate() {
        return updateDate;
    }

    public void setAppId(long appId) {
        this.appId = appId;
    }

    public void setBalance(int balance) {
        this.balance = balance;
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

    public void setUpdateDate(Date updateDate) {
        this.updateDate = updateDate;
    }
}
