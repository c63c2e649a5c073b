/*
 * Value key that pairs a parent identity with an index. Two keys are equal exactly when both parts
 * are equal. The hash uses the 31-multiplier pattern, so a parent hash of 7 with index 2 gives
 * 219.
 */
package com.jaldavo.sdk.internal

private class SlotGroupIdentity(
    private val parentIdentity: Any,
    private val index: Int
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SlotGroupIdentity) return false

        if (parentIdentity != other.parentIdentity) return false
        if (index != other.index) return false

        return true
    }

    override fun hashCode(): Int {
        var result = parentIdentity.hashCode()
        result = 31 * result + index.hashCode()
        return result
    }

    override fun toString(): String {
        return "SourceInformationSlotTableGroupIdentity(parentIdentity=$parentIdentity, index=$index)"
    }
}
