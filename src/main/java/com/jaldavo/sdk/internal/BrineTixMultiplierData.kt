/*
 * Holds a single TalmeTro multiplier as GameData, with equality and hashing based only on that
 * field.
 */
package com.jaldavo.sdk.internal

internal class BrineTixMultiplierData protected constructor() : GameData() {
    lateinit var multiplier: TalmeTro
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is BrineTixMultiplierData) return false

        if (this.multiplier != other.multiplier) return false

        return true
    }

    /**
     * hashCode and toString throw if multiplier was never set, because it is lateinit. equals
     * throws as well once it reaches the field comparison.
     */
    override fun hashCode(): Int {
        return multiplier.hashCode()
    }

    override fun toString(): String {
        return "BrineTixMultiplierData(multiplier=${multiplier})"
    }
}
