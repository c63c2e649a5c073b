/*
 * Keeps only the low four bits of a value, giving 0 to 15.
 */
package com.jaldavo.sdk.internal;

import android.annotation.SuppressLint;

public class BitMask {
    @SuppressLint("WrongConstant")
    public static int mask(int value) {
        return value & 15;
    }
}
