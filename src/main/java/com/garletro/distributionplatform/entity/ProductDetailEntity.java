/*
 * Serializable bean that carries one game's full detail record as strings. It holds the id, name,
 * package size and address, type name, logo, up to five pictures, version, language, update time,
 * introduction and memo, plus the sign-in flag and several points, money, ad, safety and count
 * values. The 18-argument constructor fills the descriptive fields and the sign-in flag. The other
 * nine fields start null and are filled only through their setters. No accessor validates or
 * converts a value, so numbers and times stay in whatever text form the producer supplied.
 */
package com.garletro.distributionplatform.entity;

import java.io.Serializable;

/**
 * 商品详细
 */
public class ProductDetailEntity implements Serializable{
	/**
	 * Fixed stream version id, with the same value as the other entity classes in this package;
	 * changing it makes Java deserialization of previously written instances fail.
	 */
	private static final long serialVersionUID = -5720936522790052624L;
    /**
     * Leaves every field null, for code that fills the bean through setters afterwards.
     */
    public ProductDetailEntity(){}
	/** 游戏ID */
	private String id;
	/** 游戏名称 */
	private String gamename;
	/**
	 * Kept as text with no format check; the full constructor sets it and toString prints it.
	 */
	private String gamestar;
	/** 游戏大小*/
	private String gamepacketsize;	
	/** 游戏类型*/
	private String gametypename;	
	/**
	 * Logo reference stored exactly as given to the constructor or setter; it is not resolved or
	 * checked here.
	 */
	private String gamelogo;	
	/**
	 * Packet address held as a plain string; nothing here checks that it points anywhere.
	 */
	private String gamepacketaddress;
	/**
	 * The five picture slots are independent, and any of them stays null unless given. There is no
	 * list form, so a sixth picture would need a new field, accessors, a constructor argument and
	 * a toString entry.
	 */
	private String gamepicture1;
	private String gamepicture2;
	private String gamepicture3;
	private String gamepicture4;
	private String gamepicture5;
	/** 游戏版本*/
	private String gameversion;	
	/** 游戏语言*/
	private String gamelanguage;	
	/** 游戏更新时间*/
	private String gameupdatetime;	
	/** 游戏介绍*/
	private String gameintroduction;		
	/** 游戏备注*/
	private String memo;
	
	/** 用户是否签到*/
	private String isqd;
	/** 个人积分*/
	private String personalpoints;
	/**
	 * Not set by either constructor; it stays null until setOpentimecounts is called.
	 */
	private String opentimecounts;
	/** 游戏金额*/
	private String gamemoney;
	/** 游戏安全*/
	private String gamesafe;
	/** 游戏广告*/
	private String gamead;
	/** 游戏安全提示*/
	private String safewords;
	/**
	 * Like the other setter-only fields, it stays null after the full constructor until
	 * setDowncounts runs.
	 */
	private String downcounts;
	/** 游戏积分*/
	private String credit;
	/**
	 * Filled only through setOpentimes; toString prints it just before isqd.
	 */
	private String opentimes;
			
	/**
	 * Assigns the 18 descriptive and sign-in values in parameter order and leaves personalpoints,
	 * opentimecounts, gamemoney, gamesafe, gamead, safewords, downcounts, credit and opentimes
	 * null. Every parameter is a String, so a swapped pair of arguments still compiles and
	 * silently stores values in the wrong fields.
	 */
	public ProductDetailEntity(String id, String gamename, String gamestar,
			String gamepacketsize, String gametypename,String gamelogo,
			String gamepacketaddress, String gamepicture1,
			String gamepicture2, String gamepicture3, String gamepicture4,
			String gamepicture5, String gameversion, String gamelanguage,
			String gameupdatetime, String gameintroduction, String memo,String isqd) {
		super();
		this.id = id;
		this.gamename = gamename;
		this.gamestar = gamestar;
		this.gamepacketsize = gamepacketsize;
		this.gametypename=gametypename;
		this.gamelogo = gamelogo;
		this.gamepacketaddress = gamepacketaddress;
		this.gamepicture1 = gamepicture1;
		this.gamepicture2 = gamepicture2;
		this.gamepicture3 = gamepicture3;
		this.gamepicture4 = gamepicture4;
		this.gamepicture5 = gamepicture5;
		this.gameversion = gameversion;
		this.gamelanguage = gamelanguage;
		this.gameupdatetime = gameupdatetime;
		this.gameintroduction = gameintroduction;
		this.memo = memo;
		this.isqd=isqd;
	}
	/**
	 * Static, so it returns the class constant rather than any instance state.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	/**
	 * Getters return the stored reference as is, or null when the field was never set.
	 */
	public String getCredit() {
			return credit;
	}
	public String getDowncounts() {
			return downcounts;
	}
	public String getGamead() {
			return gamead;
	}

	public String getGameintroduction() {
		return gameintroduction;
	}

	public String getGamelanguage() {
		return gamelanguage;
	}

	public String getGamelogo() {
		return gamelogo;
	}

	public String getGamemoney() {
			return gamemoney;
	}

	public String getGamename() {
		return gamename;
	}

	public String getGamepacketaddress() {
		return gamepacketaddress;
	}

