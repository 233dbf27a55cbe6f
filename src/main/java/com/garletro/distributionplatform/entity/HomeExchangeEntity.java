/*
 * Bundles four strings for one exchange record: user name, cash amount, operation time and a note.
 * Each is null until its setter runs. With no declared serialVersionUID, the derived stream
 * version changes whenever members change.
 */
package com.garletro.distributionplatform.entity;

import java.io.Serializable;

/**
 * 首页话费兑换记录数据实体
 *
 */
public class HomeExchangeEntity implements Serializable{
	private String username;
	private String casemoney;
	private String optime;
	private String meno;
	
	public String getCasemoney() {
		return casemoney;
	}
	public String getMeno() {
		return meno;
	}
	public String getOptime() {
		return optime;
	}
	public String getUsername() {
		return username;
	}
	public void setCasemoney(String casemoney) {
		this.casemoney = casemoney;
	}
	public void setMeno(String meno) {
		this.meno = meno;
	}
	public void setOptime(String optime) {
		this.optime = optime;
	}
	public void setUsername(String username) {
		this.username = username;
	}
	
}
