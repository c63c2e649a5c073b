/*
 * Converts a time and unit string into milliseconds, logging a warning and returning 0 when the
 * time is negative or the unit is not recognised.
 */
package com.evtavio.sdk.data.responses

import android.util.Log
import com.google.gson.annotations.SerializedName

data class TimeValue(
    @SerializedName("time")
    val time: Long,
    @SerializedName("unit")
    val unit: String
) {
    fun toMilliseconds(): Long {
        if (time < 0) {
            Log.w("Tunewell", "Invalid time: must be non-negative.")
            return 0L
        }
        // Units match regardless of case, so "MS" and "ms" both count as milliseconds; for
        // example, 2 with "m" gives 120000.
        return when (unit.lowercase()) {
            UNIT_HOUR -> time * 60 * 60 * 1000L
            UNIT_MINUTE -> time * 60 * 1000L
            UNIT_MILLISECOND -> time
            UNIT_SECOND -> time * 1000L
            else -> {
                Log.w("Tunewell", "Unsupported time unit: $unit")
                0L
            }
        }
    }

    companion object {
        const val UNIT_HOUR = "h"
        const val UNIT_MINUTE = "m"
        const val UNIT_SECOND = "s"
        const val UNIT_MILLISECOND = "ms"
    }
}
