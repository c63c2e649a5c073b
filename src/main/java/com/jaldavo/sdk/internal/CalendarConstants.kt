/*
 * Fixed calendar dates. Each one is built once from the current time, has its year, month and day
 * set, and is then passed through truncateToDay.
 */
package com.jaldavo.sdk.internal

import java.util.Calendar

internal object CalendarConstants {

    /**
     * Calendar is mutable and this one instance is shared, so a caller must copy it before
     * changing it.
     */
    val EARLIEST_DATE: Calendar = Calendar.getInstance().apply {
        set(Calendar.YEAR, 2012)
        set(Calendar.MONTH, Calendar.JANUARY)
        set(Calendar.DAY_OF_MONTH, 1)
        truncateToDay()
    }

    val MIDDLE_DATE: Calendar = Calendar.getInstance().apply {
        set(Calendar.YEAR, 2025)
        set(Calendar.MONTH, Calendar.JUNE)
        set(Calendar.DAY_OF_MONTH, 10)
        truncateToDay()
    }

    val LATEST_DATE: Calendar = Calendar.getInstance().apply {
        set(Calendar.YEAR, 2026)
        set(Calendar.MONTH, Calendar.DECEMBER)
        set(Calendar.DAY_OF_MONTH, 1)
        truncateToDay()
    }
}
