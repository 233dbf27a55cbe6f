/*
 * Plain bean for a message with id, title, contents, an optime string and a memo. Unlike most of
 * its siblings it does not implement Serializable, so Java object serialization of it throws
 * NotSerializableException.
 */
package com.garletro.distributionplatform.entity;

public class TSMessageEntity {
	private String id;
	private String contents;
	private String title;
	private String optime;
	private String memo;
	
	public String getContents() {
		return contents;
	}
	public String getId() {
		return id;
	}
	public String getMemo() {
		return memo;
	}
	public String getOptime() {
		return optime;
	}
	public String getTitle() {
		return title;
	}
	public void setContents(String contents) {
		this.contents = contents;

	}	
	public void setId(String id) {
		this.id = id;
	}
	public void setMemo(String memo) {
		this.memo = memo;

	}
	public void setOptime(String optime) {
		this.optime = optime;
	}
	public void setTitle(String title) {
		this.title = title;

	}
	
	
}
