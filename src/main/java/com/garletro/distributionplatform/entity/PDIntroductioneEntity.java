/*
 * Serializable carrier of one id, one text value and five numbered picture values, all strings
 * with a getter and a setter each. The picture slots are separate fields, not a list, so a sixth
 * slot needs a new field with its own accessors, and an empty slot simply reads as null.
 */
package com.garletro.distributionplatform.entity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so changing the fields changes the derived id and breaks older
 * serialized copies.
 */
public class PDIntroductioneEntity implements Serializable {
	private String gameid;
	private String gameintroduction;
	private String gamepicture1;
	private String gamepicture2;
	private String gamepicture3;
	private String gamepicture4;
	private String gamepicture5;

	public String getGameid() {
		return gameid;
	}

	public String getGameintroduction() {
		return gameintroduction;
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

	public void setGameid(String gameid) {
		this.gameid = gameid;
	}

	public void setGameintroduction(String gameintroduction) {
		this.gameintroduction = gameintroduction;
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
}
