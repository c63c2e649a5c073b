/*
 * Holds a reward's visual type and integer value, and bases equality, hash and text on both
 * fields.
 */
package com.jaldavo.sdk.internal

class RewardSettings2(val type: RewardVisual, val value: Int) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RewardSettings2) return false

        // type is compared by reference, so two distinct type instances that are equal by equals
        // still make the settings unequal.
        if (type !== other.type) return false
        if (value != other.value) return false

        return true
    }

    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + value.hashCode()
        return result
    }

    override fun toString(): String {
        return "RewardSettings(type=$type, value=$value)"
    }
}
