/*
 * Splits chars by perm's bit k: set bits fill the first four slots, the rest follow from slot 4,
 * keeping input order in each group.
 */
package com.dralatec.traceback.integrations.openx;

public final class BitPermuter {
    public static char[] permute(long perm, char[] in) {
        char[] out = new char[in.length];
        int i = 0, j = 4;
        for (int k = 0; k < in.length; k++) {
            if (((perm >>> k) & 1L) == 1L && i < 4 || j >= out.length) {
                out[i++] = in[k];
            } else out[j++] = in[k];
        }
        return out;
    }
}
