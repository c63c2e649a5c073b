package com.jaldavo.sdk.internal;

/**
 * Utility for selecting the next valid index (0..2) based on enabled bits.
 * Bit0 (mask 1) -> index 1, Bit1 (mask 2) -> index 2, index 0 is always valid.
 */
public final class ModuloSelector {

    /**
     * Returns the next valid index after currentIndex using mask.
     *
     * @param currentIndex current index
     * @param mask enabled mask (bit0=1 -> 1, bit1=1 -> 2)
     * @return next valid index; falls back to currentIndex if none found
     */
    public static int findNextValid(int currentIndex, int mask) {
        final int count = 3;

        // Only the two following indices are tried
        for (int i = 1; i < count; i++) {
            int candidate = (currentIndex + i) % count;
            if (isAllowed(candidate, mask)) {
                return candidate;
            }
        }
        return currentIndex;
    }

    public static boolean isAllowed(int index, int mask) {
        switch (index) {
            case 0:
                return true; // always valid
            case 1:
                return (mask & 0b01) != 0;
            case 2:
                return (mask & 0b10) != 0;
            default:
                return false;
        }
    }
}
