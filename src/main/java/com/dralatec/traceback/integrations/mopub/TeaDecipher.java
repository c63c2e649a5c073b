/*
 * Reverses sixteen rounds of a TEA-style block cipher on buf[0] and buf[1] in place, using 16-bit
 * char arithmetic and four 16-bit key words.
 */
package com.dralatec.traceback.integrations.mopub;

public final class TeaDecipher {
    public static void decrypt(char[] buf, char key0, char key1, char key2, char key3) {
        int i;
        char y = buf[0];
        /* a key schedule constant */
        char delta = 0x9e37;
        // Starting at delta*16 (cut to 16 bits) and subtracting delta per round brings sum back to
        // zero after the sixteenth round.
        char sum = (char) (delta * 16);

        /* basic cycle start */
        for (i = 0; i < 16; i++) {
            buf[1] -= ((y << 4) + key2) ^ (y + sum) ^ ((y >>> 5) + key3);
            y = buf[0];
            y -= ((buf[1] << 4) + key0) ^ (buf[1] + sum) ^ ((buf[1] >>> 5) + key1);
            buf[0] = (char) y; /* end cycle */
            sum -= delta;
        }
    }
}
