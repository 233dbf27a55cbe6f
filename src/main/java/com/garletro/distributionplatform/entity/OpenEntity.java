/*
 * Serializable holder of three string values with plain accessors and no validation.
 */
package com.garletro.distributionplatform.entity;

import java.io.Serializable;

public class OpenEntity implements Serializable {
	/**
	 * This fixed version id, the same value some sibling classes use, keeps serialized copies
	 * compatible across rebuilds.
	 */
	private static final long serialVersionUID = -5720936522790052624L;
	private String id;
	private String opentime;
	private String state;

	public String getId() {
		return id;
	}

	public String getOpentime() {
		return opentime;
	}

	public String getState() {
		return state;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setOpentime(String opentime) {
		this.opentime = opentime;
	}

	public void setState(String state) {
		this.state = state;
	}
}
