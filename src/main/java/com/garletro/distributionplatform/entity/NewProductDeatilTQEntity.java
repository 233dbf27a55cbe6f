/*
 * Serializable carrier of four string values, each with one getter and setter and no validation.
 */
package com.garletro.distributionplatform.entity;

import java.io.Serializable;

/**  
 *
 * 赠送(捆绑\)礼包和名称
*/ 
public class NewProductDeatilTQEntity implements Serializable {
	private String addCredit;
	/**
	 * These fields are camelCase, unlike the lowercase siblings, so the accessor is getGameId and
	 * not getGameid; any name-based mapping must match this spelling.
	 */
	private String gameId;
	private String giftname;
	private String giftypeid;
	public String getAddCredit() {
		return addCredit;
	}
	public String getGameId() {
		return gameId;
	}
	public String getGiftname() {
		return giftname;
	}
	public String getGiftypeid() {
		return giftypeid;
	}
	public void setAddCredit(String addCredit) {
		this.addCredit = addCredit;
	}
	public void setGameId(String gameId) {
		this.gameId = gameId;
	}
	public void setGiftname(String giftname) {
		this.giftname = giftname;
	}
	public void setGiftypeid(String giftypeid) {
		this.giftypeid = giftypeid;
	}
	
}
