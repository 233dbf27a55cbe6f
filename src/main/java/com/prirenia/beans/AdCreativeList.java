/*
 * Gson model of a response carrying a Data array of AdCreative objects plus a DId string. The
 * accessors call the list adCreativeList, but the JSON key stays Data.
 */
package com.prirenia.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AdCreativeList implements Serializable{

    @SerializedName("Data")
    private List<AdCreative> Data;
    @SerializedName("DId")
    private String DId;

    public List<AdCreative> getAdCreativeList () {
        return Data;
    }

    public String getDId() {
        return DId;
    }

    public void setAdCreativeList(List<AdCreative> adCreativeList) {
        Data = adCreativeList;
    }

    public void setDId(String DId) {
        this.DId = DId;
    }

}
