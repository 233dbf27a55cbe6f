/*
 * Gson model of one campaign task, linked to its AdCreative both by adCreativeId and by a nested
 * AdCreative object. Every field is bound by @SerializedName, and Gson writes fields directly, so
 * the paired setters setIsValid and setValid do not affect parsing. It is Serializable without a
 * declared serialVersionUID, so the runtime derives one from the class shape, and any structural
 * change stops previously serialized instances from being read.
 */
package com.prirenia.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

public class CampaignAdTask implements Serializable{

    @SerializedName("Id")
    private long id;
    @SerializedName("WhenFinishId")
    private long whenFinishId;
    @SerializedName("AdCreativeId")
    private long adCreativeId;
    @SerializedName("TaskName")
    private String taskName;
    @SerializedName("TaskPoint")
    private int taskPoint;
    @SerializedName("TaskOrder")
    private int taskOrder;
    @SerializedName("TaskType")
    private int taskType;
    /**
     * UpdateOn and CreateOn are parsed into Date by Gson. RestApiTask uses a plain new Gson(), and
     * a date string it cannot read fails the whole response, which then comes back as an error
     * result.
     */
    @SerializedName("UpdateOn")
    private Date updateOn;
    @SerializedName("CreateOn")
    private Date createOn;
    @SerializedName("CreateBy")
    private long createBy;
    @SerializedName("IsValid")
    private boolean isValid;
    /**
     * Unlike the other keys, this one starts lowercase, and Gson matches keys case-sensitively, so
     * it must arrive spelled exactly afterFinishFirst.
     */
    @SerializedName("afterFinishFirst")
    private long afterFinishFirst;
    @SerializedName("IconUrl")
    private String IconUrl;
    @SerializedName("AdCreative")
    private AdCreative AdCreative;

    public CampaignAdTask() {
    }

    public AdCreative getAdCreative() {
        return AdCreative;
    }

    public long getAdCreativeId() {
        return adCreativeId;
    }

    public long getAfterFinishFirst() {
        return afterFinishFirst;
    }

    public long getCreateBy() {
        return createBy;
    }

    public Date getCreateOn() {
        return createOn;
    }

    public String getIconUrl() {
        return IconUrl;
    }

    public long getId() {
        return id;
    }

    public String getTaskName() {
        return taskName;
    }

    public int getTaskOrder() {
        return taskOrder;
    }

    public int getTaskPoint() {
        return taskPoint;
    }

    public int getTaskType() {
        return taskType;
    }

    public Date getUpdateOn() {
        return updateOn;
    }

    public long getWhenFinishId() {
        return whenFinishId;
    }

    /**
     * Reads the same field that both setIsValid and setValid write.
     */
    public boolean isValid() {
        return isValid;
    }

    public void setAdCreative(com.prirenia.beans.AdCreative adCreative) {
        AdCreative = adCreative;
    }

    public void setAdCreativeId(long adCreativeId) {
        this.adCreativeId = adCreativeId;
    }

    public void setAfterFinishFirst(long afterFinishFirst) {
        this.afterFinishFirst = afterFinishFirst;
    }

    public void setCreateBy(long createBy) {
        this.createBy = createBy;
    }

    public void setCreateOn(Date createOn) {
        this.createOn = createOn;
    }

    public void setIconUrl(String iconUrl) {
        IconUrl = iconUrl;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIsValid(boolean valid) {
        isValid = valid;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public void setTaskOrder(int taskOrder) {
        this.taskOrder = taskOrder;
    }

    public void setTaskPoint(int taskPoint) {
        this.taskPoint = taskPoint;
    }

    public void setTaskType(int taskType) {
        this.taskType = taskType;
    }

    public void setUpdateOn(Date updateOn) {
        this.updateOn = updateOn;
    }

    public void setValid(boolean valid) {
        isValid = valid;
    }

    public void setWhenFinishId(long whenFinishId) {
        this.whenFinishId = whenFinishId;
    }

    /**
     * Includes the full toString of the nested AdCreative, which itself prints its firstTask, so
     * the output can grow large.
     */
    @Override
    public String toString() {
        return "CampaignAdTask{" +
                "id=" + id +
                ", whenFinishId=" + whenFinishId +
                ", adCreativeId=" + adCreativeId +
                ", taskName='" + taskName + '\'' +
                ", taskPoint=" + taskPoint +
                ", taskOrder=" + taskOrder +
                ", taskType=" + taskType +
                ", updateOn=" + updateOn +
                ", createOn=" + createOn +
                ", createBy=" + createBy +
                ", isValid=" + isValid +
                ", afterFinishFirst=" + afterFinishFirst +
                ", IconUrl='" + IconUrl + '\'' +
                ", AdCreative=" + AdCreative +
                '}';
    }
}
