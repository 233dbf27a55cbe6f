/*
 * Carries one message record as a serializable bean of fourteen string fields. It can be built
 * empty and filled through setters, or built in one call with the fourteen-argument constructor.
 * toString prints every field in declaration order, which helps when logging a whole message.
 */
package com.garletro.distributionplatform.entity;

import java.io.Serializable;

/**
 * 消息entity
 * 
 */
@SuppressWarnings("serial")
public class MessageEntity implements Serializable{

	private String id;//id
	/**
	 * The no-argument constructor sits between the field declarations and leaves every field null.
	 */
	public MessageEntity(){
		super();
	}
	private String message;//消息内容
	private String title;//消息标题
	/**
	 * Contents may hold an html page or its link as text; nothing here checks the format.
	 */
	private String contents;//具体消息，html格式（url）
	private String optime;//消息发送时间，（系统默认当前时间）
	private String memo;//备注说明
	private String username;//用户id
	private String msg_from;//来自于
	/**
	 * The read count is text, so incrementing it needs a parse and then a write back through
	 * setMessagecounts.
	 */
	private String messagecounts;//该条消息的阅读量
	private String anserstate;//用于区分客户端是关闭还是打开动作 ：1正在回，0空闲
	private String sysmessage;//系统消息
	private String permessage;//客服个人消息
	private String kfname; //客服昵称
	/**
	 * Flags stay as text, so compare them with equals on the literal, as in
	 * "1".equals(getRead_state()), which also returns false when the value is null.
	 */
	private String read_state; //已读状态，1,0分别代表未读，已读
	public String getAnserstate() {
		return anserstate;
	}
	public String getContents() {
		return contents;
	}
	public String getId() {
		return id;
	}
	public String getKfname() {
		return kfname;
	}
	public String getMemo() {
		return memo;
	}
	public String getMessage() {
		return message;
	}
	public String getMessagecounts() {
		return messagecounts;
	}
	public String getMsg_from() {
		return msg_from;
	}
	public String getOptime() {
		return optime;
	}
	public String getPermessage() {
		return permessage;
	}
	public String getRead_state() {
		return read_state;
	}
	public String getSysmessage() {
		return sysmessage;
	}
	public String getTitle() {
		return title;
	}
	public String getUsername() {
		return username;
	}
	public void setAnserstate(String anserstate) {
		this.anserstate = anserstate;
	}
	public void setContents(String contents) {
		this.contents = contents;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setKfname(String kfname) {
		this.kfname = kfname;
	}
	public void setMemo(String memo) {
		this.memo = memo;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	public void setMessagecounts(String messagecounts) {
		this.messagecounts = messagecounts;
	}
	public void setMsg_from(String msg_from) {
		this.msg_from = msg_from;
	}
	public void setOptime(String optime) {
		this.optime = optime;
	}
	public void setPermessage(String permessage) {
		this.permessage = permessage;
	}
	public void setRead_state(String read_state) {
		this.read_state = read_state;
	}
	public void setSysmessage(String sysmessage) {
		this.sysmessage = sysmessage;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setUsername(String username) {
		this.username = username;
	}
	/**
	 * Parameters follow field declaration order and are all String, so a swapped pair such as
	 * title and message compiles without error and shows up only as wrong data.
	 */
	public MessageEntity(String id, String message, String title,
			String contents, String optime, String memo, String username,
			String msg_from, String messagecounts, String anserstate,
			String sysmessage, String permessage, String kfname,
			String read_state) {
		super();
		this.id = id;
		this.message = message;
		this.title = title;
		this.contents = contents;
		this.optime = optime;
		this.memo = memo;
		this.username = username;
		this.msg_from = msg_from;
		this.messagecounts = messagecounts;
		this.anserstate = anserstate;
		this.sysmessage = sysmessage;
		this.permessage = permessage;
		this.kfname = kfname;
		this.read_state = read_state;
	}
	/**
	 * Concatenation turns a null field into the text null, so an unset value prints as null
	 * instead of throwing.
	 */
	@Override
	public String toString() {
		return "MessageEntity [id=" + id + ", message=" + message + ", title="
				+ title + ", contents=" + contents + ", optime=" + optime
				+ ", memo=" + memo + ", username=" + username + ", msg_from="
				+ msg_from + ", messagecounts=" + messagecounts
				+ ", anserstate=" + anserstate + ", sysmessage=" + sysmessage
				+ ", permessage=" + permessage + ", kfname=" + kfname
				+ ", read_state=" + read_state + "]";
	}
	
}
