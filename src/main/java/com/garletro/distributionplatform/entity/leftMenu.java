/*
 * Holds four String values: a user name, a gold amount and two counts. They are filled by the
 * positional constructor or by setters after the empty constructor, and read through getters.
 */
package com.garletro.distributionplatform.entity;

import java.io.Serializable;

public class leftMenu implements Serializable{
	private String user_name;
	private String user_gold;
	private String download_count;
	private String massage_count;
	/**
	 * The counts and the gold amount arrive as text, for example "3", and are stored without
	 * parsing, so any arithmetic happens in callers.
	 */
	public leftMenu(String user_name, String user_gold,
			String download_count, String massage_count) {
		this.user_name = user_name;
		this.user_gold = user_gold;
		this.download_count = download_count;
		this.massage_count = massage_count;
	}
	/**
	 * Leaves all four values null until their setters run.
	 */
	public leftMenu() {
	}
	public String getDownload_count() {
		return download_count;
	}
	public String getMassage_count() {
		return massage_count;
	}
	public String getUser_gold() {
		return user_gold;
	}
	public String getUser_name() {
		return user_name;
	}
	public void setDownload_count(String download_count) {
		this.download_count = download_count;
	}
	public void setMassage_count(String massage_count) {
		this.massage_count = massage_count;
	}
	public void setUser_gold(String user_gold) {
		this.user_gold = user_gold;
	}
	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}
	
	
}
