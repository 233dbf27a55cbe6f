/*
 * Holds five string fields of figures for one app, each with a plain getter and setter, and
 * declares no serialVersionUID. Counts such as completeusercounts and usercount stay as text, and
 * as strings "9" sorts above "10", so numeric checks need a parse that handles null.
 */
package com.garletro.distributionplatform.entity;

import java.io.Serializable;

public class JJTGEntity implements Serializable {
	private	String	advanced;//应用id
	private	String	appid;	//应用的名称
	private	String	completeusercounts;	//应用当前完成
	private	String	credit;
	private		String usercount;//申请人数
	public String getAdvanced() {
		return advanced;
	}
	public String getAppid() {
		return appid;
	}
	public String getCompleteusercounts() {
		return completeusercounts;
	}
	public String getCredit() {
		return credit;
	}
	public String getUsercount() {
		return usercount;
	}
	public void setAdvanced(String advanced) {
		this.advanced = advanced;
	}
	public void setAppid(String appid) {
		this.appid = appid;
	}
	public void setCompleteusercounts(String completeusercounts) {
		this.completeusercounts = completeusercounts;
	}
	public void setCredit(String credit) {
		this.credit = credit;
	}
	public void setUsercount(String usercount) {
		this.usercount = usercount;
	}

}
