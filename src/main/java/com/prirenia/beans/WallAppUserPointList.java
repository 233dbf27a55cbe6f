/*
 * Gson wrapper that reads the JSON List array into WallAppUserPoint objects. The getter and
 * setmWallAppUserPointList both act on that one field.
 */
package com.prirenia.beans;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WallAppUserPointList {


    @SerializedName("List")
    private List<WallAppUserPoint> mWallAppUserPoint;

    public WallAppUserPointList() {
    }

    public List<WallAppUserPoint> getWallAppUserPointList() {
        return mWallAppUserPoint;
    }

    public void setmWallAppUserPointList(List<WallAppUserPoint> list) {
        this.mWallAppUserPoint = list;
    }
}
