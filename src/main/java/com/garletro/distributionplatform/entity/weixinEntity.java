/*
 * Holds one weixin promotion task record as sixteen String fields. These cover identity and
 * display data, promotion texts, a credit value, step images img2 through img5, and status flags.
 * It is filled through the sixteen-argument constructor or the setters, read through getters, and
 * can be written out whole because it is Serializable.
 */
package com.garletro.distributionplatform.entity;

import java.io.Serializable;

/**
 * 微信尾号
 *
 */
public class weixinEntity implements Serializable {
//	微信id
	private String id;
//	微信号名称
	private String wxname;
//	logo
	private String logo;
// 微信推广文案
	private String wxcontent;
//	完成任务加印象
	private String credit;
//	微信推广微文案
	private String littecontent;
//	微信尾号
	private String wxnum;
//	微信任务类型
	private String wxtype;
//	是否被审核
	private String showmax;
	/**
	 * Every value, including credit and the state flags, is a String, so comparisons and numeric
	 * use happen outside this class.
	 */
	private String taskcontent;
//	任务第二步配图
	private String img2;
//	任务第三步配图
	private String img3;
//	任务第四步配图
	private String img4;
//	任务第五步配图
	private String img5;
//	任务是否成功提交
	private String wcstate;
//	系统是否开要
	private String state;
	/**
	 * Leaves all sixteen fields null, for code that fills the object through the setters.
	 */
	public weixinEntity() {
		super();
	}
	/**
	 * Arguments follow declaration order from id to state. Because every one is a String, swapped
	 * positions compile without error, so the order has to be kept by hand.
	 */
	public weixinEntity(String id, String wxname, String logo,
			String wxcontent, String credit, String littecontent,
			String wxnum, String wxtype, String showmax, String taskcontent,
			String img2, String img3, String img4, String img5, String wcstate,
			String state) {
		super();
		this.id = id;
		this.wxname = wxname;
		this.logo = logo;
		this.wxcontent = wxcontent;
		this.credit = credit;
		this.littecontent = littecontent;
		this.wxnum = wxnum;
		this.wxtype = wxtype;
		this.showmax = showmax;
		this.taskcontent = taskcontent;
		this.img2 = img2;
		this.img3 = img3;
		this.img4 = img4;
		this.img5 = img5;
		this.wcstate = wcstate;
		this.state = state;
	}
	public String getCredit() {
		return credit;
	}
	public String getId() {
		return id;
	}
	public String getImg2() {
		return img2;
	}
	public String getImg3() {
		return img3;
	}
	public String getImg4() {
		return img4;
	}
	public String getImg5() {
		return img5;
	}
	public String getLittecontent() {
		return littecontent;
	}
	public String getLogo() {
		return logo;
	}
	public String getShowmax() {
		return showmax;
	}
	public String getState() {
		return state;
	}
	public String getTaskcontent() {
		return taskcontent;
	}
	public String getWcstate() {
		return wcstate;
	}
	public String getWxcontent() {
		return wxcontent;
	}
	public String getWxname() {
		return wxname;
	}
	public String getWxnum() {
		return wxnum;
	}
	public String getWxtype() {
		return wxtype;
	}
	/**
	 * Setters replace one field each with no checks, so a record can hold any mix of set and null
	 * values.
	 */
	public void setCredit(String credit) {
		this.credit = credit;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setImg2(String img2) {
		this.img2 = img2;
	}
	public void setImg3(String img3) {
		this.img3 = img3;
	}
	public void setImg4(String img4) {
		this.img4 = img4;
	}
	public void setImg5(String img5) {
		this.img5 = img5;
	}
	public void setLittecontent(String littecontent) {
		this.littecontent = littecontent;
	}
	public void setLogo(String logo) {
		this.logo = logo;
	}
	public void setShowmax(String showmax) {
		this.showmax = showmax;
	}
	public void setState(String state) {
		this.state = state;
	}
	public void setTaskcontent(String taskcontent) {
		this.taskcontent = taskcontent;
	}
	public void setWcstate(String wcstate) {
		this.wcstate = wcstate;
	}
	public void setWxcontent(String wxcontent) {
		this.wxcontent = wxcontent;
	}
	public void setWxname(String wxname) {
		this.wxname = wxname;
	}
	public void setWxnum(String wxnum) {
		this.wxnum = wxnum;
	}
	public void setWxtype(String wxtype) {
		this.wxtype = wxtype;
	}

	/**
	 * Prints all sixteen fields in declaration order, showing null fields as null, which makes it
	 * easy to compare a record against the constructor's argument order.
	 */
	@Override
	public String toString() {
		return "weixinEntity [id=" + id + ", wxname=" + wxname + ", logo="
				+ logo + ", wxcontent=" + wxcontent + ", credit=" + credit
				+ ", littecontent=" + littecontent + ", wxnum=" + wxnum
				+ ", wxtype=" + wxtype + ", showmax=" + showmax
				+ ", taskcontent=" + taskcontent + ", img2=" + img2 + ", img3="
				+ img3 + ", img4=" + img4 + ", img5=" + img5 + ", wcstate="
				+ wcstate + ", state=" + state + "]";
	}
	
}
