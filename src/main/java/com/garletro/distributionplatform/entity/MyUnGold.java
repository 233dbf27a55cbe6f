/*
 * Serializable wrapper around a single string value, set through the constructor or the setter.
 */
package com.garletro.distributionplatform.entity;

import java.io.Serializable;

public class MyUnGold implements Serializable{
	private String totalpoints;

	public MyUnGold() {
		super();
	}

	/**
	 * Stores the given string as it is, including null.
	 */
	public MyUnGold(String totalpoints) {
		super();
		this.totalpoints = totalpoints;
	}

	public String getTotalpoints() {
		return totalpoints;
	}

	public void setTotalpoints(String totalpoints) {
		this.totalpoints = totalpoints;
	}

}
