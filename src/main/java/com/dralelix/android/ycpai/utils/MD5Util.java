/*
 * Computes the MD5 digest of a string encoded in a given charset and renders it as lowercase hex,
 * two characters per byte.
 */
package com.dralelix.android.ycpai.utils;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Util {

	/**
	 * A static synchronized method, so concurrent calls are serialised on the class. A null or
	 * empty string returns null, and an unsupported charset name falls back to the platform
	 * default encoding.
	 */
	public static final synchronized byte[] digest(String str, String charset) {
		MessageDigest messageDigest;
		try {
			messageDigest = MessageDigest.getInstance("MD5");
		} catch (NoSuchAlgorithmException e) {
			System.err.println("Failed to load the MD5 MessageDigest. ");
			e.printStackTrace();
			messageDigest = null;
		}

		if (!TextUtils.isEmpty(str)) {
			try {
				messageDigest.update(str.getBytes(charset));
			} catch (UnsupportedEncodingException e) {
				messageDigest.update(str.getBytes());
			}
			return messageDigest.digest();
		} else {
			return null;
		}
	}

	public static String md5Hex(String str, String charset) {
		return toHex(digest(str, charset));
	}

	/**
	 * Each byte adds exactly two characters, so a 16-byte MD5 digest gives a 32-character string.
	 */
	public static String toHex(byte[] bytes) {
		StringBuffer sb = new StringBuffer();
		int max = bytes.length;
		for (int i = 0; i < max; i++) {
			String tmp = byteToHex(bytes[i]);
			sb.append(tmp);
		}
		return sb.toString();
	}

	private static String byteToHex(byte b) {
		int i = b;
		char[] HEXADECIMAL = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f',};
		// Java bytes are signed, so adding 256 maps them to 0..255; for example -1 becomes 255,
		// which gives "ff".
		if (i < 0) {
			i += 256;
		}
		int d1 = i / 16;
		int d2 = i % 16;
		// The value splits into its high and low nibble, so 10 gives d1=0 and d2=10, producing
		// "0a".
		return String.valueOf(HEXADECIMAL[d1]) + String.valueOf(HEXADECIMAL[d2]);
	}
}
