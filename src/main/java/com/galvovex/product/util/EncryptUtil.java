/*
 * Hashes a string with MD5 over its UTF-8 bytes and returns the 16-byte digest as 32 lowercase hex
 * characters; any failure is rethrown unchecked.
 */
package com.galvovex.product.util;

import java.security.MessageDigest;

/**
 * 密码等敏感串加密：MD5，32 位小写十六进制
 */
public class EncryptUtil {

    public static String encrypt(String content) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(content.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking gives an int from 0 to 255, and %02x pads it to exactly two digits, so
                // byte -1 becomes 255 and then "ff", and byte 10 becomes "0a"; 16 bytes always
                // give 32 characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            // Every exception, including the NullPointerException from a null content, reaches the
            // caller wrapped in IllegalStateException, so callers never see a checked exception.
            throw new IllegalStateException(e);
        }
    }
}
