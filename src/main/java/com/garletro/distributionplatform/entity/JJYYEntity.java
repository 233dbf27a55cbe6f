/*
 * Holds five string fields of figures for one app, including download and completion counts, with
 * plain accessors and no declared serialVersionUID. The counts are text, and compared as strings
 * "900" ranks above "1200", so numeric order needs a parse that handles null.
 */
package com.garletro.distributionplatform.entity;

import java.io.Serializable;

public class JJYYEntity implements Serializable{
    private String advanced;//活跃度
    private String appcount;//机锋市场下载量
    private String appid; //应用的名称
    private String completeappcounts; //应用当前完成
    private String credit;//积分
	public String getAdvanced() {
		return advanced;
	}
	public String getAppcount() {
		return appcount;
	}
	public String getAppid() {
		return appid;
	}
	public String getCompleteappcounts() {
		return completeappcounts;
	}
	public String getCredit() {
		return credit;
	}
	public void setAdvanced(String advanced) {
		this.advanced = advanced;
	}
	public void setAppcount(String appcount) {
		this.appcount = appcount;
	}
	public void setAppid(String appid) {
		this.appid = appid;
	}
	public void setCompleteappcounts(String completeappcounts) {
		this.completeappcounts = completeappcounts;
	}
	public void setCredit(String credit) {
		this.credit = credit;
	}

}
