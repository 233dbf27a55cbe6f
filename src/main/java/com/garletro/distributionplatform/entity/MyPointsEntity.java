/*
 * Serializable record of six string values, each with a plain getter and setter and no validation;
 * an unset field reads as null, and numeric or time-like values stay unparsed text.
 */
package com.garletro.distributionplatform.entity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class structure, and any field
 * change makes earlier serialized copies unreadable.
 */
public class MyPointsEntity implements Serializable {
	private String gameid;
	private String gamelogo;
	private String gamename;
	private String id;
	private String installedtime;
	private String personalpoints;

	public String getGameid() {
		return gameid;
	}

	public String getGamelogo() {
		return gamelogo;
	}

	public String getGamename() {
		return gamename;
	}

	public String getId() {
		return id;
	}

	public String getInstalledtime() {
		return installedtime;
	}

	public String getPersonalpoints() {
		return personalpoints;
	}

	public void setGameid(String gameid) {
		this.gameid = gameid;
	}

	public void setGamelogo(String gamelogo) {
		this.gamelogo = gamelogo;
	}

	public void setGamename(String gamename) {
		this.gamename = gamename;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setInstalledtime(String installedtime) {
		this.installedtime = installedtime;
	}

	public void setPersonalpoints(String personalpoints) {
		this.personalpoints = personalpoints;
	}
}
