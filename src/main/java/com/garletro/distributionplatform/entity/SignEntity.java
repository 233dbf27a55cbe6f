/*
 * Serializable bean for sign-in results: the signed-in flag, personal points, and the signlxcount,
 * bcjf and mtjf values. All are strings set only through setters, because just the implicit
 * no-argument constructor exists.
 */
package com.garletro.distributionplatform.entity;

import java.io.Serializable;

/**
 * 签到实体类
 */
public class SignEntity implements Serializable{

	private static final long serialVersionUID = -5720936522790052624L;
	/** 用户是否签到*/
	private String isqd;
	/** 个人积分*/
	private String mypoints;
	/**
	 * Held as text, so no numeric parsing or range check happens here.
	 */
	private String signlxcount;
	private String bcjf;
	private String mtjf;
	public String getBcjf() {
		return bcjf;
	}
	public String getIsqd() {
		return isqd;
	}
	public String getMtjf() {
		return mtjf;
	}
	public String getMypoints() {
		return mypoints;
	}
	public String getSignlxcount() {
		return signlxcount;
	}
	public void setBcjf(String bcjf) {
		this.bcjf = bcjf;
	}
	public void setIsqd(String isqd) {
		this.isqd = isqd;

	}
	public void setMtjf(String mtjf) {
		this.mtjf = mtjf;
	}
	public void setMypoints(String mypoints) {
		this.mypoints = mypoints;

	}
	public void setSignlxcount(String signlxcount) {
		this.signlxcount = signlxcount;
	}
	
	
	
	
}
