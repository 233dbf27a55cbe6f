/*
 * Serializable bean carrying a response. It holds a return code and message plus account values:
 * total credit, trade number id, level name, experience, potins, user name and phone number. All
 * fields are strings, null after the no-argument constructor, and filled by setters. toString
 * prints every field in declaration order, showing null for unset ones.
 */
package com.garletro.distributionplatform.entity;

import java.io.Serializable;

/**
 * 用户状态实体类
 */
public class StateEntity implements Serializable {

	private static final long serialVersionUID = -5720936522790052624L;
	public StateEntity() {}
	/** 返回值代码 */
	private  String retcode;
	/**
	 * Stored independently of retcode; nothing in this class ties the two together.
	 */
	private  String message;
	
	private  String totalredit;
	private  String tradenoid;
	private  String levelname;
	private String userexp;
	/**
	 * Spelled potins here and in getPotins/setPotins, so any mapping by bean property name must
	 * use that spelling.
	 */
	private String potins;
	private String username;
	/**
	 * Kept as a String, so leading zeros and a plus sign survive unchanged.
	 */
	private	String phoneNumber;
	public String getLevelname() {
		return levelname;
	}
	public String getMessage() {
		return message;
	}
	public String getPhoneNumber() {
		return phoneNumber;
	}
	public String getPotins() {
		return potins;
	}
	public String getRetcode() {
		return retcode;
	}
	public String getTotalredit() {
		return totalredit;
	}
	public String getTradenoid() {
		return tradenoid;
	}
	public String getUserexp() {
		return userexp;
	}
	public String getUsername() {
		return username;
	}
	public void setLevelname(String levelname) {
		this.levelname = levelname;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}
	public void setPotins(String potins) {
		this.potins = potins;
	}
	public void setRetcode(String retcode) {
		this.retcode = retcode;
	}
	public void setTotalredit(String totalredit) {
		this.totalredit = totalredit;
	}
	public void setTradenoid(String tradenoid) {
		this.tradenoid = tradenoid;

	}
	public void setUserexp(String userexp) {
		this.userexp = userexp;
	}
	public void setUsername(String username) {
		this.username = username;
	}
	@Override
	public String toString() {
		return "StateEntity [retcode=" + retcode + ", message=" + message
				+ ", totalredit=" + totalredit + ", tradenoid=" + tradenoid
				+ ", levelname=" + levelname + ", userexp=" + userexp
				+ ", potins=" + potins + ", username=" + username
				+ ", phoneNumber=" + phoneNumber + "]";
	}

}
