/*
 * Reorders chars so that those whose mask bit is set fill slots 0-3 and the rest fill slots from 4
 * on.
 */
package com.dralatec.traceback.integrations.facebookan;

public final class CharPermuter {

    public static char[] permute(long mask, char[] event) {
        char[] result = new char[event.length];

        int counter = 4;
        int loc = 0;
        for (int i = 0; i < event.length; i++) {
            // Example: mask 0b1010 with abcdef gives bdefac, since e and f go to the front once
            // the tail is full. Shift counts past 63 wrap modulo 64.
            if ((((mask >>> i) & 0x01) == 1 && loc < 4) || counter >= result.length) {
                result[loc] = event[i];
                loc++;

            } else {
                result[counter] = event[i];
                counter++;
            }
        }

        return result;
    }
}
