package com.dralatec.traceback.integrations.inmobi;

public final class CharCipher {

    // Decrypts the two-char block in place with a 16-round TEA-style schedule.
    public static void decryptChars(char[] v, char k1, char k2, char k3, char k4) {
        char sum = '\ue370';
        for (int i = 0; i < 16; i++) {
            v[1] -= v[0] + sum ^ (v[0] << 4) + k3 ^ (v[0] >>> 5) + k4;
            char y = v[0];
            int t = v[1] + sum ^ (v[1] << 4) + k1;
            v[0] = (char) (y - ((v[1] >>> 5) + k2 ^ t));
            sum -= 40503;
        }
    }
}
