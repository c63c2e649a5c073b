/*
 * Cycles among three directions, 0, 1 and 2, where a bit mask enables 1 (bit 1) and 2 (bit 2), and
 * 0 is always enabled.
 */
package com.jaldavo.sdk.internal;

public final class DirectionUtils {
    // Direction 0 is always allowed; directions 1 and 2 need their bit set in the mask.
    public static boolean isDirectionAllowed(int direction, int directions) {
        switch (direction) {
            case 1:
                return (directions & 1) != 0;
            case 2:
                return (directions & 2) != 0;
            case 0:
                return true;
        }
        // Any value other than 0, 1 or 2 is never allowed.
        return false;
    }

    /**
     * Tries direction+1 and direction+2 modulo 3 and returns the first allowed one; e.g. direction
     * 2 with mask 1 checks 0 first and returns 0, while direction 0 with mask 0 finds neither and
     * stays 0.
     */
    public static int findNextDirection(int direction, int directions) {
        for (int i = 1; i <= 2; i++) {
            int candidate = (direction + i) % 3;
            if (isDirectionAllowed(candidate, directions)) {
                return candidate;
            }
        }
        return direction;
    }
}
