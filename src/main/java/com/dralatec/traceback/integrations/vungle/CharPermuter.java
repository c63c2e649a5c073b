package com.dralatec.traceback.integrations.vungle;

public final class CharPermuter {

    /**
     * Permutes the given character array according to the given seed.
     * @param seed the seed to use
     * @param chars the characters to permute
     * @return the permuted array
     */
    public static char[] permuteChars(long seed, char[] chars) {
    	char[] permuted = new char[chars.length];
        int writeUp = 4;
        int writeDown = 0;
        for (int i=0; i<chars.length; i++) {
            if (((seed >>> i) & 1) == 1 && writeDown < 4 || writeUp >= permuted.length) {
                permuted[writeDown] = chars[i];
                writeDown++;
            } else {
                permuted[writeUp] = chars[i];
                writeUp++;
            }
        }
        return permuted;
    }
}
