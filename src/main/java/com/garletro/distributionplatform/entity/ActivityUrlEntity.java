/*
 * Holds one web link for an activity in a serializable bean; the empty constructor leaves it null,
 * and the one-argument constructor sets it at creation.
 */
package com.garletro.distributionplatform.entity;

import java.io.Serializable;

/**
 * 活动advertisement实体类.
 */
public class ActivityUrlEntity implements Serializable {

	private static final long serialVersionUID = -5720936522790052624L;

  
   private String adcontent;//网页链接

public ActivityUrlEntity(){
	super();
}



public ActivityUrlEntity(String adcontent) {
	super();
	this.adcontent = adcontent;
}



public String getAdcontent() {
	return adcontent;
}



public void setAdcontent(String adcontent) {
	this.adcontent = adcontent;
}




   
   
}
