/*
 * Carries one user's delivery record for an exchanged item as a serializable bean of ten string
 * fields. Each field has a plain getter and setter with no checks. Only the default constructor
 * exists, so every field is null until its setter runs. Nothing links one field to another;
 * callers fill them one at a time.
 */
package com.garletro.distributionplatform.entity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class structure, and adding or
 * removing a member changes it and stops older serialized instances from loading.
 */
public class AddressEntity implements Serializable {
	private	String id;
	private	String appusername;//应用平台用户名
	private	String address;//具体地址
	private	String realName;//真实姓名
	private	String telephone;//电话
	private	String postCode;//邮编
	private	String moreaddress;//具体详细地址--xxx省xxx市xxx区（县）xxx街道
	private	String memo;//备注
	private	String postDatetime;//添加快递信息时间
	private	String goodsId;//兑换物品的id
	

	public String getAddress() {
        return address;
    }
    public String getAppusername() {
        return appusername;
    }
    public String getGoodsId() {
        return goodsId;
    }
	public String getId() {
		return id;
	}
    public String getMemo() {
        return memo;
    }
    public String getMoreaddress() {
        return moreaddress;
    }
    public String getPostCode() {
        return postCode;
    }
    public String getPostDatetime() {
        return postDatetime;
    }

    public String getRealName() {
        return realName;
    }
    public String getTelephone() {
        return telephone;
    }

    public void setAddress(String address) {
        this.address = address;
    }
    public void setAppusername(String appusername) {
        this.appusername = appusername;
    }
    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setId(String id) {
        this.id = id;
    }
    public void setMemo(String memo) {
        this.memo = memo;
    }
    public void setMoreaddress(String moreaddress) {
        this.moreaddress = moreaddress;
    }
    public void setPostCode(String postCode) {
        this.postCode = postCode;
    }
    public void setPostDatetime(String postDatetime) {
        this.postDatetime = postDatetime;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }
    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }
}
