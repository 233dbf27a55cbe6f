/*
 * Gson model of one points entry for a device and app, holding the integer Point and two
 * timestamps. The JSON key Date fills acquireDate and CreateOn fills createOn. Gson parses both
 * into Date, so an unreadable date string fails the whole response.
 */
package com.prirenia.beans;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class WallAppUserPoint {

    @SerializedName("Id")
    private long id;

    @SerializedName("DeviceId")
    private long deviceId;

    @SerializedName("AppId")
    private long appId;

    /**
     * Because this is an int, a missing Point key leaves 0, which cannot be told apart from a real
     * zero.
     */
    @SerializedName("Point")
    private int point;

    @SerializedName("Date")
    private Date acquireDate;

    @SerializedName("CreateOn")
    private Date createOn;

    public WallAppUserPoint() {
    }

    public Date getAcquireDate() {
        return acquireDate;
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

    public int getPoint() {
        return point;
    }

    public void setAcquireDate(Date acquireDate) {
        this.acquireDate = acquireDate;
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

    public void setPoint(int point) {
        this.point = point;
    }
}
