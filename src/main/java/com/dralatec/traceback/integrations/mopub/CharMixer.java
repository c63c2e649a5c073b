/*
 * Updates slot (pos+3)%4 of both four-char arrays in place: j receives a quotient by 65535, i a
 * remainder.
 */
package com.dralatec.traceback.integrations.mopub;

public final class CharMixer {
    public static void mix(char[] i, char[] j, int pos) {
        char mixed = (char) ((32718 * i[pos%4] + j[(pos + 2) % 4]) % ((1 << 16) - 1));
        j[(pos+3) % 4] = (char) ((32718 * i[(pos+3) % 4] + j[(pos + 2) % 4]) / ((1 << 16) - 1));
        i[(pos+3) % 4] = mixed;
    }
}
