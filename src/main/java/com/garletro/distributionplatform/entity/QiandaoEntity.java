/*
 * Serializable bean holding a state string with a game name and package name, built either empty
 * or through the three-argument constructor.
 */
package com.garletro.distributionplatform.entity;

import java.io.Serializable;

public class QiandaoEntity implements Serializable{

	private String state;
	private String GameName;
	private String PackageName;
	public QiandaoEntity(){}
	/**
	 * The gameName and packageName parameters are assigned to the capitalised fields without
	 * this., which works because the names differ in case.
	 */
	public QiandaoEntity(String state, String gameName, String packageName) {
		super();
		this.state = state;
		GameName = gameName;
		PackageName = packageName;
	}
	public String getGameName() {
		return GameName;
	}
	public String getPackageName() {
		return PackageName;
	}
	public String getState() {
		return state;
	}
	public void setGameName(String gameName) {
		GameName = gameName;
	}
	public void setPackageName(String packageName) {
		PackageName = packageName;
	}
	public void setState(String state) {
		this.state = state;
	}
	
	
}
