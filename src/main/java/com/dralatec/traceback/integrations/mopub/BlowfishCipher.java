/*
 * Runs the 16-round Blowfish Feistel core on one 64-bit block held as four 16-bit chars, using
 * caller-supplied subkeys and the S-boxes in BlowfishTables. processBlock packs the chars into two
 * 32-bit halves, applies feistelFunction each round, writes the result back into the block and
 * also returns it as two ints; decryption runs the same loop with the subkey array temporarily
 * reversed.
 */
package com.dralatec.traceback.integrations.mopub;

/**
 * Blowfish block cipher.
 */
public final class BlowfishCipher {

    /**
     * Cipher blocks for encryption/decryption process.
     */
    public static int[] processBlock(char[] block, int[] roundKey, boolean encrypt) {
        int midLeft;
        int midRight;
        // Subkeys 16 and 17 whiten the output, so roundKey needs at least 18 entries.
        int key = 16;
        int i;
        int c;
        int d;

        midLeft = (block[0] << 16) + block[1];
        midRight = (block[2] << 16) + block[3];

        if (!encrypt) {
            // Reverses the whole array in place, so decryption order is right only when it holds
            // exactly the 18 subkeys; it is restored before returning.
            reverseArray(roundKey);
        }

        for (i = 0; i < key; i++) {
            c = midLeft ^ roundKey[i];
            d = feistelFunction(c);
            d ^= midRight;
            midRight = c;
            midLeft = d;

        }

        midLeft = midLeft ^ roundKey[key];
        midRight =  midRight ^ roundKey[key + 1 ];
        // Halves come out swapped, undoing the swap of the last round.
        int[] res = {midRight, midLeft};

        block[0] = (char) (midRight >>> 16);
        block[1] = (char) midRight;
        block[2] = (char) (midLeft >>> 16);
        block[3] = (char) midLeft;

        if (!encrypt) {
            reverseArray(roundKey);
        }
        return res;
    }

    /**
     * Reverses order of array elements.
     */
    private static void reverseArray(int[] a) {
        int i;
        int t;

        for (i = 0; i < a.length / 2; i++) {
            t = a[i];
            a[i] = a[a.length - i - 1];
            a[a.length - i - 1] = t;
        }
    }

    /**
     * Blowfish feistel function.
     */
    private static int feistelFunction(int x) {

        BlowfishTables tables = BlowfishTables.instance;
        int left = (x >>> 24);
        int mid = ((x >>> 16) & 0xff);
        int right = ((x >>> 8) & 0xff);
        int end = (x & 0xff);

        int a = tables.sBoxes[0][left] + tables.sBoxes[1][mid];
        a = a ^ tables.sBoxes[2][right];
        // Sums wrap modulo 2^32 through int overflow.
        a =  a + tables.sBoxes[3][end];

        return a;

    }
}
