/*
 * Undoes a 16-round Feistel mix on a two-char block in place, using four char keys and a running
 * sum that steps down each round.
 */
package com.dralatec.traceback.integrations.chartboost;

public final class CharBlockCipher {
    public static void decipherBlock(char[] block, char keyA, char keyB, char keyC, char keyD) {
        int delta = 0xE370;
        for (int i = 0; i < 16; i++) {
            // Since + binds tighter than ^, this XORs three terms: the sum-added char, its left
            // shift plus keyC, and its right shift plus keyD.
            int mixLeft = (block[0] + delta) ^ (block[0] << 4) + keyC ^ (block[0] >>> 5) + keyD;
            block[1] = (char) (block[1] - mixLeft);
            int mixRight = (block[1] + delta) ^ (block[1] << 4) + keyA ^ (block[1] >>> 5) + keyB;
            block[0] = (char) (block[0] - mixRight);
            delta -= 0x9E37;
        }
    }
}
