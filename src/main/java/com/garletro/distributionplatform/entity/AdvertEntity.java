/*
 * Describes one advertised app as a serializable bean of string fields. The four-argument
 * constructor sets only id, adname, adurl and gameid, and the other five fields stay null until
 * their setters run.
 */
package com.garletro.distributionplatform.entity;

import java.io.Serializable;

public class AdvertEntity implements Serializable{
	/**
	 * An explicit serial version fixes the stream identity, so a change to the fields does not by
	 * itself make older serialized instances unreadable; several other entities in this package
	 * declare the same value.
	 */
	private static final long serialVersionUID = -5720936522790052624L;
	private String id;//应用ID
	private String adname;//广告名称
	private String adurl;//可用的资源名称
	private String gameid;//adgroupid
	private String gamepacketsize;
	private String website;//adpackurl
	private String packagename;
	private String imgSize;
    private String typeid;//类型
	public AdvertEntity(String id, String adname, String adurl, String gameid) {
		super();
		this.id = id;
		this.adname = adname;
		this.adurl = adurl;
		this.gameid = gameid;
	}
	public AdvertEntity() {
		super();
	}
	/**
	 * The static accessor returns the serial version constant and reads no instance state.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	public String getAdname() {
		return adname;
	}
	public String getAdurl() {
		return adurl;
	}
	public String getGameid() {
		return gameid;
	}
	public String getGamepacketsize() {
		return gamepacketsize;
	}
	public String getId() {
		return id;
	}
	public String getImgSize() {
		return imgSize;
	}
	public String getPackagename() {
		return packagename;
	}

	public String getTypeid() {
		return typeid;
	}

	public String getWebsite() {
		return website;
	}

	public void setAdname(String adname) {
		this.adname = adname;
	}
	public void setAdurl(String adurl) {
		this.adurl = adurl;
	}

	public void setGameid(String gameid) {
		this.gameid = gameid;
	}

	public void setGamepacketsize(String gamepacketsize) {
		this.gamepacketsize = gamepacketsize;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setImgSize(String imgSize) {
		this.imgSize = imgSize;
	}

	public void setPackagename(String packagename) {
		this.packagename = packagename;
	}

	public void setTypeid(String typeid) {
		this.typeid = typeid;
	}

	public void setWebsite(String website) {
		this.website = website;
	}
	/**
	 * Builds a debug string from id, adname, adurl, gameid, packagename, website and typeid;
	 * gamepacketsize and imgSize do not appear in it.
	 */
	@Override
	public String toString() {
		return "AdvertEntity [id=" + id + ", adname=" + adname + ", adurl="
				+ adurl + ", gameid=" + gameid + ", packagename=" + packagename
				+ ", website=" + website + ", typeid=" + typeid + "]";
	}
	
	
	
}
