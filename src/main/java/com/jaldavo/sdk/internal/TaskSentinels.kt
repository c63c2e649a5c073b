/*
 * Holds two named SymbolTag markers and converts milliseconds to nanoseconds with clamping at both
 * ends.
 */
package com.jaldavo.sdk.internal

internal object TaskSentinels {
    internal val removedTask: SymbolTag = SymbolTag("REMOVED_TASK")
    internal val closedEmpty: SymbolTag = SymbolTag("CLOSED_EMPTY")

    @JvmStatic
    public fun millisToNanos(timeMillis: Long): Long {
        // Zero and negative durations give 0.
        if (timeMillis <= 0L) {
            return 0L
        }
        // This bound is Long.MAX_VALUE / 1,000,000 truncated, so larger inputs would overflow when
        // multiplied; for example, 5 ms gives 5,000,000 ns.
        if (timeMillis >= 9223372036854L) {
            return Long.MAX_VALUE
        }
        return timeMillis * 1000000L
    }
}
