/*
 * Serializable carrier of seven string values, each with a getter and setter. Nothing is
 * validated, so callers who turn a value into a number must handle null and malformed text.
 */
package com.garletro.distributionplatform.entity;

import java.io.Serializable;

/**
 * @Description 实体现金
 */
public class PhysicalEntity implements Serializable{
	/**
	 * No serialVersionUID is declared, so Java derives one, and any field change breaks previously
	 * serialized copies.
	 */
	private String goodscredit;
	private String goodslogo;
	private String goodsmemo;
	private String goodstitle;
	private String id;
	/**
	 * memo and goodsmemo are separate fields, so setting one leaves the other unchanged.
	 */
	private String memo;
	private String online;

	public String getGoodscredit() {
		return goodscredit;
	}

	public String getGoodslogo() {
		return goodslogo;
	}

	public String getGoodsmemo() {
		return goodsmemo;
	}

	public String getGoodstitle() {
		return goodstitle;
	}

	public String getId() {
		return id;
	}

	public String getMemo() {
		return memo;
	}

	public String getOnline() {
		return online;
	}

	public void setGoodscredit(String goodscredit) {
		this.goodscredit = goodscredit;
	}

	public void setGoodslogo(String goodslogo) {
		this.goodslogo = goodslogo;
	}

	public void setGoodsmemo(String goodsmemo) {
		this.goodsmemo = goodsmemo;
	}

	public void setGoodstitle(String goodstitle) {
		this.goodstitle = goodstitle;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	public void setOnline(String online) {
		this.online = online;
	}
}
