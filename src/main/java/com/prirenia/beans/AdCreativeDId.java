/*
 * Holds a single DId string with accessors. toString prints it in quotes, so a null value shows as
 * DId='null'.
 */
package com.prirenia.beans;

public class AdCreativeDId {
    private String DId;

    public AdCreativeDId() {
    }

    public String getDId() {
        return DId;
    }

    public void setDId(String DId) {
        this.DId = DId;
    }

    @Override
    public String toString() {
        return "AdCreativeDId{" +
                "DId='" + DId + '\'' +
                '}';
    }
}
