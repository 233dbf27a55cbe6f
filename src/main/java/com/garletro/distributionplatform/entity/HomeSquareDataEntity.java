/*
 * Bundles a list of AdvertEntity items, a User object and an int gold total into one serializable
 * object. The constructor and setAD store the given list reference as it is, so later changes to
 * that list show through getAD. allgold stays 0 after the empty constructor.
 */
package com.garletro.distributionplatform.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 首页的数据.
 *
 */
public class HomeSquareDataEntity implements Serializable{

	private static final long serialVersionUID = -5720936522790052624L;
   private List<AdvertEntity> AD;
   private User users;
   private int allgold;
public HomeSquareDataEntity() {
	super();
}
public HomeSquareDataEntity(List<AdvertEntity> aD, User users, int allgold) {
	super();
	AD = aD;
	this.users = users;
	this.allgold = allgold;
}
public static long getSerialversionuid() {
	return serialVersionUID;
}
public List<AdvertEntity> getAD() {
	return AD;
}
public int getAllgold() {
	return allgold;
}
public User getUsers() {
	return users;
}
public void setAD(List<AdvertEntity> aD) {
	AD = aD;
}
public void setAllgold(int allgold) {
	this.allgold = allgold;
}
public void setUsers(User users) {
	this.users = users;
}


}
