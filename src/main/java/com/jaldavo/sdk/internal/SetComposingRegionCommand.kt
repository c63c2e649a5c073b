/*
 * Value command holding the start and end of a composing region. Two commands are equal exactly
 * when both bounds match.
 */
package com.jaldavo.sdk.internal

class SetComposingRegionCommand(
    private val start: Int,
    private val end: Int
) : Marker18 {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SetComposingRegionCommand) return false

        if (start != other.start) return false
        if (end != other.end) return false

        return true
    }

    override fun hashCode(): Int {
        // With start 2 and end 5 this gives 31*2+5 = 67.
        var result = start
        result = 31 * result + end
        return result
    }

    override fun toString(): String {
        return "SetComposingRegionCommand(start=$start, end=$end)"
    }

}
