/*
 * Serializable holder of three string values with plain accessors and no validation or conversion.
 */
package com.garletro.distributionplatform.entity;

import java.io.Serializable;

public class PointCardEntity implements Serializable {
	/**
	 * This fixed version id keeps serialized copies compatible when the class is rebuilt without
	 * field changes.
	 */
	private static final long serialVersionUID = -5720936522790052624L;
	private String credit;
	private String gamename;
	private String gamenum;

	public String getCredit() {
		return credit;
	}

	public String getGamename() {
		return gamename;
	}

	public String getGamenum() {
		return gamenum;
	}

	public void setCredit(String credit) {
		this.credit = credit;
	}

	public void setGamename(String gamename) {
		this.gamename = gamename;
	}

	public void setGamenum(String gamenum) {
		this.gamenum = gamenum;
	}
}
