/*
 * Holds five String properties that are read and written only through accessors. No constructor is
 * declared, so Java supplies a no-argument one and every property starts null. The
 * serialVersionUID literal equals the one in User, which is allowed because each class's constant
 * is compared only against streams of that same class.
 */
package com.garletro.distributionplatform.entity;

import java.io.Serializable;

public class VesionEntity implements Serializable{
	private static final long serialVersionUID = -5720936522790052624L;
	private String appversion;
	private String channelid;
	private String apppath;
	private String qrcodepath;
	private String appupdate;
	public String getApppath() {
		return apppath;
	}
	public String getAppupdate() {
		return appupdate;
	}
	public String getAppversion() {
		return appversion;
	}
	public String getChannelid() {
		return channelid;
	}
	public String getQrcodepath() {
		return qrcodepath;
	}
	public void setApppath(String apppath) {
		this.apppath = apppath;
	}
	public void setAppupdate(String appupdate) {
		this.appupdate = appupdate;
	}
	public void setAppversion(String appversion) {
		this.appversion = appversion;
	}
	public void setChannelid(String channelid) {
		this.channelid = channelid;
	}
	public void setQrcodepath(String qrcodepath) {
		this.qrcodepath = qrcodepath;
	}
	@Override
	public String toString() {
		// Includes all five properties; one that is null is printed as the text "null".
		return "VesionEntity [appversion=" + appversion + ", channelid="
				+ channelid + ", apppath=" + apppath + ", qrcodepath="
				+ qrcodepath + ", appupdate=" + appupdate + "]";
	}
	
}
