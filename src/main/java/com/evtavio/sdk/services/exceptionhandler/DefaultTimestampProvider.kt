/*
 * Produces the current local time as an ISO 8601 style string, using java.time on API 26 and above
 * and SimpleDateFormat on older devices.
 */
package com.evtavio.sdk.services.exceptionhandler

import android.os.Build
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Default implementation which uses ISO 8601 formatting.
 */
class DefaultTimestampProvider : TimestampProvider {
    /** Current timestamp in ISO 8601 format. */
    override fun getIsoFormattedTimestamp(): String =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // This branch includes the UTC offset and any fraction of a second, while the older
            // branch gives whole seconds in the default zone with no offset.
            ZonedDateTime.now().format(DateTimeFormatter.ISO_OFFSET_DATE_TIME)
        } else {
            (SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault()) as DateFormat)
                .apply { timeZone = TimeZone.getDefault() }
                .format(Date())
        }
}
