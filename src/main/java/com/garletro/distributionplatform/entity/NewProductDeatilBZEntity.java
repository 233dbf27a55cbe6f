/*
 * Serializable carrier of eight string values, each with one getter and one setter. No field is
 * checked, trimmed or converted, so every value, including any that holds a number or a time,
 * reaches callers exactly as it was set, or as null if never set.
 */
package com.garletro.distributionplatform.entity;

import java.io.Serializable;

/**
 * @Description 任务详情  档次
 */
public class NewProductDeatilBZEntity implements Serializable{
	private String credit;
	private String gameid;
	private String gameprice;
	/**
	 * Stored as text like every other field; the setter accepts null or any string without
	 * checking.
	 */
	private String isstate;
	private String memo;
	/**
	 * opentime and opentimes are separate fields, so setting one never changes the other.
	 */
	private String opentime;
	private String opentimes;
	private String perappcredit;
	public String getCredit() {
		return credit;
	}
	public String getGameid() {
		return gameid;
	}
	public String getGameprice() {
		return gameprice;
	}
	public String getIsstate() {
		return isstate;
	}
	public String getMemo() {
		return memo;
	}
	public String getOpentime() {
		return opentime;
	}
	public String getOpentimes() {
		return opentimes;
	}
	public String getPerappcredit() {
		return perappcredit;
	}
	public void setCredit(String credit) {
		this.credit = credit;
	}
	public void setGameid(String gameid) {
		this.gameid = gameid;
	}
	public void setGameprice(String gameprice) {
		this.gameprice = gameprice;
	}
	public void setIsstate(String isstate) {
		this.isstate = isstate;
	}
	public void setMemo(String memo) {
		this.memo = memo;
	}
	public void setOpentime(String opentime) {
		this.opentime = opentime;
	}
	public void setOpentimes(String opentimes) {
		this.opentimes = opentimes;
	}
	public void setPerappcredit(String perappcredit) {
		this.perappcredit = perappcredit;
	}
	
	
}
