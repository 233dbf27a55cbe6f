/*
 * Serializable holder of the fields below, with one getter and setter per field and a toString
 * that prints them all. It has no @SerializedName annotations, so if Gson parses it, the keys must
 * match the field names exactly, including case.
 */
package com.prirenia.beans;

import java.io.Serializable;

public class AdInfo implements Serializable {

	/**
	 * 请求广告返回参数
	 */
	private static final long serialVersionUID = 1L;
	private String DId;
	private int CId;
	private int Re;
	private String Content;
	/**
	 * Defaults to false until setRequestSuccessfull is called.
	 */
	private boolean requestSuccessfull;
	/**
	 * Declared on one line, but these are two separate ints, each defaulting to 0.
	 */
	private int CHeight,CWidth;

	public int getCHeight() {
		return CHeight;
	}

	public int getCId() {
		return CId;
	}

	public int getCWidth() {
		return CWidth;
	}

	public String getContent() {
		return Content;
	}

	public String getDId() {
		return DId;
	}

	public int getRe() {
		return Re;
	}

	public boolean isRequestSuccessfull() {
		return requestSuccessfull;
	}

	public void setCHeight(int CHeight) {
		this.CHeight = CHeight;
	}

	public void setCId(int CId) {
		this.CId = CId;
	}

	public void setCWidth(int CWidth) {
		this.CWidth = CWidth;
	}

	public void setContent(String content) {
		Content = content;
	}

	public void setDId(String DId) {
		this.DId = DId;
	}

	public void setRe(int re) {
		Re = re;
	}

	public void setRequestSuccessfull(boolean requestSuccessfull) {
		this.requestSuccessfull = requestSuccessfull;
	}

	@Override
	public String toString() {
		return "AdInfo{" +
				"DId='" + DId + '\'' +
				", CId=" + CId +
				", Re=" + Re +
				", Content='" + Content + '\'' +
				", requestSuccessfull=" + requestSuccessfull +
				", CHeight=" + CHeight +
				", CWidth=" + CWidth +
				'}';
	}
}
