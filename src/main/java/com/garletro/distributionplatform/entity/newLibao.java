/*
 * Pairs a state String with a list of libao gift packs.
 */
package com.garletro.distributionplatform.entity;

import java.io.Serializable;
import java.util.List;

/**
 *礼包接口实体
 *
 */
public class newLibao implements Serializable{
	private String state;
	private List<libao> lbs;
	public newLibao() {
		super();
	}
	/**
	 * The given list is stored by reference, so later changes the caller makes to it show through
	 * getLbs.
	 */
	public newLibao(String state, List<libao> LBList) {
		super();
		this.state = state;
		this.lbs = LBList;
	}
	public List<libao> getLbs() {
		return lbs;
	}
	public String getState() {
		return state;
	}
	public void setLbs(List<libao> lbs) {
		this.lbs = lbs;
	}
	public void setState(String state) {
		this.state = state;
	}
	
}
