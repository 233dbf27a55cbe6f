/*
 * Serializable bean summarising one month of task progress. It holds the month, the totalpotins
 * and wcpotins strings, a completion flag, the user's game counts, and further count and size
 * strings. The six-argument constructor fills the month, both points values, the flag and the two
 * gamescounts fields. gamecounts, wcgames and apkallsize stay null until set. iscomple is a
 * primitive boolean, so it defaults to false rather than null.
 */
package com.garletro.distributionplatform.entity;

import java.io.Serializable;

public class TaskHeaderProEntity implements Serializable {

	/** 月份 */
	private String months;

	private String totalpotins;

	private String wcpotins;

	/** 完成*/
	private boolean  iscomple;
	/** 用户游戏总数 */
	private String gamescounts;

	private String gamescountslg;
	private String gamecounts;
	private String wcgames;
	private String apkallsize;

	public String getWcgames() {
		return wcgames;
	}

	public void setWcgames(String wcgames) {
		this.wcgames = wcgames;
	}

	public String getApkallsize() {
		return apkallsize;
	}

	public void setApkallsize(String apkallsize) {
		this.apkallsize = apkallsize;
	}

	/**
	 * Declared after some accessors; its position has no effect, and only its value matters for
	 * serialization compatibility.
	 */
	private static final long serialVersionUID = -5720936522790052624L;

	public TaskHeaderProEntity() {
	}

	public TaskHeaderProEntity(String months, String totalpotins,
			String wcpotins, boolean iscomple, String gamescounts,
			String gamescountslg) {
		super();
		this.months = months;
		this.totalpotins = totalpotins;
		this.wcpotins = wcpotins;
		this.iscomple = iscomple;
		this.gamescounts = gamescounts;
		this.gamescountslg = gamescountslg;
	}

	public String getGamecounts() {
		return gamecounts;
	}

	public void setGamecounts(String gamecounts) {
		this.gamecounts = gamecounts;
	}

	public String getGamescounts() {
		return gamescounts;
	}

	public String getGamescountslg() {
		return gamescountslg;
	}

	public String getMonths() {
		return months;
	}

	public String getTotalpotins() {
		return totalpotins;
	}

	public String getWcpotins() {
		return wcpotins;
	}

	/**
	 * Uses the is prefix for a boolean, so the bean property is named iscomple.
	 */
	public boolean isIscomple() {
		return iscomple;
	}

	public void setGamescounts(String gamescounts) {
		this.gamescounts = gamescounts;
	}

	public void setGamescountslg(String gamescountslg) {
		this.gamescountslg = gamescountslg;
	}

	public void setIscomple(boolean iscomple) {
		this.iscomple = iscomple;
	}

	public void setMonths(String months) {
		this.months = months;
	}

	public void setTotalpotins(String totalpotins) {
		this.totalpotins = totalpotins;
	}

	public void setWcpotins(String wcpotins) {
		this.wcpotins = wcpotins;
	}

	/**
	 * Prints only the month, the two points values and the flag, so log lines leave out the game
	 * counts, wcgames and apkallsize.
	 */
	@Override
	public String toString() {
		return "TaskHeaderProEntity [months=" + months + ", totalpotins=" + totalpotins + ", wcpotins=" + wcpotins
				+ ", iscomple=" + iscomple + "]";
	}

}
