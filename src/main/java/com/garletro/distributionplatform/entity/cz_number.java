/*
 * Holds four String contact values. They are set together through the positional constructor or
 * individually through setters after the empty constructor. The class is Serializable without a
 * declared serialVersionUID, so the runtime derives the identifier from the class shape.
 */
package com.garletro.distributionplatform.entity;

import java.io.Serializable;

public class cz_number implements Serializable {
	private String phonenumber;;
	private String phonenumber1;
	private String phonenumber2;
	private String qq;
	/**
	 * Stores the four references in parameter order without checks; swapping two arguments still
	 * compiles.
	 */
	public cz_number(String phonenumber, String phonenumber1,
			String phonenumber2, String qq) {
		this.phonenumber = phonenumber;
		this.phonenumber1 = phonenumber1;
		this.phonenumber2 = phonenumber2;
		this.qq = qq;
	}
	/**
	 * Leaves all four values null.
	 */
	public cz_number() {
	}
	public String getPhonenumber() {
		return phonenumber;
	}
	public String getPhonenumber1() {
		return phonenumber1;
	}
	public String getPhonenumber2() {
		return phonenumber2;
	}
	public String getQq() {
		return qq;
	}
	public void setPhonenumber(String phonenumber) {
		this.phonenumber = phonenumber;
	}
	public void setPhonenumber1(String phonenumber1) {
		this.phonenumber1 = phonenumber1;
	}
	public void setPhonenumber2(String phonenumber2) {
		this.phonenumber2 = phonenumber2;
	}
	public void setQq(String qq) {
		this.qq = qq;
	}
	
}
