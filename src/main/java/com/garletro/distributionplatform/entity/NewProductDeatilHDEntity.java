/*
 * Serializable carrier of eight string values exposed through getters and setters, with no logic
 * between them. The start and end values are independent strings, so nothing enforces an order
 * between them or any date format.
 */
package com.garletro.distributionplatform.entity;

import java.io.Serializable;

/**
 * @Description 任务详情  活动
 */
public class NewProductDeatilHDEntity implements Serializable {
	/**
	 * No serialVersionUID is declared, so the derived id changes whenever fields are added,
	 * removed or retyped, and older serialized copies then fail to load.
	 */
	private String endtime;
	private String gamePlatform;
	/**
	 * Kept as plain text; no URL parsing or validation happens here.
	 */
	private String link;
	private String luckyReward;
	private String memo;
	private String reward;
	private String startime;
	private String tittle;
	public String getEndtime() {
		return endtime;
	}
	public String getGamePlatform() {
		return gamePlatform;
	}
	public String getLink() {
		return link;
	}
	public String getLuckyReward() {
		return luckyReward;
	}
	public String getMemo() {
		return memo;
	}
	public String getReward() {
		return reward;
	}
	public String getStartime() {
		return startime;
	}
	public String getTittle() {
		return tittle;
	}
	public void setEndtime(String endtime) {
		this.endtime = endtime;
	}
	public void setGamePlatform(String gamePlatform) {
		this.gamePlatform = gamePlatform;
	}
	public void setLink(String link) {
		this.link = link;
	}
	public void setLuckyReward(String luckyReward) {
		this.luckyReward = luckyReward;
	}
	public void setMemo(String memo) {
		this.memo = memo;
	}
	public void setReward(String reward) {
		this.reward = reward;
	}
	public void setStartime(String startime) {
		this.startime = startime;
	}
	public void setTittle(String tittle) {
		this.tittle = tittle;
	}
	
	
	
	
}
