package com.garletro.distributionplatform.util;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * 报文加密/解密: the values of the form parameters are sent DES/CBC/PKCS5Padding encrypted as Base64
 * text, and the fields of the replies come back the same way. A null or empty value gives the
 * default back.
 */
public class StringUtil {
	private static final String KEY = "gArL3tr0";
	private static final String IV = "dP1atf0r";

	private static String crypt(int mode, String value, String defaultValue) {
		if (value == null || value.length() == 0) {
			return defaultValue;
		}
		try {
			Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
			cipher.init(mode, SecretKeyFactory.getInstance("DES").generateSecret(
					new DESKeySpec(KEY.getBytes("UTF-8"))), new IvParameterSpec(IV.getBytes("UTF-8")));
			if (mode == Cipher.ENCRYPT_MODE) {
				return Base64.encodeToString(cipher.doFinal(value.getBytes("UTF-8")), Base64.NO_WRAP);
			}
			return new String(cipher.doFinal(Base64.decode(value, Base64.DEFAULT)), "UTF-8");
		} catch (Exception e) {
			throw new IllegalArgumentException(e);
		}
	}

	/** Encrypts a request value. */
	public static String encode(String value, String defaultValue) {
		return crypt(Cipher.ENCRYPT_MODE, value, defaultValue);
	}

	public static String toParam(String value, String defaultValue) {
		return encode(value, defaultValue);
	}

	public static String toParamValue(String value, String defaultValue) {
		return encode(value, defaultValue);
	}

	public static String orDefault(String value, String defaultValue) {
		return encode(value, defaultValue);
	}

	public static String valueOrDefault(String value, String defaultValue) {
		return encode(value, defaultValue);
	}

	public static String defaultString(String value, String defaultValue) {
		return encode(value, defaultValue);
	}

	/** Decrypts a reply value. */
	public static String decode(String value, String defaultValue) {
		return crypt(Cipher.DECRYPT_MODE, value, defaultValue);
	}

	public static String convert(String value, String defaultValue) {
		return decode(value, defaultValue);
	}

	public static String decrypt(String value, String defaultValue) {
		return decode(value, defaultValue);
	}

	public static String nullToDefault(String value, String defaultValue) {
		return decode(value, defaultValue);
	}
}
