/*
 * Carries one user's account, profile, contact and payout details as a Serializable bean of String
 * properties. They are set through the constructor or setters and read through getters. Nothing is
 * validated: each property holds whatever text, empty string or null the caller supplies. The
 * fixed serialVersionUID ties serialized forms to this exact constant.
 */
package com.garletro.distributionplatform.entity;

import java.io.Serializable;

public class User implements Serializable {
	/**
	 * Changing this constant makes objects serialized under the old value fail to deserialize with
	 * an InvalidClassException.
	 */
	private static final long serialVersionUID = -5720936522790052624L;
	/**
	 * Each field defaults to null, and the no-argument constructor leaves it that way.
	 */
	private String id;
	private String username;
	private String loginpwd;
	private String imei;
	private String regdate;
	private String phonenumber;
	private String sex;
	private String age;
	private String area;
	private String userimage;
	private String memo;
	private String channelid;
	private String bankcard;
	private String bankusername;
	private String bankname;
	private String ailpayaccount;
	private String ailpayname;
	private String message;
	private String qq;
	private String isneworold;
	private String isneworold2;
	/**
	 * This field is capitalised, unlike its siblings. The accessors are still named getUserLevel
	 * and setUserLevel, and the field appears as UserLevel in the toString output.
	 */
	private String UserLevel;
	public User() {
	}
	/**
	 * Takes twenty-three String parameters purely by position. Callers must follow the declared
	 * parameter order exactly, because swapping two Strings still compiles and puts values into
	 * the wrong fields.
	 */
	public User(String id, String username, String loginpwd, String imei,
			String regdate, String phonenumber, String sex, String age,
			String area, String userimage, String memo, String channelid,
			String bankcard, String bankusername, String bankname,
			String ailpayaccount, String ailpayname, String message,
			String extra, String qq, String isneworold, String isneworold2,
			String userLevel) {
		this.id = id;
		this.username = username;
		this.loginpwd = loginpwd;
		this.imei = imei;
		this.regdate = regdate;
		this.phonenumber = phonenumber;
		this.sex = sex;
		this.age = age;
		this.area = area;
		this.userimage = userimage;
		this.memo = memo;
		this.channelid = channelid;
		this.bankcard = bankcard;
		this.bankusername = bankusername;
		this.bankname = bankname;
		this.ailpayaccount = ailpayaccount;
		this.ailpayname = ailpayname;
		this.message = message;
		this.qq = qq;
		this.isneworold = isneworold;
		this.isneworold2 = isneworold2;
		// The field name differs from the parameter name only in the case of its first letter, so
		// this plain assignment reaches the field without needing this.
		UserLevel = userLevel;
	}
	/**
	 * Static accessor for the fixed serialization constant; it reads no instance state and needs
	 * no instance.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	/**
	 * Getters return the stored references as they are, so any property that was never set comes
	 * back as null.
	 */
	public String getAge() {
		return age;
	}
	public String getAilpayaccount() {
		return ailpayaccount;
	}
	public String getAilpayname() {
		return ailpayname;
	}
	public String getArea() {
		return area;
	}
	public String getBankcard() {
		return bankcard;
	}
	public String getBankname() {
		return bankname;
	}
	public String getBankusername() {
		return bankusername;
	}
	public String getChannelid() {
		return channelid;
	}
	public String getId() {
		return id;
	}
	public String getImei() {
		return imei;
	}
	public String getIsneworold() {
		return isneworold;
	}
	public String getIsneworold2() {
		return isneworold2;
	}
	public String getLoginpwd() {
		return loginpwd;
	}
	public String getMemo() {
		return memo;
	}
	public String getMessage() {
		return message;
	}
	public String getPhonenumber() {
		return phonenumber;
	}
	public String getQq() {
		return qq;
	}
	public String getRegdate() {
		return regdate;
	}
	public String getSex() {
		return sex;
	}
	public String getUserLevel() {
		return UserLevel;
	}
	public String getUserimage() {
		return userimage;
	}
	public String getUsername() {
		return username;
	}
	/**
	 * Setters store whatever is passed, with no trimming, parsing or null check, so later readers
	 * must handle empty or malformed text.
	 */
	public void setAge(String age) {
		this.age = age;
	}
	public void setAilpayaccount(String ailpayaccount) {
		this.ailpayaccount = ailpayaccount;
	}
	public void setAilpayname(String ailpayname) {
		this.ailpayname = ailpayname;
	}
	public void setArea(String area) {
		this.area = area;
	}
	public void setBankcard(String bankcard) {
		this.bankcard = bankcard;
	}
	public void setBankname(String bankname) {
		this.bankname = bankname;
	}
	public void setBankusername(String bankusername) {
		this.bankusername = bankusername;
	}
	public void setChannelid(String channelid) {
		this.channelid = channelid;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setImei(String imei) {
		this.imei = imei;
	}
	public void setIsneworold(String isneworold) {
		this.isneworold = isneworold;
	}
	public void setIsneworold2(String isneworold2) {
		this.isneworold2 = isneworold2;
	}
	public void setLoginpwd(String loginpwd) {
		this.loginpwd = loginpwd;
	}
	public void setMemo(String memo) {
		this.memo = memo;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	public void setPhonenumber(String phonenumber) {
		this.phonenumber = phonenumber;
	}
	public void setQq(String qq) {
		this.qq = qq;
	}
	public void setRegdate(String regdate) {
		this.regdate = regdate;
	}
	public void setSex(String sex) {
		this.sex = sex;
	}
	public void setUserLevel(String userLevel) {
		UserLevel = userLevel;
	}
	public void setUserimage(String userimage) {
		this.userimage = userimage;
	}
	public void setUsername(String username) {
		this.username = username;
	}
	@Override
	public String toString() {
		// Concatenates the properties in declaration order and prints unset ones as the text
		// "null".
		return "User [id=" + id + ", username=" + username + ", loginpwd="
				+ loginpwd + ", imei=" + imei + ", regdate=" + regdate
				+ ", phonenumber=" + phonenumber + ", sex=" + sex + ", age="
				+ age + ", area=" + area + ", userimage=" + userimage
				+ ", memo=" + memo + ", channelid=" + channelid + ", bankcard="
				+ bankcard + ", bankusername=" + bankusername + ", bankname="
				+ bankname + ", ailpayaccount=" + ailpayaccount
				+ ", ailpayname=" + ailpayname + ", message=" + message
				+ ", qq=" + qq + ", isneworold=" + isneworold
				+ ", isneworold2=" + isneworold2 + ", UserLevel=" + UserLevel
				+ "]";
	}
	
	
}
