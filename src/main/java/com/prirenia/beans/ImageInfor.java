/*
 * Gson model of one image entry in an AdCreative's ImageList. Every value, including Height,
 * Width, Id and IsValid, is kept as a String. Callers must therefore parse numbers and flags
 * themselves and handle null when a key is missing.
 */
package com.prirenia.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ImageInfor implements Serializable {

    @SerializedName("CampaignAdCreativeId")
    private String CampaignAdCreativeId;
    @SerializedName("CreateOn")
    private String CreateOn;
    @SerializedName("Height")
    private String Height;
    @SerializedName("Id")
    private String Id;
    @SerializedName("IsValid")
    private String IsValid;
    @SerializedName("Url")
    private String Url;
    /**
     * With no toString override, instances print as class name and hash code, which is what
     * AdCreative.toString shows for its image list.
     */
    @SerializedName("Width")
    private String Width;


    public String getCampaignAdCreativeId() {
        return CampaignAdCreativeId;
    }

    public String getCreateOn() {
        return CreateOn;
    }

    public String getHeight() {
        return Height;
    }

    public String getId() {
        return Id;
    }

    public String getIsValid() {
        return IsValid;
    }

    public String getUrl() {
        return Url;
    }

    public String getWidth() {
        return Width;
    }

    public void setCampaignAdCreativeId(String campaignAdCreativeId) {
        CampaignAdCreativeId = campaignAdCreativeId;
    }

    public void setCreateOn(String createOn) {
        CreateOn = createOn;
    }

    public void setHeight(String height) {
        Height = height;
    }

    public void setId(String id) {
        Id = id;
    }

    public void setIsValid(String isValid) {
        IsValid = isValid;
    }

    public void setUrl(String url) {
        Url = url;
    }

    public void setWidth(String width) {
        Width = width;
    }
}
