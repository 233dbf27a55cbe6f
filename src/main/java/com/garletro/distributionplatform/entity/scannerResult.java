/*
 * Wraps a scan outcome as a type String plus a TaskProductEntity slot and a libao slot, each
 * reachable through its own getter and setter.
 */
package com.garletro.distributionplatform.entity;

import java.io.Serializable;

/**
 * 扫描结果
 *
 */
public class scannerResult implements Serializable{
	//类型（码达 or 其他）
	private String type;
	//码达
	private TaskProductEntity tp;
	//其他
	private libao lb;
	public scannerResult() {
		super();
	}

	/**
	 * Sets all three fields as given, and nothing ties type to which of tp or lb is non-null, so
	 * readers must check for themselves.
	 */
	public scannerResult(String type, TaskProductEntity tp, libao lb) {
		super();
		this.type = type;
		this.tp = tp;
		this.lb = lb;
	}

	public libao getLb() {
		return lb;
	}
	public TaskProductEntity getTp() {
		return tp;
	}

	public String getType() {
		return type;
	}

	public void setLb(libao lb) {
		this.lb = lb;
	}
	public void setTp(TaskProductEntity tp) {
		this.tp = tp;
	}
	public void setType(String type) {
		this.type = type;
	}
}
