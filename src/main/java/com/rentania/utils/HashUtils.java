/*
 * Computes the MD5 of a string's default-charset bytes as 32 lowercase hex characters. If MD5 is
 * unavailable, it logs the error and returns the input unchanged.
 */
package com.rentania.utils;

import android.util.Log;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class HashUtils {

    public static String md5(String md5) {
        String result = md5;
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(md5.getBytes());
            byte[] array = md.digest();
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < array.length; ++i) {
                // Masking with 0xFF maps the signed byte to 0..255. The padding loop then turns,
                // say, 0x0a into "0a" rather than "a", so every byte adds exactly two digits.
                String buff = Integer.toHexString(array[i] & 0xFF);
                while (buff.length() < 2) {
                    buff = "0" + buff;
                }
                sb.append(buff);
            }
            result = sb.toString();
        } catch (NoSuchAlgorithmException e) {
            Log.e("HashUtils", "No such algorithm", e);
        }
        return result;
    }
}
