/*
 * Serializable holder of four string values, each with a plain getter and setter; nothing is
 * validated, parsed or computed, so numeric-looking values stay text for callers to convert.
 */
package com.garletro.distributionplatform.entity;

import java.io.Serializable;

public class MyOwnPointsEntity implements Serializable {
	/**
	 * This fixed version id keeps serialized copies readable after a rebuild, as long as the
	 * fields stay compatible.
	 */
	private static final long serialVersionUID = -5720936522790052624L;
	private String cash;
	private String mypoints;
	private String totalpoints;
	private String uncash;

	public String getCash() {
		return cash;
	}

	public String getMypoints() {
		return mypoints;
	}

	public String getTotalpoints() {
		return totalpoints;
	}

	public String getUncash() {
		return uncash;
	}

	public void setCash(String cash) {
		this.cash = cash;
	}

	public void setMypoints(String mypoints) {
		this.mypoints = mypoints;
	}

	public void setTotalpoints(String totalpoints) {
		this.totalpoints = totalpoints;
	}

	public void setUncash(String uncash) {
		this.uncash = uncash;
	}
}
