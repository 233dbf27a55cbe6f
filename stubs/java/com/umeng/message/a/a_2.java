package com.umeng.message.a;

/**
 * Stand-in for Umeng Push's message (obfuscated UMessage): e = title, f = text, l = custom,
 * r = builder id.
 */
public class a_2 {
	public String e;
	public String f;
	public String l;
	public int r;
}
