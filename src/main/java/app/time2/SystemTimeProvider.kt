/*
 * Reads the JVM default time zone ID and the system wall clock in milliseconds.
 */
package app.time2

import java.util.TimeZone

class SystemTimeProvider : TimeProvider {

    override fun getTimeZoneId(): String? {
        return TimeZone.getDefault().id
    }

    override fun currentTimeMillis(): Long {
        return System.currentTimeMillis()
    }
}
