/*
 * Serializable bean for one share-history row, holding credit, registration date, user name and
 * user state as strings. It has only the implicit no-argument constructor, so every value arrives
 * through setters and stays null until then.
 */
package com.garletro.distributionplatform.entity;

import java.io.Serializable;

/**
 * 分享详细历史
 */
public class ShareDetailHistoryEntity implements Serializable {

	/**
	 * Same version id as the sibling entities; altering it breaks deserialization of stored
	 * instances.
	 */
	private static final long serialVersionUID = -5720936522790052624L;
	/** 积分*/
	private String credit;
	/** 注册日期*/
	private String regDate;
	/** 用户姓名*/
	private String userName;
	/** 用户状态*/
	private String userstate;
	public String getCredit() {
		return credit;
	}
	public String getRegDate() {
		return regDate;
	}
	public String getUserName() {
		return userName;
	}
	public String getUserstate() {
		return userstate;
	}
	public void setCredit(String credit) {
		this.credit = credit;

	}
	public void setRegDate(String regDate) {
		this.regDate = regDate;
	}
	public void setUserName(String userName) {
		this.userName = userName;

	}
	public void setUserstate(String userstate) {
		this.userstate = userstate;
	}
	
	
}
