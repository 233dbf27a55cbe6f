/*
 * Serializable result holder of a string code, message and data value plus a boolean flag, filled
 * through the four-argument constructor or the setters.
 */
package com.garletro.distributionplatform.entity;

import java.io.Serializable;

/**  
 *
* @Description: 解析标签
*/ 
public class ParsingLabelEntity implements Serializable{
	private static final long serialVersionUID = -5720936522790052624L;
	/**
	 * Leaves the three strings null and the flag false.
	 */
	public ParsingLabelEntity() {
		super();
	}
	public ParsingLabelEntity(String retCode, String retMsg, String retData,
			boolean flag) {
		super();
		this.retCode = retCode;
		this.retMsg = retMsg;
		this.retData = retData;
		this.flag = flag;
	}
	private String retCode;
	
	private String retMsg;
	
	private String retData;
	
	/**
	 * As a primitive boolean, this can never be null and defaults to false; bean naming gives its
	 * getter as isFlag.
	 */
	private boolean flag;

	public String getRetCode() {
		return retCode;
	}

	public String getRetData() {
		return retData;
	}

	public String getRetMsg() {
		return retMsg;
	}

	public boolean isFlag() {
		return flag;
	}

	public void setFlag(boolean flag) {
		this.flag = flag;
	}

	public void setRetCode(String retCode) {
		this.retCode = retCode;
	}

	public void setRetData(String retData) {
		this.retData = retData;
	}

	public void setRetMsg(String retMsg) {
		this.retMsg = retMsg;
	}
}
