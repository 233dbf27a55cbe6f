/*
 * Serializable result holder that pairs a string code and message with an untyped object and an
 * untyped list; the constructor or setters store them as given, and toString prints all four.
 */
package com.garletro.distributionplatform.entity;

import java.io.Serializable;
import java.util.List;

public class ParsingLabelContentEntity implements Serializable{
	private static final long serialVersionUID = -5720936522790052624L;
	
	public ParsingLabelContentEntity() {
		super();
	}
	/**
	 * Stores the list reference itself, so later changes to that list show through this object.
	 */
	public ParsingLabelContentEntity(String retCode, String retMsg,
			Object retDataObject, List<Object> retDataList) {
		super();
		this.retCode = retCode;
		this.retMsg = retMsg;
		this.retDataObject = retDataObject;
		this.retDataList = retDataList;
	}
	private String retCode;
	
	private String retMsg;
	
	/**
	 * Whatever is stored here or in the list is serialized along with this object, so it must be
	 * Serializable too, or writing fails.
	 */
	private Object retDataObject;
	
	private List<Object> retDataList;

	public String getRetCode() {
		return retCode;
	}

	public List<Object> getRetDataList() {
		return retDataList;
	}

	public Object getRetDataObject() {
		return retDataObject;
	}

	public String getRetMsg() {
		return retMsg;
	}

	public void setRetCode(String retCode) {
		this.retCode = retCode;
	}

	public void setRetDataList(List<Object> retDataList) {
		this.retDataList = retDataList;
	}

	public void setRetDataObject(Object retDataObject) {
		this.retDataObject = retDataObject;
	}

	public void setRetMsg(String retMsg) {
		this.retMsg = retMsg;
	}
	@Override
	public String toString() {
		return "ParsingLabelContentEntity [retCode=" + retCode + ", retMsg="
				+ retMsg + ", retDataObject=" + retDataObject + ", retDataList="
				+ retDataList + "]";
	}
	
	
}
