package com.dralatec.traceback.integrations.inmobi;

/**
 * BlowfishCipher runs the Blowfish rounds on a single block.
 */
public final class BlowfishCipher {

    /**
     * This function is where the actual en- and decryption takes place.
     *
     * @param data
     *            char[], holds the block which shall be crypted. Data array will be
     *            set by this method. The char[] data really should have (at least) 4 entries!
     * @param subkeys
     *            An int[], holding the 18 P-array entries.
     * @param encrypt
     *            Boolean value if to encrypt or decrypt
     * @return int[], holding the two resulting halves, which are also written back into data.
     */
    public static int[] cryptBlock( char[] data,
                                    int subkeys[],
                                    boolean encrypt ) {
        int xl;
        int xr;
        int[] result = { 0, 0 };
        xl = (data[0] << 16) + data[1];
        xr = (data[2] << 16) + data[3];

        int des_key_number = 0;
        int num = 0;

        if (!encrypt) {
            reverseArray(subkeys);
        }
        while (des_key_number < 16) {
            num = xl ^ subkeys[des_key_number];
            xl = xr ^ sboxMix(num);
            xr = num;
            des_key_number++;
        }
        xr = subkeys[16] ^ xl;
        xl = subkeys[17] ^ num;
        result[0] = xl;
        result[1] = xr;

        data[0] = (char) (xl >>> 16);
        data[1] = (char) xl;
        data[2] = (char) (xr >>> 16);
        data[3] = (char) xr;

        if (!encrypt) {
            reverseArray(subkeys);
        }
        return result;
    }

    /**
     * The complex function which mixes u with the S Boxes
     *
     * @param u
     *            The us-data.
     * @return the result.
     */
    private static int sboxMix( int u ) {
        final BlowfishTables tables = BlowfishTables.instance;

        return ((tables.sBoxes[0][u >>> 24] + tables.sBoxes[1][(u >>> 16) & 0xff]) ^ tables.sBoxes[2][(u >>> 8) & 0xff])
                + tables.sBoxes[3][u & 0xff];
    }

    private static void reverseArray( int[] original ) {
        for (int i = 0; i < original.length / 2; i++) {
            int temp = original[i];
            original[i] = original[original.length - i - 1];
            original[original.length - i - 1] = temp;
        }
    }
}
