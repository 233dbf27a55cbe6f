package com.garletro.distributionplatform.entity;

import java.io.Serializable;

/**
 * 特权到期日期
 */
public class TQDateEntity implements Serializable {
	private String enddate;

	public String getEnddate() {
		return enddate;
	}

	public void setEnddate(String enddate) {
		this.enddate = enddate;
	}
}
