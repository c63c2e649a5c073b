/*
 * Mixes two four-slot char arrays in place, storing the remainder and the quotient of a weighted
 * sum modulo 0xFFFF in slot (keyIndex+3)%4.
 */
package com.dralatec.traceback.integrations.smaato;

public final class CharMixer {
    public static void mixChars(char[] key, char[] chars, int keyIndex) {
        int v1 = (key[IndexMath.remainder(keyIndex, 4)] * 32718 + chars[IndexMath.remainder(keyIndex + 2, 4)]) % '\uffff';
        int v2 = (key[IndexMath.remainder(keyIndex + 3, 4)] * 32718 + chars[IndexMath.remainder(keyIndex + 2, 4)]) / '\uffff';
        // Both values are computed before either write, so v2 still reads the old key slot that
        // the next line overwrites; keyIndex must be non-negative, because remainder keeps the
        // sign.
        chars[IndexMath.remainder(keyIndex + 3, 4)] = (char)v2;
        key[IndexMath.remainder(keyIndex + 3, 4)] = (char)v1;
    }
}
