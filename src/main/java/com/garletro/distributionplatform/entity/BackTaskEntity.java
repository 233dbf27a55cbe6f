/*
 * Carries one game task record as a serializable bean of nineteen string fields. These cover ids,
 * points, title, completion state, package details, five screenshot slots and two introduction
 * texts. Every field starts null and is set on its own. No constructor or method links one field
 * to another.
 */
package com.garletro.distributionplatform.entity;

import java.io.Serializable;

/**
 * Without a declared serialVersionUID, the runtime derives one from the class, so adding or
 * renaming a field changes it.
 */
public class BackTaskEntity implements Serializable {
	private	String backid;
	private	String gameid;//gameappid
	/**
	 * Personal points and credit are separate string fields, so a caller must pick the right one,
	 * and neither is converted to a number here.
	 */
	private	String personalpoints;//积分
	private	String gamelogo;
	/**
	 * The field and its accessors keep the spelling tittle, so any mapping by property name has to
	 * use that key.
	 */
	private	String tittle;
	/**
	 * Completion state is raw text; this class puts no limit on the values it may hold.
	 */
	private   String wcstate;
	private	String credit;
	/**
	 * Showmax is also text, so comparing it with progress needs a parse that handles null.
	 */
	private	String showmax;
	private	String gamename;
	private	String gamepacketsize;
	private	String gamepacketaddress;
	/**
	 * The five picture slots are separate fields rather than a list, so code that shows
	 * screenshots must read each getter and skip the null ones.
	 */
	private	String gamepicture1;
	private	String gamepicture2;
	private	String gamepicture3;
	private	String gamepicture4;
	private	String gamepicture5;
	/**
	 * Game introduction and introduction are two distinct texts; setting one leaves the other
	 * unchanged.
	 */
	private	String gameintroduction;
	private	String packagename;
	private	String introduction;

	public String getBackid() {
        return backid;
    }

    public String getCredit() {
        return credit;
    }

    public String getGameid() {
        return gameid;
    }
    public String getGameintroduction() {
        return gameintroduction;
    }
    public String getGamelogo() {
        return gamelogo;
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
    public String getIntroduction() {
        return introduction;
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
    public String getTittle() {
        return tittle;
    }
    public String getWcstate() {
		return wcstate;
	}

    public void setBackid(String backid) {
        this.backid = backid;
    }

    public void setCredit(String credit) {
        this.credit = credit;
    }

    public void setGameid(String gameid) {
        this.gameid = gameid;
    }
    public void setGameintroduction(String gameintroduction) {
        this.gameintroduction = gameintroduction;
    }

    public void setGamelogo(String gamelogo) {
        this.gamelogo = gamelogo;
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
    public void setIntroduction(String introduction) {
        this.introduction = introduction;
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
    public void setTittle(String tittle) {
        this.tittle = tittle;
    }
    public void setWcstate(String wcstate) {
		this.wcstate = wcstate;
	}
	
}
