/*
 * Holds one gift-pack record as plain String fields. It is filled either all at once through the
 * twelve-argument constructor or field by field through the setters, and read back through the
 * getters. Being Serializable, it can be written out whole, and both newLibao and scannerResult
 * carry instances of it.
 */
package com.garletro.distributionplatform.entity;

import java.io.Serializable;

/**
 *礼包接口实体
 *
 */
public class libao implements Serializable{
	/**
	 * Every field, including counts and credits, is kept as a String, so any parsing into numbers
	 * is left to whoever reads the value.
	 */
	private String id;
	private String gameid;
	private String giftname;
	private String addcredit;
	private String gamelogo;
//	礼包数量
	private String giftscount;
//	是否点过的判断
	private String giftcard;
//	礼包说明
	private String giftintroduction;
//	礼包减掉flog
	private String giftcredit;
//	是否开启平台
	private String state;
	private String giftypeid;
//	礼包使用
	private String giftUse;
	/**
	 * Leaves every field null, for code that creates the object first and then fills it through
	 * the setters.
	 */
	public libao() {
		super();
	}
	/**
	 * Arguments are assigned in the same order as the fields are declared, so positional callers
	 * must pass id first and giftUse last. All of them are Strings, so swapped positions still
	 * compile, and nothing is checked or trimmed.
	 */
	public libao(String id, String gameid, String giftname, String addcredit,
			String gamelogo, String giftscount, String giftcard,
			String giftintroduction, String giftcredit, String state,
			String giftypeid,String giftUse) {
		super();
		this.id = id;
		this.gameid = gameid;
		this.giftname = giftname;
		this.addcredit = addcredit;
		this.gamelogo = gamelogo;
		this.giftscount = giftscount;
		this.giftcard = giftcard;
		this.giftintroduction = giftintroduction;
		this.giftcredit = giftcredit;
		this.state = state;
		this.giftypeid = giftypeid;
		this.giftUse = giftUse;
	}
	public String getAddcredit() {
		return addcredit;
	}
	public String getGameid() {
		return gameid;
	}
	public String getGamelogo() {
		return gamelogo;
	}
	public String getGiftUse() {
		return giftUse;
	}
	public String getGiftcard() {
		return giftcard;
	}
	public String getGiftcredit() {
		return giftcredit;
	}
	public String getGiftintroduction() {
		return giftintroduction;
	}
	public String getGiftname() {
		return giftname;
	}
	public String getGiftscount() {
		return giftscount;
	}
	public String getGiftypeid() {
		return giftypeid;
	}
	public String getId() {
		return id;
	}
	public String getState() {
		return state;
	}
	/**
	 * Each setter replaces one field with no validation, so a record can hold any mix of set and
	 * null values.
	 */
	public void setAddcredit(String addcredit) {
		this.addcredit = addcredit;
	}
	public void setGameid(String gameid) {
		this.gameid = gameid;
	}
	public void setGamelogo(String gamelogo) {
		this.gamelogo = gamelogo;
	}
	public void setGiftUse(String giftUse) {
		this.giftUse = giftUse;
	}
	public void setGiftcard(String giftcard) {
		this.giftcard = giftcard;
	}
	public void setGiftcredit(String giftcredit) {
		this.giftcredit = giftcredit;
	}
	public void setGiftintroduction(String giftintroduction) {
		this.giftintroduction = giftintroduction;
	}
	public void setGiftname(String giftname) {
		this.giftname = giftname;
	}
	public void setGiftscount(String giftscount) {
		this.giftscount = giftscount;
	}
	public void setGiftypeid(String giftypeid) {
		this.giftypeid = giftypeid;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setState(String state) {
		this.state = state;
	}
	/**
	 * Lists all twelve fields in declaration order, and any null field prints as the text null.
	 */
	@Override
	public String toString() {
		return "libao [id=" + id + ", gameid=" + gameid + ", giftname="
				+ giftname + ", addcredit=" + addcredit + ", gamelogo="
				+ gamelogo + ", giftscount=" + giftscount + ", giftcard="
				+ giftcard + ", giftintroduction=" + giftintroduction
				+ ", giftcredit=" + giftcredit + ", state=" + state
				+ ", giftypeid=" + giftypeid + ", giftUse=" + giftUse + "]";
	}
	
}
