/*
 * Base64-encodes bytes with Android's Base64 and NO_WRAP, so the output contains no line breaks.
 */
package com.galvovex.product.util.codec;

import android.util.Base64;

/**
 * 字节编码：Base64，不换行
 */
public class EncodeUtil {

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
