/*
 * Holds twelve String properties describing one account, amount, time and state record, exposed
 * only through getters and setters. No constructor is declared, so the implicit no-argument one
 * leaves every property null until a setter runs. It is Serializable under a fixed
 * serialVersionUID.
 */
package com.garletro.distributionplatform.entity;

import java.io.Serializable;

public class WithdrawalHistoryEntity implements Serializable{
	/**
	 * This literal equals the one in User and VesionEntity, which is allowed because each class's
	 * constant is compared only against streams of that class. Changing it makes previously
	 * serialized objects of this class unreadable.
	 */
	private static final long serialVersionUID = -5720936522790052624L;
	private String ailpayaccount;
	private String bankaccount;
	private String bankname;
	private String bankusername;
	/**
	 * The amount is held as text, so a value such as "12.50" must be parsed before any arithmetic;
	 * nothing here rejects non-numeric input.
	 */
	private String casemoney;
	private String id;
	private String meno;
	private String moreoptime;
	private String optime;
	private String phonenumber;
	private String state;
	private String username;
	/**
	 * Getters return stored references unchanged, null when never set.
	 */
	public String getAilpayaccount() {
		return ailpayaccount;
	}
	public String getBankaccount() {
		return bankaccount;
	}
	public String getBankname() {
		return bankname;
	}
	public String getBankusername() {
		return bankusername;
	}
	public String getCasemoney() {
		return casemoney;
	}
	public String getId() {
		return id;
	}
	public String getMeno() {
		return meno;
	}
	public String getMoreoptime() {
		return moreoptime;
	}
	public String getOptime() {
		return optime;
	}
	public String getPhonenumber() {
		return phonenumber;
	}
	public String getState() {
		return state;
	}
	public String getUsername() {
		return username;
	}
	/**
	 * Setters store the value as given, without validation.
	 */
	public void setAilpayaccount(String ailpayaccount) {
		this.ailpayaccount = ailpayaccount;
	}
	public void setBankaccount(String bankaccount) {
		this.bankaccount = bankaccount;
	}
	public void setBankname(String bankname) {
		this.bankname = bankname;
	}
	public void setBankusername(String bankusername) {
		this.bankusername = bankusername;
	}
	public void setCasemoney(String casemoney) {
		this.casemoney = casemoney;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setMeno(String meno) {
		this.meno = meno;
	}
	public void setMoreoptime(String moreoptime) {
		this.moreoptime = moreoptime;
	}
	public void setOptime(String optime) {
		this.optime = optime;
	}
	public void setPhonenumber(String phonenumber) {
		this.phonenumber = phonenumber;
	}
	public void setState(String state) {
		this.state = state;
	}
	public void setUsername(String username) {
		this.username = username;
	}
	
	
	
}
