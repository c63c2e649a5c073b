/*
 * Returns durationNanos's low 32 bits for vertical lists, else its upper bits.
 */
package com.jaldavo.sdk.internal

fun LazyListState2.singleAxisViewportSize(): Int {
    return if (orientation == Orientation3.Vertical) {
        durationNanos.toInt()
    } else {
        (durationNanos shr 32).toInt()
    }
}
