/*
 * Holds one rule entry as four serializable string fields with plain accessors. The three-argument
 * constructor sets id, credit and opentime but leaves memo null until setMemo runs.
 */
package com.garletro.distributionplatform.entity;

import java.io.Serializable;

public class GameRulesEntity implements Serializable{

	/**
	 * Shares the explicit serial version that several other entities in this package also declare.
	 */
	private static final long serialVersionUID = -5720936522790052624L;

   private String id;//id
   private String credit;//新规积分奖励
   private String opentime;//开放时间
   
   private String memo; //备注,第一条为推荐阅读

public GameRulesEntity(){
	super();
}



public GameRulesEntity(String id, String credit, String opentime) {
	super();
	this.id = id;
	this.credit = credit;
	this.opentime = opentime;
	
}



public String getCredit() {
	return credit;
}



public String getId() {
	return id;
}



public String getMemo() {
	return memo;
}



public String getOpentime() {
	return opentime;
}



public void setCredit(String credit) {
	this.credit = credit;
}



public void setId(String id) {
	this.id = id;
}



public void setMemo(String memo) {
	this.memo = memo;
}



public void setOpentime(String opentime) {
	this.opentime = opentime;
}

   
   
}
