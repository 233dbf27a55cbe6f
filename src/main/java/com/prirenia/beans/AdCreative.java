/*
 * Gson model of one ad creative record. Each field is bound to a JSON key by @SerializedName, so
 * renaming a Java field leaves the mapping unchanged, but editing an annotation changes it. Gson
 * fills fields directly, so getters and setters play no part in parsing. It nests a list of
 * ImageInfor and a CampaignAdTask, and it is Serializable with a fixed serialVersionUID, so
 * serialized instances stay readable while the fields remain compatible.
 */
package com.prirenia.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AdCreative implements Serializable {

    private static final long serialVersionUID = 1505896128146772865L;

    @SerializedName("AppUrl")
    private String appUrl;//app 的downLoadUrl
    @SerializedName("TargetType")
    private int TargetType;
    @SerializedName("ImageList")
    private List<ImageInfor> ImageList;
    @SerializedName("Title")
    private String title;//任务title
    @SerializedName("Points")
    private int points;//获得的积分
    @SerializedName("SubTitle")
    private String SubTitle;
    @SerializedName("Introduce")
    private String Introduce;
    @SerializedName("Id")
    private int Id;
    @SerializedName("PackageName")
    private String packageName;
    @SerializedName("MainActivity")
    private String mainActivity;
    /**
     * Parsed as a float, so a FileSize value that is not numeric fails the whole parse.
     */
    @SerializedName("FileSize")
    private float fileSize;

    @SerializedName("FirstTask")
    private CampaignAdTask firstTask;

    public AdCreative() {
    }

    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    public String getAppUrl() {
        return appUrl;
    }

    /**
     * getDescription and getIntroduce read the same field, as do getSummary and getSubTitle, so
     * either name returns the JSON Introduce or SubTitle value.
     */
    public String getDescription() {
        return Introduce;
    }

    public float getFileSize() {
        return fileSize;
    }

    public CampaignAdTask getFirstTask() {
        return firstTask;
    }

    public int getId() {
        return Id;
    }

    public List<ImageInfor> getImageList() {
        return ImageList;
    }

    public String getIntroduce() {
        return Introduce;
    }

    public String getMainActivity() {
        return mainActivity;
    }

    public String getPackageName() {
        return packageName;
    }

    public int getPoints() {
        return points;
    }

    public String getSubTitle() {
        return SubTitle;
    }

    public String getSummary() {
        return SubTitle;
    }

    public int getTargetType() {
        return TargetType;
    }

    public String getTitle() {
        return title;
    }

    public void setAppUrl(String appUrl) {
        this.appUrl = appUrl;
    }

    /**
     * setDescription and setIntroduce write the same field, so whichever runs last wins.
     */
    public void setDescription(String description) {
        Introduce = description;
    }

    public void setFileSize(float fileSize) {
        this.fileSize = fileSize;
    }

    /**
     * Unboxes its argument, so passing null throws NullPointerException. Primitive arguments pick
     * the float overload instead.
     */
    public void setFileSize(Float fileSize) {
        this.fileSize = fileSize;
    }

    public void setFirstTask(CampaignAdTask firstTask) {
        this.firstTask = firstTask;
    }

    public void setId(int id) {
        Id = id;
    }

    public void setImageList(List<ImageInfor> imageList) {
        ImageList = imageList;
    }

    public void setIntroduce(String introduce) {
        Introduce = introduce;
    }

    public void setMainActivity(String mainActivity) {
        this.mainActivity = mainActivity;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public void setSubTitle(String subTitle) {
        SubTitle = subTitle;
    }

    public void setSummary(String summary) {
        SubTitle = summary;
    }

    public void setTargetType(int targetType) {
        TargetType = targetType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * ImageInfor has no toString of its own, so list entries print as class name and hash.
     * firstTask prints through CampaignAdTask.toString, which in turn prints its own AdCreative.
     */
    @Override
    public String toString() {
        return "AdCreative{" +
                "appUrl='" + appUrl + '\'' +
                ", TargetType=" + TargetType +
                ", ImageList=" + ImageList +
                ", title='" + title + '\'' +
                ", points=" + points +
                ", SubTitle='" + SubTitle + '\'' +
                ", Introduce='" + Introduce + '\'' +
                ", Id=" + Id +
                ", packageName='" + packageName + '\'' +
                ", mainActivity='" + mainActivity + '\'' +
                ", fileSize=" + fileSize +
                ", firstTask=" + firstTask +
                '}';
    }
}
