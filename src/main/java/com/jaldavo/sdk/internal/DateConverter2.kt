/*
 * Converts between Date and epoch-millisecond Long values, passing null through unchanged in both
 * directions.
 */
package com.jaldavo.sdk.internal

import java.util.Date

class DateConverter2 {
    fun fromDate(date: Date?): Long? {
        return date?.time
    }

    fun toDate(value: Long?): Date? {
        return value?.let { Date(it) }
    }
}
