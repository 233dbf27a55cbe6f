/*
 * Holds one advert's listing data as twelve independent string fields, each read and written
 * through plain accessors with no validation or conversion. Credit and the validity period stay as
 * text, so any numeric or date handling falls to the caller.
 */
package com.garletro.distributionplatform.entity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the serialized form's version is computed from the class
 * structure and shifts whenever fields or methods change.
 */
public class AtvEntity implements Serializable {
	private	String id;//广告id
	private	String adtype;//广告类型
	private	String adtag;//广告标签
	/**
	 * Credit is a string that may be null, so converting it to a number needs a parse that copes
	 * with null and non-numeric text.
	 */
	private	String credit;//广告积分
	private	String adtitel;//广告标题
	private	String adintroduction;//广告简介
	private	String datevalidity;//广告有效期
	/**
	 * Any text is accepted here; nothing checks that the content is a well-formed URL.
	 */
	private	String adcontent;//广告内容（网址）
	private	String memo;//备注
	private	String logo;//logo
	private	String addatetime;//广告添加时间
	private	String addevelpores;//广告开发者公司
	

	public String getAdcontent() {
        return adcontent;
    }
    public String getAddatetime() {
        return addatetime;
    }
    public String getAddevelpores() {
        return addevelpores;
    }
    public String getAdintroduction() {
        return adintroduction;
    }
    public String getAdtag() {
        return adtag;
    }
    public String getAdtitel() {
        return adtitel;
    }

    public String getAdtype() {
        return adtype;
    }
    public String getCredit() {
        return credit;
    }
    public String getDatevalidity() {
        return datevalidity;
    }
	public String getId() {
		return id;
	}

    public String getLogo() {
        return logo;
    }
    public String getMemo() {
        return memo;
    }

    public void setAdcontent(String adcontent) {
        this.adcontent = adcontent;
    }

    public void setAddatetime(String addatetime) {
        this.addatetime = addatetime;
    }
    public void setAddevelpores(String addevelpores) {
        this.addevelpores = addevelpores;
    }
    public void setAdintroduction(String adintroduction) {
        this.adintroduction = adintroduction;
    }
    public void setAdtag(String adtag) {
        this.adtag = adtag;
    }
    public void setAdtitel(String adtitel) {
        this.adtitel = adtitel;
    }
    public void setAdtype(String adtype) {
        this.adtype = adtype;
    }

    public void setCredit(String credit) {
        this.credit = credit;
    }
    public void setDatevalidity(String datevalidity) {
        this.datevalidity = datevalidity;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }
    public void setMemo(String memo) {
        this.memo = memo;
    }
}
