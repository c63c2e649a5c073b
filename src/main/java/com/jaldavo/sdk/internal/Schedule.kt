/*
 * Sealed base for scheduled work, each subtype holding a WorkRequest and a time in milliseconds.
 */
package com.jaldavo.sdk.internal

import java.util.Calendar

sealed class Schedule {
    abstract val workRequest: WorkRequest
    abstract val timeMillis: Long
    abstract fun withTimeMillis(newScheduleTime: Long): Schedule


    /**
     * Converts the Calendar to epoch milliseconds and lets the subtype build the copy.
     */
    fun withCalendar(newScheduleTime: Calendar): Schedule {
        return withTimeMillis(newScheduleTime.timeInMillis)
    }

}
