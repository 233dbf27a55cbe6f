/*
 * Serializable carrier of seventeen string values, each with a getter and a setter and no other
 * behaviour. Every value is kept as text, including those whose names suggest counts, sizes or
 * flags, so nothing here parses, validates or defaults it, and a field never set reads as null. No
 * serialVersionUID is declared, so adding, removing or retyping a field changes the derived id and
 * breaks older serialized copies.
 */
package com.garletro.distributionplatform.entity;

import java.io.Serializable;

/** 
 *
 * app 详细信息标题部分 
 */

public class NewProductDeatilTitleEntity implements Serializable {
	/**
	 * downcounts and todaydowncounts are independent, so setting one never updates the other, and
	 * nothing keeps one at or below the other.
	 */
	private String downcounts;
	private String gamead;
	private String gameid;
	private String gamelogo;
	private String gamemoney;
	private String gamename;
	private String gamepacketaddress;
	/**
	 * The size stays as text, so any unit or formatting in the string is kept exactly as set.
	 */
	private String gamepacketsize;
	private String gamesafe;
	private String gameupdatetime;
	private String gameversion;
	/**
	 * Both is-prefixed fields hold strings, not booleans, so callers must compare the text and
	 * decide how to treat null.
	 */
	private String isdown;
	private String isqd;
	private String packagename;
	/**
	 * The field and accessor names match those in MyPointsEntity, so a value can be copied between
	 * the two with matching getter and setter.
	 */
	private String personalpoints;//积分
	private String showmax;
	private String todaydowncounts;
	public String getDowncounts() {
		return downcounts;
	}
	public String getGamead() {
		return gamead;
	}
	public String getGameid() {
		return gameid;
	}
	public String getGamelogo() {
		return gamelogo;
	}
	public String getGamemoney() {
		return gamemoney;
	}
	public String getGamename() {
		return gamename;
	}
	public String getGamepacketaddress() {
		return gamepacketaddress;
	}
	public String getGamepacketsize() {
		return gamepacketsize;
	}
	public String getGamesafe() {
		return gamesafe;
	}
	public String getGameupdatetime() {
		return gameupdatetime;
	}
	public String getGameversion() {
		return gameversion;
	}
	public String getIsdown() {
		return isdown;
	}
	public String getIsqd() {
		return isqd;
	}
	public String getPackagename() {
		return packagename;
	}
	public String getPersonalpoints() {
		return personalpoints;
	}
	public String getShowmax() {
		return showmax;
	}
	public String getTodaydowncounts() {
		return todaydowncounts;
	}
	public void setDowncounts(String downcounts) {
		this.downcounts = downcounts;
	}
	public void setGamead(String gamead) {
		this.gamead = gamead;
	}
	public void setGameid(String gameid) {
		this.gameid = gameid;
	}
	public void setGamelogo(String gamelogo) {
		this.gamelogo = gamelogo;
	}
	public void setGamemoney(String gamemoney) {
		this.gamemoney = gamemoney;
	}
	public void setGamename(String gamename) {
		this.gamename = gamename;
	}
	public void setGamepacketaddress(String gamepacketaddress) {
		this.gamepacketaddress = gamepacketaddress;
	}
	public void setGamepacketsize(String gamepacketsize) {
		this.gamepacketsize = gamepacketsize;
	}
	public void setGamesafe(String gamesafe) {
		this.gamesafe = gamesafe;
	}
	public void setGameupdatetime(String gameupdatetime) {
		this.gameupdatetime = gameupdatetime;
	}
	public void setGameversion(String gameversion) {
		this.gameversion = gameversion;
	}
	public void setIsdown(String isdown) {
		this.isdown = isdown;
	}
	public void setIsqd(String isqd) {
		this.isqd = isqd;
	}
	public void setPackagename(String packagename) {
		this.packagename = packagename;
	}
	public void setPersonalpoints(String personalpoints) {
		this.personalpoints = personalpoints;
	}
	public void setShowmax(String showmax) {
		this.showmax = showmax;
	}
	public void setTodaydowncounts(String todaydowncounts) {
		this.todaydowncounts = todaydowncounts;
	}
	
	
	
}
