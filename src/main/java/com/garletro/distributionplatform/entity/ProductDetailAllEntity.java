/*
 * Serializable aggregate of three typed lists, set together by the constructor or one at a time by
 * the setters. References are stored as given, so changes to a passed list show through, and a
 * list never set reads as null.
 */
package com.garletro.distributionplatform.entity;

import java.io.Serializable;
import java.util.List;

/** 
 *
 * 详细信息
*/ 
public class ProductDetailAllEntity implements Serializable{

	private static final long serialVersionUID = -5720936522790052624L;
	public ProductDetailAllEntity() {
		super();
	}

	/**
	 * The fields start with a capital letter and the parameters do not, so the names differ,
	 * nothing shadows, and no this. prefix is needed.
	 */
	public ProductDetailAllEntity(List<ProductDetailEntity> appReturnGameMore1,
			List<GameRulesEntity> appReturnGameMore2,List<TaskProductEntity> returnHotTj) {
		super();
		AppReturnGameMore1 = appReturnGameMore1;
		AppReturnGameMore2 = appReturnGameMore2;
		ReturnHotTj = returnHotTj;
	}

	private List<ProductDetailEntity> AppReturnGameMore1;
	
	private List<GameRulesEntity> AppReturnGameMore2;
	
	private List<TaskProductEntity> ReturnHotTj;

	public List<ProductDetailEntity> getAppReturnGameMore1() {
		return AppReturnGameMore1;
	}

	public List<GameRulesEntity> getAppReturnGameMore2() {
		return AppReturnGameMore2;
	}

	public List<TaskProductEntity> getReturnHotTj() {
		return ReturnHotTj;
	}

	public void setAppReturnGameMore1(List<ProductDetailEntity> appReturnGameMore1) {
		AppReturnGameMore1 = appReturnGameMore1;
	}

	public void setAppReturnGameMore2(List<GameRulesEntity> appReturnGameMore2) {
		AppReturnGameMore2 = appReturnGameMore2;
	}

	public void setReturnHotTj(List<TaskProductEntity> returnHotTj) {
		ReturnHotTj = returnHotTj;
	}
	

}
