/*
 * Holds one ranking row made of a total-credit string, a user name and an id; it is not
 * serializable. Its three-argument constructor takes allcredit, then appusername, then id, so
 * swapped arguments still compile.
 */
package com.garletro.distributionplatform.entity;

/**
 * 排行榜实体类.
 *
 */
public class HeroEntity {
    private String allcredit;
    private String appusername;
    private String id;
    
    
	public HeroEntity() {
		super();
	}
	public HeroEntity(String allcredit, String appusername, String id) {
		super();
		this.allcredit = allcredit;
		this.appusername = appusername;
		this.id = id;
	}
	public String getAllcredit() {
		return allcredit;
	}
	public String getAppusername() {
		return appusername;
	}
	public String getId() {
		return id;
	}
	public void setAllcredit(String allcredit) {
		this.allcredit = allcredit;
	}
	public void setAppusername(String appusername) {
		this.appusername = appusername;
	}
	public void setId(String id) {
		this.id = id;
	}

}
