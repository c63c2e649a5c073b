/*
 * Supplies random salts from one shared SecureRandom, created lazily on the first getInstance
 * call.
 */
package com.rentania.mpuzzle.android.api.builder.xjopp.command;

import java.math.BigInteger;
import java.security.SecureRandom;

public final class SaltGenerator {
    private static SaltGenerator sGenerator = null;
    private SecureRandom random;

    public static SaltGenerator getInstance() {
        if (sGenerator == null) {
            sGenerator = new SaltGenerator();
        }
        return sGenerator;
    }

    public SaltGenerator() {
        random = new SecureRandom();
    }

    public String nextSalt(){
        // Draws a random 40-bit value and writes it in base 32: at most eight digits, so the
        // maximum 2^40-1 gives vvvvvvvv, and smaller values give fewer digits.
        return new BigInteger(40, random).toString(32);
    }
}
