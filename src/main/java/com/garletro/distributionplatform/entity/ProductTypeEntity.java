/*
 * Serializable bean describing one game type: its id, a per-type count, the type name and an image
 * path, all as strings. Callers either build it fully with the four-argument constructor or start
 * empty and use the setters; nothing is validated.
 */
package com.garletro.distributionplatform.entity;

import java.io.Serializable;

/**
 * 商品类型
 */
public class ProductTypeEntity implements Serializable {

	/**
	 * Shared stream version id; changing it breaks reading of earlier serialized instances.
	 */
	private static final long serialVersionUID = -5720936522790052624L;
	public ProductTypeEntity() {}

	/** ID */
	private String id;

	/** 类型数量 */
	private String countbytype;
	
	/** 游戏类型名称 */
	private String gametypename;
	
	/** 图片路径 */
	private String imgpath;
	
	/**
	 * Takes the arguments in the order id, count, type name, image path. The count stays a string,
	 * so callers must parse it before doing arithmetic.
	 */
	public ProductTypeEntity(String id, String countbytype,String gametypename, String imgpath) {
		super();
		this.id = id;
		this.countbytype = countbytype;
		this.gametypename = gametypename;
		this.imgpath = imgpath;
	}

	
	public String getCountbytype() {
		return countbytype;
	}

	public String getGametypename() {
		return gametypename;
	}

	public String getId() {
		return id;
	}

	public String getImgpath() {
		return imgpath;
	}


	public void setCountbytype(String countbytype) {
		this.countbytype = countbytype;
	}

	public void setGametypename(String gametypename) {
		this.gametypename = gametypename;

	}

	public void setId(String id) {
		this.id = id;
	}


	public void setImgpath(String imgpath) {
		this.imgpath = imgpath;
	}

}
