/*
 * Adds to an AtomicLong with a compare-and-set retry loop, clamping at Long.MAX_VALUE instead of
 * wrapping.
 */
package com.jaldavo.sdk.internal;

import java.util.concurrent.atomic.AtomicLong;

public final class AtomicLongUtils {
    public static long addSaturating(AtomicLong z, long add) {
        long current;
        do {
            current = z.get();
            if (current == Long.MAX_VALUE) {
                break;
            }
        } while (!z.compareAndSet(current, saturatedAdd(current, add)));
        // Returns the value seen before the add; a counter already at Long.MAX_VALUE is left
        // untouched.
        return current;
    }

    public static long saturatedAdd(long a, long b) {
        long sum = a + b;
        return sum < 0 ? Long.MAX_VALUE : sum;
    }
}
