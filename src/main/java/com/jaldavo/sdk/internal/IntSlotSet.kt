/*
 * Stores up to ten int values by slot index, with a bitmask recording which slots are set. Getters
 * fall back to defaults for empty slots. For example, set(4, 8) gives gridSize 8 and size 1.
 */
package com.jaldavo.sdk.internal

class IntSlotSet {
    // Bit i is set when slot i holds a value.
    private var presentMask: Int = 0
    private val values: IntArray = IntArray(10)

    companion object {}

    val ballTypes: Int get() = if (contains(1)) getValue(1) else -1
    val activationLimit: Int get() = if (contains(3)) getValue(3) else Int.MAX_VALUE
    val gridSize: Int get() = if (contains(4)) getValue(4) else 65535

    fun getUnlockReward(defaultValue: Int): Int = if (contains(5)) getValue(5) else defaultValue

    val size: Int
        get() = presentMask.countOneBits()

    /**
     * Reads the array without checking presence, so an unset slot returns 0.
     */
    fun getValue(id: Int): Int {
        return values[id]
    }

    operator fun contains(id: Int): Boolean {
        return presentMask and (1 shl id) != 0
    }

    /**
     * Ids outside 0..9 are ignored, but the set is still returned for chaining.
     */
    operator fun set(id: Int, value: Int): IntSlotSet {
        if (id >= 0 && id < values.size) {
            presentMask = presentMask or (1 shl id)
            values[id] = value
        }
        return this
    }

    /**
     * Only slots present in other are copied, and they overwrite this set's values.
     */
    fun mergeFrom(other: IntSlotSet) {
        for (i in 0 until 10) {
            if (other.contains(i)) {
                set(i, other.getValue(i))
            }
        }
    }
}
