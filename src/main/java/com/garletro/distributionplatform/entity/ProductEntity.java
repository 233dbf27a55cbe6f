/*
 * Serializable bean for one game entry, held entirely as strings. It holds the id, name, star
 * value, package size, type name, logo, packet address and package name, plus download state,
 * download time, join time, type id and personal points. The eight-argument constructor sets the
 * descriptive fields and the package name. Download time, state, join time, type id and points
 * stay null until their setters run. Getters and setters only store and return references.
 */
package com.garletro.distributionplatform.entity;

import java.io.Serializable;

/**
 * 商品
 */
public class ProductEntity implements Serializable{
	/**
	 * Same stream version id as the sibling entities; changing it makes deserialization of earlier
	 * serialized instances fail.
	 */
	private static final long serialVersionUID = -5720936522790052624L;
    public ProductEntity(){}
	/** 游戏ID */
	private String id;
	/** 游戏名称 */
	private String gamename;
	private String gamestar;
	/** 游戏大小*/
	private String gamepacketsize;	
	/** 游戏类型*/
	private String gametypename;	
	private String gamelogo;	
	private String gamepacketaddress;	
	
	/** 个人积分*/
	private String personalpoints;
	
	/**
	 * Filled by the constructor's last argument or by setPackagename.
	 */
	private String packagename;
	/**游戏的下载状态*/
	private String gamestate;
	/**下载时间*/
	private String downloadtime;
	
	/**入驻时间*/
	private String ontime;
	/**
	 * No constructor sets the type id; only setTypeid fills it.
	 */
	private String typeid;
	/**
	 * The package name comes last, after the packet address. All eight parameters are Strings, so
	 * the compiler cannot catch a swapped pair.
	 */
	public ProductEntity(String id, String gamename, String gamestar,
			String gamepacketsize, String gametypename,String gamelogo,
			String gamepacketaddress,String packagename) {
		super();
		this.id = id;
		this.gamename = gamename;
		this.gamestar = gamestar;
		this.gamepacketsize = gamepacketsize;
		this.gametypename=gametypename;
		this.gamelogo = gamelogo;
		this.gamepacketaddress = gamepacketaddress;
		this.packagename=packagename;
	}
	public String getDownloadtime() {
		return downloadtime;
	}
	public String getGamelogo() {
		return gamelogo;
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
	public String getGamestar() {
		return gamestar;
	}
	public String getGamestate() {
		return gamestate;
	}
	public String getGametypename() {
			return gametypename;
	}
	public String getId() {
		return id;
	}
	
	public String getOntime() {
		return ontime;
	}
	public String getPackagename() {
				return packagename;
	}
	public String getPersonalpoints() {
			return personalpoints;
	}
	public String getTypeid() {
		return typeid;
	}
	public void setDownloadtime(String downloadtime) {
		this.downloadtime = downloadtime;
	}
	public void setGamelogo(String gamelogo) {
		this.gamelogo = gamelogo;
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
	public void setGamestar(String gamestar) {
		this.gamestar = gamestar;
	}
	public void setGamestate(String gamestate) {
		this.gamestate = gamestate;
	}	
	public void setGametypename(String gametypename) {
		this.gametypename = gametypename;
	}	
	public void setId(String id) {
		this.id = id;
	}
	public void setOntime(String ontime) {
		this.ontime = ontime;
	}

	public void setPackagename(String packagename) {
		this.packagename = packagename;

	}

	public void setPersonalpoints(String personalpoints) {
		this.personalpoints = personalpoints;
	}
	public void setTypeid(String typeid) {
		this.typeid = typeid;

	}

	
}
