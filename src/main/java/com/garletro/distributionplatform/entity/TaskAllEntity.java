/*
 * Serializable bean with three strings: the new-or-old-user marker, MissionMLS and today's credit
 * count. All three are set only through setters.
 */
package com.garletro.distributionplatform.entity;

import java.io.Serializable;

public class TaskAllEntity implements Serializable {
	private static final long serialVersionUID = -5720936522790052624L;

	/** 新旧用户*/
	private String IsNewOrOldUser;
	/**
	 * The field names are capitalised, but bean properties follow the accessor names, so this one
	 * is exposed as missionMLS.
	 */
	private String MissionMLS;
	/** 今日积分数*/
	private String CreditCountToday;

	public String getCreditCountToday() {
		return CreditCountToday;
	}

	public String getIsNewOrOldUser() {
		return IsNewOrOldUser;
	}

	public String getMissionMLS() {
		return MissionMLS;
	}

	public void setCreditCountToday(String creditCountToday) {
		CreditCountToday = creditCountToday;
	}

	public void setIsNewOrOldUser(String isNewOrOldUser) {
		IsNewOrOldUser = isNewOrOldUser;

	}

	public void setMissionMLS(String missionMLS) {
		MissionMLS = missionMLS;

	}

}
