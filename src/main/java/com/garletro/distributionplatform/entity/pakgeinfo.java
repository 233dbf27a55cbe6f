/*
 * Holds a pakege_name and a submit_state, both Strings, set together through the constructor or
 * separately through the setters.
 */
package com.garletro.distributionplatform.entity;

import java.io.Serializable;

public class pakgeinfo implements Serializable{
	private String pakege_name;
	private String submit_state;
	public pakgeinfo() {
		super();
	}
	/**
	 * Nothing links the two values, and the no-argument constructor leaves both null.
	 */
	public pakgeinfo(String pakege_name, String submit_state) {
		super();
		this.pakege_name = pakege_name;
		this.submit_state = submit_state;
	}
	public String getPakege_name() {
		return pakege_name;
	}
	public String getSubmit_state() {
		return submit_state;
	}
	public void setPakege_name(String pakege_name) {
		this.pakege_name = pakege_name;
	}
	public void setSubmit_state(String submit_state) {
		this.submit_state = submit_state;
	}
	
	
}
