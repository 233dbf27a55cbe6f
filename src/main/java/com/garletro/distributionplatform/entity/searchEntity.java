package com.garletro.distributionplatform.entity;

import java.io.Serializable;

/**
 * 搜索联想词
 */
public class searchEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	private String gamename;

	public String getGamename() {
		return gamename;
	}

	public void setGamename(String gamename) {
		this.gamename = gamename;
	}
}
