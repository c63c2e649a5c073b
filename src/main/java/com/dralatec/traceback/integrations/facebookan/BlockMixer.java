/*
 * Advances a four-slot mixing state in place, with mixer choosing the slots modulo 4.
 */
package com.dralatec.traceback.integrations.facebookan;

public final class BlockMixer {

    public static void mixBlock(char[] block, char[] previous, int mixer) {
        final int LCG_A = 32718;
        final int LCG_M = 65535;

        // At most 65535 * 32718 + 65535 = 2144239665, which is below Integer.MAX_VALUE, so the int
        // never overflows.
        int product = block[mixer % 4] * LCG_A;
        int mixed = (product + previous[(mixer + 2) % 4]) % LCG_M;
        // Runs before block's slot is overwritten, so the carry uses that slot's old value.
        previous[(mixer + 3) % 4] = (char) ((block[(mixer + 3) % 4] * LCG_A + previous[(mixer + 2) % 4]) / LCG_M);
        block[(mixer + 3) % 4] = (char) mixed;
    }
}
