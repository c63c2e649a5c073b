/*
 * Holds a ratio and a duration read through Gson's serialized names. Equality and the hash both
 * cover exactly these two fields.
 */
package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class MultiplierValue : Serializable {
    @SerializedName("ratio")
    val ratio: Int = 0

    @SerializedName("duration")
    val duration: Long = 0L

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MultiplierValue) return false

        if (ratio != other.ratio) return false
        if (duration != other.duration) return false

        return true
    }

    /**
     * Combines the fields with the usual multiplier of 31. For example, ratio 2 and duration 5
     * give 31 * 2 + 5 = 67.
     */
    override fun hashCode(): Int {
        var result = ratio
        result = 31 * result + duration.hashCode()
        return result
    }

    override fun toString(): String {
        return "MultiplierValue(ratio=$ratio, duration=$duration)"
    }
}
