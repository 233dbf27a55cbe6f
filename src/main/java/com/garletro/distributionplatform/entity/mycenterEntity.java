/*
 * Carries four String figures for a personal-center view. They are set together through the
 * constructor or one at a time through the setters.
 */
package com.garletro.distributionplatform.entity;

import java.io.Serializable;

/**
 * 个人中心接口
 *
 */
public class mycenterEntity implements Serializable{
	/**
	 * Values stay Strings, so no arithmetic or formatting is applied here, and an object from the
	 * no-argument constructor has all four null.
	 */
	private String  mypoints ;//我的积分 根据不同类型用户显示
	private String  allcredit;//总共积分
	private String  allcash;//累计现金收入
	private String  recommendcounts;//推介榜
	public mycenterEntity() {
		super();
	}
	/**
	 * Parameters map one-to-one onto the fields in declaration order.
	 */
	public mycenterEntity(String mypoints, String allcredit, String allcash,
			String recommendcounts) {
		super();
		this.mypoints = mypoints;
		this.allcredit = allcredit;
		this.allcash = allcash;
		this.recommendcounts = recommendcounts;
	}
	public String getAllcash() {
		return allcash;
	}
	public String getAllcredit() {
		return allcredit;
	}

	public String getMypoints() {
		return mypoints;
	}

	public String getRecommendcounts() {
		return recommendcounts;
	}

	public void setAllcash(String allcash) {
		this.allcash = allcash;
	}

	public void setAllcredit(String allcredit) {
		this.allcredit = allcredit;
	}

	public void setMypoints(String mypoints) {
		this.mypoints = mypoints;
	}

	public void setRecommendcounts(String recommendcounts) {
		this.recommendcounts = recommendcounts;
	}
	
}
