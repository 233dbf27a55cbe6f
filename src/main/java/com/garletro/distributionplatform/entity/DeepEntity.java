/*
 * Describes one deep-experience game task as a serializable bean of fourteen string fields, each
 * with a plain getter and setter and no validation. Screenshots sit in four fixed slots rather
 * than a list. The credit and required-progress values stay as text for the caller to parse.
 */
package com.garletro.distributionplatform.entity;

import java.io.Serializable;

/**
 * 深度体验实体类.
 *
 */
public class DeepEntity implements Serializable{

   /**
    * The image fields hold address strings only; nothing here loads or checks them.
    */
   private String gameLogo;//logo图片地址
   private String gameName;//游戏名称
   private String credit;//游戏积分
   private String introduction;//游戏介绍
   private String showMax;//完成游戏需要的体验历程
   private String examImg1;//图片1地址
   private String examImg2;//图片2地址
   private String examImg3;//图片3地址
   private String examImg4;//图片4地址
   /**
    * gameID and deepid are separate identifiers; setting one never fills the other.
    */
   private String gameID;//游戏id
   private String deepid;//逻辑用id
   private String tittle;//游戏简介
   private String memo; //游戏细节介绍，含爆料
   /**
    * State is raw text; nothing here limits it to the two states named.
    */
   private String state;//游戏状态--游戏中、已结束
   

public String getCredit() {
	return credit;
}

public String getDeepid() {
	return deepid;
}

public String getExamImg1() {
	return examImg1;
}

public String getExamImg2() {
	return examImg2;
}

public String getExamImg3() {
	return examImg3;
}

public String getExamImg4() {
	return examImg4;
}

public String getGameID() {
	return gameID;
}

public String getGameLogo() {
	return gameLogo;
}

public String getGameName() {
	return gameName;
}

public String getIntroduction() {
	return introduction;
}

public String getMemo() {
	return memo;
}

public String getShowMax() {
	return showMax;
}

public String getState() {
	return state;
}

public String getTittle() {
	return tittle;
}

public void setCredit(String credit) {
	this.credit = credit;
}

public void setDeepid(String deepid) {
	this.deepid = deepid;
}

public void setExamImg1(String examImg1) {
	this.examImg1 = examImg1;
}

public void setExamImg2(String examImg2) {
	this.examImg2 = examImg2;
}

public void setExamImg3(String examImg3) {
	this.examImg3 = examImg3;
}

public void setExamImg4(String examImg4) {
	this.examImg4 = examImg4;
}

public void setGameID(String gameID) {
	this.gameID = gameID;
}

public void setGameLogo(String gameLogo) {
	this.gameLogo = gameLogo;
}

public void setGameName(String gameName) {
	this.gameName = gameName;
}

public void setIntroduction(String introduction) {
	this.introduction = introduction;
}

public void setMemo(String memo) {
	this.memo = memo;
}

public void setShowMax(String showMax) {
	this.showMax = showMax;
}

public void setState(String state) {
	this.state = state;
}

public void setTittle(String tittle) {
	this.tittle = tittle;
}

/**
 * Prints every field except tittle and state, so two objects that differ only in those fields
 * produce the same string.
 */
@Override
public String toString() {
	return "DeepEntity [gameLogo=" + gameLogo + ", gameName=" + gameName
			+ ", credit=" + credit + ", introduction=" + introduction
			+ ", showMax=" + showMax + ", examImg1=" + examImg1
			+ ", examImg2=" + examImg2 + ", examImg3=" + examImg3
			+ ", examImg4=" + examImg4 + ", gameID=" + gameID + ", deepid="
			+ deepid + ", memo=" + memo + "]";
}




}
