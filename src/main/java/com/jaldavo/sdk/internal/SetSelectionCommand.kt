/*
 * Value object for a selection range; equality and hashing both use start and end.
 */
package com.jaldavo.sdk.internal

internal class SetSelectionCommand(private val start: Int, private val end: Int) : Marker18 {
    override fun equals(other: Any?) = when {
        this === other -> true
        other !is SetSelectionCommand -> false
        start != other.start -> false
        else -> end == other.end
    }

    /**
     * For example start 2 and end 5 hash to 2 * 31 + 5 = 67.
     */
    override fun hashCode() = start * 31 + end

    override fun toString() =
        "SetSelectionCommand(start=$start, end=$end)"
}
