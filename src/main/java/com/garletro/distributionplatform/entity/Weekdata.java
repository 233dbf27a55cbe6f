/*
 * Holds twelve String properties. They are filled either by one positional constructor call or
 * through setters after the empty constructor, and read back through getters. The class does not
 * implement Serializable, so object streams reject it with a NotSerializableException. Counts,
 * sizes, points and totals are stored as text, and calling code must parse them before doing any
 * arithmetic.
 */
package com.garletro.distributionplatform.entity;

public class Weekdata {
	private String downtotal;
	private String gameid;
	private String gamelogo;
	private String gamememo;
	private String gamename;
	private String gamestate;
	private String personalpoints;
	private String showmax;
	private String signrule;
	private String gamepacketsize;
	private String packagename;
	private String credittotal;
	/**
	 * All twelve parameters are Strings in field declaration order, so arguments must follow this
	 * order exactly. For example, passing packagename in the gamepacketsize position compiles and
	 * silently swaps the two values.
	 */
	public Weekdata(String downtotal, String gameid, String gamelogo,
			String gamememo, String gamename, String gamestate,
			String personalpoints, String showmax, String signrule,String gamepacketsize,String packagename,String credittotal) {
		this.downtotal = downtotal;
		this.gameid = gameid;
		this.gamelogo = gamelogo;
		this.gamememo = gamememo;
		this.gamename = gamename;
		this.gamestate = gamestate;
		this.personalpoints = personalpoints;
		this.showmax = showmax;
		this.signrule = signrule;
		this.gamepacketsize = gamepacketsize;
		this.packagename=packagename;
		this.credittotal=credittotal;
	}
	/**
	 * Assigns nothing, so each property stays null until its setter is called.
	 */
	public Weekdata() {
	}
	/**
	 * Getters return the stored reference as it is, so a property that was never set comes back as
	 * null.
	 */
	public String getCredittotal() {
		return credittotal;
	}
	public String getDowntotal() {
		return downtotal;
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
	public String getGamepacketsize() {
		return gamepacketsize;
	}
	public String getGamestate() {
		return gamestate;
	}
	public String getPackagename() {
		return packagename;
	}
	public String getPersonalpoints() {
		return personalpoints;
	}
	public String getShowmax() {
		return showmax;
	}
	public String getSignrule() {
		return signrule;
	}
	/**
	 * Setters store the value as given, with no parsing, trimming or null check.
	 */
	public void setCredittotal(String credittotal) {
		this.credittotal = credittotal;
	}
	public void setDowntotal(String downtotal) {
		this.downtotal = downtotal;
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
	public void setGamepacketsize(String gamepacketsize) {
		this.gamepacketsize = gamepacketsize;
	}
	public void setGamestate(String gamestate) {
		this.gamestate = gamestate;
	}
	public void setPackagename(String packagename) {
		this.packagename = packagename;
	}
	public void setPersonalpoints(String personalpoints) {
		this.personalpoints = personalpoints;
	}
	public void setShowmax(String showmax) {
		this.showmax = showmax;
	}
	public void setSignrule(String signrule) {
		this.signrule = signrule;
	}
	@Override
	public String toString() {
		// Builds a bracketed summary by concatenation, and any null property appears as the text
		// "null".
		return "Weekdata [downtotal=" + downtotal + ", gameid=" + gameid
				+ ", gamelogo=" + gamelogo + ", gamememo=" + gamememo
				+ ", gamename=" + gamename + ", gamestate=" + gamestate
				+ ", personalpoints=" + personalpoints + ", showmax=" + showmax
				+ ", signrule=" + signrule + "]";
	}
	
	
}
