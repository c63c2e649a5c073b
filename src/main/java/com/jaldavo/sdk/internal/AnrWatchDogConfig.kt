/*
 * Holds two settings that Gson maps from the JSON keys "active" and "timeout_ms" and exposes them
 * read-only. They stay false and 0 unless deserialization sets them, and equality compares both.
 */
package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName

class AnrWatchDogConfig {
    @SerializedName("active")
    private var active = false

    @SerializedName("timeout_ms")
    private var timeoutMs = 0

    val isActive: Boolean
        get() = active

    val timeout: Int
        get() = timeoutMs

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is AnrWatchDogConfig) {
            return false
        }

        if (active != other.active) {
            return false
        }

        return timeoutMs == other.timeoutMs
    }

    /**
     * Computes 31 * hash(active) + timeoutMs, using the same fields as equals so equal configs
     * hash alike.
     */
    override fun hashCode(): Int {
        var result = active.hashCode()
        result = result * 31 + timeoutMs.hashCode()
        return result
    }

    override fun toString(): String {
        return "ANRWatchDogConfig(active=$active, timeoutMs=$timeoutMs)"
    }
}
