/*
 * Serializable bean for an installed game record, holding id, name, package size, logo, package
 * name, install time, personal points, credit state and type id as strings. The constructor takes
 * the same eight-argument shape as ProductEntity's and sets id, name, size and logo from it, with
 * the package name from its last argument. Install time, points, credit state and type id come
 * only from setters and are null until then.
 */
package com.garletro.distributionplatform.entity;

import java.io.Serializable;

/**
 * 商品安装详细
 */
public class ProductInstallEntity implements Serializable{
	/**
	 * Same stream version id as the other entities in this package.
	 */
	private static final long serialVersionUID = -5720936522790052624L;
    public ProductInstallEntity(){}
	/** 游戏ID */
	private String id;
	/** 游戏名称 */
	private String gamename;
	/** 游戏大小*/
	private String gamepacketsize;	
	/**
	 * Copied from the constructor's sixth argument or from setGamelogo.
	 */
	private String gamelogo;	
	/**  游戏包名*/
	private String packagename;	
	/** 安装时间*/
	private String installtime;
	/** 个人积分*/
	private String personalpoints;	
	/**积分状态*/
	private String creditstate;
	/**
	 * Set only through setTypeid; neither constructor touches it.
	 */
	private String typeid;	
	/**
	 * Fills the id, name, size, logo and package-name fields; all other fields of this class start
	 * null.
	 */
	public ProductInstallEntity(String id, String gamename, String gamestar,
			String gamepacketsize, String gametypename,String gamelogo,
			String gamepacketaddress,String packagename) {
		super();
		this.id = id;
		this.gamename = gamename;
		this.gamepacketsize = gamepacketsize;
		this.gamelogo = gamelogo;
		this.packagename=packagename;
	}
	public String getCreditstate() {
		return creditstate;
	}
	public String getGamelogo() {
		return gamelogo;
	}
	public String getGamename() {
		return gamename;
	}
	public String getGamepacketsize() {
		return gamepacketsize;
	}
	public String getId() {
		return id;
	}
	public String getInstalltime() {
		return installtime;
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
	public void setCreditstate(String creditstate) {
		this.creditstate = creditstate;
	}
	public void setGamelogo(String gamelogo) {
		this.gamelogo = gamelogo;
	}
	public void setGamename(String gamename) {
		this.gamename = gamename;
	}
	public void setGamepacketsize(String gamepacketsize) {
		this.gamepacketsize = gamepacketsize;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setInstalltime(String installtime) {
		this.installtime = installtime;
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