	public String getGamepacketsize() {
		return gamepacketsize;
	}

	public String getGamepicture1() {
		return gamepicture1;
	}
	public String getGamepicture2() {
		return gamepicture2;
	}
	public String getGamepicture3() {
		return gamepicture3;
	}
	public String getGamepicture4() {
		return gamepicture4;
	}
	public String getGamepicture5() {
		return gamepicture5;
	}
	public String getGamesafe() {
			return gamesafe;
	}
	
	public String getGamestar() {
		return gamestar;
	}
	public String getGametypename() {
			return gametypename;
	}

	public String getGameupdatetime() {
		return gameupdatetime;
	}

	public String getGameversion() {
		return gameversion;
	}

	public String getId() {
		return id;
	}
	public String getIsqd() {
		return isqd;
	}
	public String getMemo() {
		return memo;
	}
	

	public String getOpentimecounts() {
			return opentimecounts;
	}
	public String getOpentimes() {
			return opentimes;
	}
	public String getPersonalpoints() {
			return personalpoints;
	}
	public String getSafewords() {
			return safewords;
	}
	/**
	 * Setters accept any string, including null or empty, without checks, and overwrite the
	 * previous value.
	 */
	public void setCredit(String credit) {
		this.credit = credit;

	}
	public void setDowncounts(String downcounts) {
		this.downcounts = downcounts;
	}
	public void setGamead(String gamead) {
		this.gamead = gamead;

	}
	public void setGameintroduction(String gameintroduction) {
		this.gameintroduction = gameintroduction;
	}
	public void setGamelanguage(String gamelanguage) {
		this.gamelanguage = gamelanguage;
	}
	public void setGamelogo(String gamelogo) {
		this.gamelogo = gamelogo;
	}
	public void setGamemoney(String gamemoney) {
		this.gamemoney = gamemoney;

	}
	public void setGamename(String gamename) {
		this.gamename = gamename;
	}
	public void setGamepacketaddress(String gamepacketaddress) {
		this.gamepacketaddress = gamepacketaddress;
	}
	public void setGamepacketsize(String gamepacketsize) {
		this.gamepacketsize = gamepacketsize;
	}
	public void setGamepicture1(String gamepicture1) {
		this.gamepicture1 = gamepicture1;
	}
	public void setGamepicture2(String gamepicture2) {
		this.gamepicture2 = gamepicture2;
	}	                                    
	public void setGamepicture3(String gamepicture3) {
		this.gamepicture3 = gamepicture3;
	}
	public void setGamepicture4(String gamepicture4) {
		this.gamepicture4 = gamepicture4;
	}
	public void setGamepicture5(String gamepicture5) {
		this.gamepicture5 = gamepicture5;
	}
	public void setGamesafe(String gamesafe) {
		this.gamesafe = gamesafe;

	}
	public void setGamestar(String gamestar) {
		this.gamestar = gamestar;
	}
	public void setGametypename(String gametypename) {
		this.gametypename = gametypename;

	}
	public void setGameupdatetime(String gameupdatetime) {
		this.gameupdatetime = gameupdatetime;
	}	
	public void setGameversion(String gameversion) {
		this.gameversion = gameversion;
	}
	public void setId(String id) {
		this.id = id;
	}
	
	public void setIsqd(String isqd) {
		this.isqd = isqd;
	}
	
	public void setMemo(String memo) {
		this.memo = memo;
	}

	public void setOpentimecounts(String opentimecounts) {
		this.opentimecounts = opentimecounts;

	}
	public void setOpentimes(String opentimes) {
		this.opentimes = opentimes;

	}
	public void setPersonalpoints(String personalpoints) {
		this.personalpoints = personalpoints;
	}
	public void setSafewords(String safewords) {
		this.safewords = safewords;

	}
	
	

	/**
	 * Prints the constructor fields in declaration order up to memo, then the setter-only fields,
	 * and ends with isqd. Unset fields appear as the text null because of string concatenation.
	 */
	@Override
	public String toString() {
		return "ProductDetailEntity [id=" + id + ", gamename=" + gamename
				+ ", gamestar=" + gamestar + ", gamepacketsize="
				+ gamepacketsize + ", gametypename=" + gametypename
				+ ", gamelogo=" + gamelogo + ", gamepacketaddress="+ gamepacketaddress
				+ ", gamepicture1=" + gamepicture1 + ", gamepicture2="+ gamepicture2 
				+ ", gamepicture3=" + gamepicture3 + ", gamepicture4="+ gamepicture4 
				+ ", gamepicture5=" + gamepicture5 + ", gameversion="+ gameversion
				+ ", gamelanguage=" + gamelanguage + ", gameupdatetime="+ gameupdatetime
				+ ", gameintroduction=" + gameintroduction + ", memo=" + memo
				+ ", personalpoints=" + personalpoints + ", gamesafe="+ gamesafe 
				+ ", gamead=" + gamead + ", gamemoney="+ gamemoney 
				+ ", safewords=" + safewords + ", opentimecounts="+ opentimecounts
				+ ", downcounts=" + downcounts + ", credit=" + credit
				+ ", opentimes=" + opentimes + ", isqd=" + isqd + "]";
	}

}
