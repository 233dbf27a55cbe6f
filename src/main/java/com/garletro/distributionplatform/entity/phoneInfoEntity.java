/*
 * Collects a set of device details into one Serializable object: phone number, identifiers, brand
 * and model, SIM and SD card facts, storage sizes and screen size. It is filled either by the
 * fourteen-argument constructor or by the setters, and read through getters. Identifiers and names
 * are Strings, presence flags are booleans, storage figures are longs and the resolution is an int
 * array.
 */
package com.garletro.distributionplatform.entity;

import java.io.Serializable;
import java.util.Arrays;

public class phoneInfoEntity implements Serializable{
	//手机号
	private String phoneNum;
	//手机唯一序列号
	private String phoneIMEI;
	//手机品牌
	private String phoneBRAND;
	//手机型号
	private String phoneMODEL;
	//运营商
	private String YYSName;
	//是否有SIM卡
	private boolean isExistSim;
	//上网mac地址。
	private String phoneMAC;
	//屏幕分辨率
	private int[] width_height;
	//设备厂商
	private String MANUFACTURER;
	//是否有SDcard
	private boolean isExistSDcard;
	//获取SdCard剩余空间
	private long sdFreeSpaces;
	//获取sdCard总空间
	private long sdAllSpaces;
	//IMSI号
	private String IMSI;
	//SIM卡序列化号
	private String SIMKC;
	public String getIMSI() {
		return IMSI;
	}
	public String getMANUFACTURER() {
		return MANUFACTURER;
	}
	public String getPhoneBRAND() {
		return phoneBRAND;
	}
	public String getPhoneIMEI() {
		return phoneIMEI;
	}

	public String getPhoneMAC() {
		return phoneMAC;
	}

	public String getPhoneMODEL() {
		return phoneMODEL;
	}

	public String getPhoneNum() {
		return phoneNum;
	}

	public String getSIMKC() {
		return SIMKC;
	}

	public long getSdAllSpaces() {
		return sdAllSpaces;
	}

	public long getSdFreeSpaces() {
		return sdFreeSpaces;
	}


	/**
	 * Returns the stored array itself rather than a copy, so changing its elements changes this
	 * object's value; setWidth_height likewise keeps the caller's array.
	 */
	public int[] getWidth_height() {
		return width_height;
	}

	public String getYYSName() {
		return YYSName;
	}

	/**
	 * The boolean getters keep the is prefix while their setters drop it (setExistSDcard,
	 * setExistSim), which follows the JavaBeans pattern for boolean properties named existSDcard
	 * and existSim.
	 */
	public boolean isExistSDcard() {
		return isExistSDcard;
	}

	public boolean isExistSim() {
		return isExistSim;
	}

	public void setExistSDcard(boolean isExistSDcard) {
		this.isExistSDcard = isExistSDcard;
	}

	public void setExistSim(boolean isExistSim) {
		this.isExistSim = isExistSim;
	}

	
	/**
	 * Setters for the upper-case fields can assign without this. because the parameter names
	 * differ in case from the field names.
	 */
	public void setIMSI(String iMSI) {
		IMSI = iMSI;
	}
	
	public void setMANUFACTURER(String mANUFACTURER) {
		MANUFACTURER = mANUFACTURER;
	}

	public void setPhoneBRAND(String phoneBRAND) {
		this.phoneBRAND = phoneBRAND;
	}

	public void setPhoneIMEI(String phoneIMEI) {
		this.phoneIMEI = phoneIMEI;
	}


	public void setPhoneMAC(String phoneMAC) {
		this.phoneMAC = phoneMAC;
	}

	public void setPhoneMODEL(String phoneMODEL) {
		this.phoneMODEL = phoneMODEL;
	}

	public void setPhoneNum(String phoneNum) {
		this.phoneNum = phoneNum;
	}

	public void setSIMKC(String sIMKC) {
		SIMKC = sIMKC;
	}

	
	public void setSdAllSpaces(long sdAllSpaces) {
		this.sdAllSpaces = sdAllSpaces;
	}

	public void setSdFreeSpaces(long sdFreeSpaces) {
		this.sdFreeSpaces = sdFreeSpaces;
	}

	public void setWidth_height(int[] width_height) {
		this.width_height = width_height;
	}

	public void setYYSName(String yYSName) {
		YYSName = yYSName;
	}

	public phoneInfoEntity() {
		super();
	}


	/**
	 * Parameter order differs from field declaration order: isExistSim comes before YYSName here,
	 * so positional callers must follow this list rather than the field list.
	 */
	public phoneInfoEntity(String phoneNum, String phoneIMEI,
			String phoneBRAND, String phoneMODEL, boolean isExistSim,
			String YYSName, String phoneMAC,
			int[] width_height, String MANUFACTURER, boolean isExistSDcard,
			long sdFreeSpaces, long sdAllSpaces, String IMSI, String SIMKC) {
		super();
		this.phoneNum = phoneNum;
		this.phoneIMEI = phoneIMEI;
		this.phoneBRAND = phoneBRAND;
		this.phoneMODEL = phoneMODEL;
		this.isExistSim = isExistSim;
		this.YYSName = YYSName;
		this.phoneMAC = phoneMAC;
		this.width_height = width_height;
		this.MANUFACTURER = MANUFACTURER;
		this.isExistSDcard = isExistSDcard;
		this.sdFreeSpaces = sdFreeSpaces;
		this.sdAllSpaces = sdAllSpaces;
		this.IMSI = IMSI;
		this.SIMKC = SIMKC;
	}



	/**
	 * Renders the resolution through Arrays.toString, so a two-element array prints as [1080,
	 * 1920] rather than as an array reference, and a null array prints as null.
	 */
	@Override
	public String toString() {
		return "phoneInfoEntity [phoneNum=" + phoneNum + ", phoneIMEI="
				+ phoneIMEI + ", phoneBRAND=" + phoneBRAND + ", phoneMODEL="
				+ phoneMODEL + ", isExistSim=" + isExistSim + ", phoneIMSI="
				+ ", phoneMAC=" + phoneMAC + ", width_height="
				+ Arrays.toString(width_height) + ", MANUFACTURER="
				+ MANUFACTURER + ", isExistSDcard=" + isExistSDcard
				+ ", sdFreeSpaces=" + sdFreeSpaces + ", sdAllSpaces="
				+ sdAllSpaces + ", IMSI=" + IMSI
				+ ", SIMKC=" + SIMKC + "]";
	} 
	
}
