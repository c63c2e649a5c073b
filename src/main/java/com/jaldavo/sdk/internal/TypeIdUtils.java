/*
 * Supplies two fixed lists of numeric type ids, plus a membership test for the second list.
 */
package com.jaldavo.sdk.internal;

public class TypeIdUtils {
    public static long[] getPrimaryTypeIds() {
        return new long[] {
                2l,
                8l,
                116,
                4,
                119
        };
    }

    public static long[] getSecondaryTypeIds() {
        return new long[] {
                22l,
                62
        };
    }

    /**
     * Each call builds a fresh array. id is unboxed, so it must be non-null: 22 returns true and 8
     * returns false.
     */
    public static boolean isSecondaryType(Long id) {
        for (long typeId : getSecondaryTypeIds()) {
            if (id.longValue() == typeId) {
                return true;
            }
        }

        return false;
    }

}
