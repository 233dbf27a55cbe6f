/*
 * Serializable bean wrapping a single keyword name string, created empty and filled through
 * setKeywordname.
 */
package com.garletro.distributionplatform.entity;

import java.io.Serializable;

public class RotKeyWordEntity implements Serializable {

	private static final long serialVersionUID = -5720936522790052624L;
	/**
	 * Returned unchanged by getKeywordname, and null until it is set.
	 */
	private String keywordname;
	 
	public RotKeyWordEntity(){};
	public String getKeywordname() {
		return keywordname;
	}

	public void setKeywordname(String keywordname) {
		this.keywordname = keywordname;
	}
}
