/*
 * Records one exchange of credit for cash as a serializable bean of seven string fields with plain
 * accessors. It has only the default constructor, so each field is null until set. Cash and credit
 * amounts stay as text, which leaves parsing and any rounding to callers.
 */
package com.garletro.distributionplatform.entity;

import java.io.Serializable;

public class GetHistoryEntity implements Serializable{
	private static final long serialVersionUID = -5720936522790052624L;
	private String id;
	private String exchangecash;
	private String opdatetime;
	private String exchangecredit;
	private String appusername;
	/**
	 * State is kept as raw text; this class puts no limit on its values.
	 */
	private String state;
	private String memo;
	/**
	 * The static accessor returns the declared serial version and touches no instance.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	public String getAppusername() {
		return appusername;
	}
	public String getExchangecash() {
		return exchangecash;
	}
	public String getExchangecredit() {
		return exchangecredit;
	}
	public String getId() {
		return id;
	}
	public String getMemo() {
		return memo;
	}
	public String getOpdatetime() {
		return opdatetime;
	}
	public String getState() {
		return state;
	}
	public void setAppusername(String appusername) {
		this.appusername = appusername;
	}
	public void setExchangecash(String exchangecash) {
		this.exchangecash = exchangecash;
	}
	public void setExchangecredit(String exchangecredit) {
		this.exchangecredit = exchangecredit;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setMemo(String memo) {
		this.memo = memo;
	}
	public void setOpdatetime(String opdatetime) {
		this.opdatetime = opdatetime;
	}
	public void setState(String state) {
		this.state = state;
	}
	
	
}
