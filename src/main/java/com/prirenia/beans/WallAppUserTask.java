package com.prirenia.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

/**
 * 用户已完成（进行中）的广告任务记录。
 */
public class WallAppUserTask implements Serializable {

    @SerializedName("AdTaskId")
    private long adTaskId;

    @SerializedName("UpdateOn")
    private Date updateOn;

    public long getAdTaskId() {
        return adTaskId;
    }

    public Date getUpdateOn() {
        return updateOn;
    }
}
