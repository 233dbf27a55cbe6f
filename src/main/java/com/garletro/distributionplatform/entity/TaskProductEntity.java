/*
 * Holds one record of thirty String properties and does nothing beyond storing and returning them.
 * Values go in all at once through the positional constructor, or one at a time through setters
 * after the empty constructor. They come out through getters or the diagnostic string. Sizes,
 * counts, points and flags are all kept as text, so any arithmetic or comparison happens in
 * calling code after parsing. The class is Serializable, so each instance is written to an object
 * stream with all thirty fields.
 */
package com.garletro.distributionplatform.entity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class structure. Adding,
 * removing or renaming a member changes that identifier, and streams written with the earlier
 * shape then fail to deserialize.
 */
public class TaskProductEntity implements Serializable {
	/**
	 * No field has an initializer, so each property is null until the constructor or a setter
	 * assigns it.
	 */
	private String gamename;
	private String channelid;
	private String gameid;
	private String id;
	/**
	 * Sizes, counts and point totals from here on are plain text. For example, a size of 1024 is
	 * stored as "1024" and must be parsed before it is compared or summed.
	 */
	private String gamepacketsize;
	private String gamepacketaddress;
	private String packagename;
	private String gametypename;
	private String gamelogo;
	private String ontime;
	private String personalpoints;
	private String typeid;
	private String opentimecounts;
	private String notopentimecounts;
	private String nextpoints;
	private String nextallpoints;
	private String nowallpoints;
	private String nowpoints;
	private String isqd;
	private String apktotlesize;
	private String apktotlegold;
	private String iscomplete;
	private String curr_time;
	private String downcount;
	private String lqjf;
	private String credittotal;
	private String gamestate;
	private String gamememo;
	private String signrule;
	private String isdeep;
	/**
	 * Takes all thirty values by position, in the same order as the field declarations, and stores
	 * each reference as given without checks. Every parameter is a String, so two swapped
	 * arguments still compile and silently land in the wrong fields. Callers must match this order
	 * exactly.
	 */
	public TaskProductEntity(String gamename, String channelid, String gameid,
			String id, String gamepacketsize, String gamepacketaddress,
			String packagename, String gametypename, String gamelogo,
			String ontime, String personalpoints, String typeid,
			String opentimecounts, String notopentimecounts, String nextpoints,
			String nextallpoints, String nowallpoints, String nowpoints,
			String isqd, String apktotlesize, String apktotlegold,
			String iscomplete, String curr_time, String downcount, String lqjf,
			String credittotal, String gamestate, String gamememo,
			String signrule, String isdeep) {
		this.gamename = gamename;
		this.channelid = channelid;
		this.gameid = gameid;
		this.id = id;
		this.gamepacketsize = gamepacketsize;
		this.gamepacketaddress = gamepacketaddress;
		this.packagename = packagename;
		this.gametypename = gametypename;
		this.gamelogo = gamelogo;
		this.ontime = ontime;
		this.personalpoints = personalpoints;
		this.typeid = typeid;
		this.opentimecounts = opentimecounts;
		this.notopentimecounts = notopentimecounts;
		this.nextpoints = nextpoints;
		this.nextallpoints = nextallpoints;
		this.nowallpoints = nowallpoints;
		this.nowpoints = nowpoints;
		this.isqd = isqd;
		this.apktotlesize = apktotlesize;
		this.apktotlegold = apktotlegold;
		this.iscomplete = iscomplete;
		this.curr_time = curr_time;
		this.downcount = downcount;
		this.lqjf = lqjf;
		this.credittotal = credittotal;
		this.gamestate = gamestate;
		this.gamememo = gamememo;
		this.signrule = signrule;
		this.isdeep = isdeep;
	}
	/**
	 * Assigns nothing, so every property stays null until a setter fills it.
	 */
	public TaskProductEntity() {
	}
	/**
	 * Getters return the stored reference unchanged, so a property that was never set comes back
	 * as null rather than as an empty string.
	 */
	public String getApktotlegold() {
		return apktotlegold;
	}
	public String getApktotlesize() {
		return apktotlesize;
	}
	public String getChannelid() {
		return channelid;
	}
	public String getCredittotal() {
		return credittotal;
	}
	public String getCurr_time() {
		return curr_time;
	}
	public String getDowncount() {
		return downcount;
	}
	public String getGameid() {
		return gameid;
	}
	public String getGamelogo() {
		return gamelogo;
	}
	public String getGamememo() {
		return gamememo;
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
	public String getGamestate() {
		return gamestate;
	}
	public String getGametypename() {
		return gametypename;
	}
	public String getId() {
		return id;
	}
	public String getIscomplete() {
		return iscomplete;
	}
	public String getIsdeep() {
		return isdeep;
	}
	public String getIsqd() {
		return isqd;
	}
	public String getLqjf() {
		return lqjf;
	}
	public String getNextallpoints() {
		return nextallpoints;
	}
	public String getNextpoints() {
		return nextpoints;
	}
	public String getNotopentimecounts() {
		return notopentimecounts;
	}
	public String getNowallpoints() {
		return nowallpoints;
	}
	public String getNowpoints() {
		return nowpoints;
	}
	public String getOntime() {
		return ontime;
	}
	public String getOpentimecounts() {
		return opentimecounts;
	}
	public String getPackagename() {
		return packagename;
	}
	public String getPersonalpoints() {
		return personalpoints;
	}
	public String getSignrule() {
		return signrule;
	}
	public String getTypeid() {
		return typeid;
	}
	/**
	 * Setters accept any value, including null or empty text, and do no parsing or validation. A
	 * numeric-looking property can therefore hold text that only fails later, when calling code
	 * parses it.
	 */
	public void setApktotlegold(String apktotlegold) {
		this.apktotlegold = apktotlegold;
	}
	public void setApktotlesize(String apktotlesize) {
		this.apktotlesize = apktotlesize;
	}
	public void setChannelid(String channelid) {
		this.channelid = channelid;
	}
	public void setCredittotal(String credittotal) {
		this.credittotal = credittotal;
	}
	public void setCurr_time(String curr_time) {
		this.curr_time = curr_time;
	}
	public void setDowncount(String downcount) {
		this.downcount = downcount;
	}
	public void setGameid(String gameid) {
		this.gameid = gameid;
	}
	public void setGamelogo(String gamelogo) {
		this.gamelogo = gamelogo;
	}
	public void setGamememo(String gamememo) {
		this.gamememo = gamememo;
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
	public void setGamestate(String gamestate) {
		this.gamestate = gamestate;
	}
	public void setGametypename(String gametypename) {
		this.gametypename = gametypename;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setIscomplete(String iscomplete) {
		this.iscomplete = iscomplete;
	}
	public void setIsdeep(String isdeep) {
		this.isdeep = isdeep;
	}
	public void setIsqd(String isqd) {
		this.isqd = isqd;
	}
	public void setLqjf(String lqjf) {
		this.lqjf = lqjf;
	}
	public void setNextallpoints(String nextallpoints) {
		this.nextallpoints = nextallpoints;
	}
	public void setNextpoints(String nextpoints) {
		this.nextpoints = nextpoints;
	}
	public void setNotopentimecounts(String notopentimecounts) {
		this.notopentimecounts = notopentimecounts;
	}
	public void setNowallpoints(String nowallpoints) {
		this.nowallpoints = nowallpoints;
	}
	public void setNowpoints(String nowpoints) {
		this.nowpoints = nowpoints;
	}
	public void setOntime(String ontime) {
		this.ontime = ontime;
	}
	public void setOpentimecounts(String opentimecounts) {
		this.opentimecounts = opentimecounts;
	}
	public void setPackagename(String packagename) {
		this.packagename = packagename;
	}
	public void setPersonalpoints(String personalpoints) {
		this.personalpoints = personalpoints;
	}
	public void setSignrule(String signrule) {
		this.signrule = signrule;
	}
	public void setTypeid(String typeid) {
		this.typeid = typeid;
	}
	@Override
	public String toString() {
		// Concatenates the properties in declaration order. String concatenation writes a null
		// property as the text "null", so in this output an unset value looks the same as a stored
		// literal "null".
		return "TaskProductEntity [gamename=" + gamename + ", channelid="
				+ channelid + ", gameid=" + gameid + ", id=" + id
				+ ", gamepacketsize=" + gamepacketsize + ", gamepacketaddress="
				+ gamepacketaddress + ", packagename=" + packagename
				+ ", gametypename=" + gametypename + ", gamelogo=" + gamelogo
				+ ", ontime=" + ontime + ", personalpoints=" + personalpoints
				+ ", typeid=" + typeid + ", opentimecounts=" + opentimecounts
				+ ", notopentimecounts=" + notopentimecounts + ", nextpoints="
				+ nextpoints + ", nextallpoints=" + nextallpoints
				+ ", nowallpoints=" + nowallpoints + ", nowpoints=" + nowpoints
				+ ", isqd=" + isqd + ", apktotlesize=" + apktotlesize
				+ ", apktotlegold=" + apktotlegold + ", iscomplete="
				+ iscomplete + ", curr_time=" + curr_time + ", downcount="
				+ downcount + ", lqjf=" + lqjf + ", credittotal=" + credittotal
				+ ", gamestate=" + gamestate + ", gamememo=" + gamememo
				+ ", signrule=" + signrule + ", isdeep=" + isdeep + "]";
	}
	
	
	

	
}
