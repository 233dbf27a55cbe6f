/*
 * Serializable pair of string values with plain accessors and no validation or conversion.
 */
package com.garletro.distributionplatform.entity;

import java.io.Serializable;

public class MyUnPointsEntity implements Serializable {
	/**
	 * This version id only has to stay stable for this class; sibling classes using the same value
	 * do not conflict.
	 */
	private static final long serialVersionUID = -5720936522790052624L;
	private String mypoints;
	private String unmypoints;

	public String getMypoints() {
		return mypoints;
	}

	public String getUnmypoints() {
		return unmypoints;
	}

	public void setMypoints(String mypoints) {
		this.mypoints = mypoints;
	}

	public void setUnmypoints(String unmypoints) {
		this.unmypoints = unmypoints;
	}
}
