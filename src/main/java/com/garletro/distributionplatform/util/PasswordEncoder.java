package com.garletro.distributionplatform.util;

import java.security.MessageDigest;

/**
 * 密码加密: the password is sent and kept as its MD5 digest, in lower-case hex (the callers call it
 * md5Password).
 */
public class PasswordEncoder {

	public static String encode(String password) {
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(password.getBytes("UTF-8"))) {
				hex.append(String.format("%02x", b & 0xff));
			}
			return hex.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	public static String a(String password) {
		return encode(password);
	}
}
