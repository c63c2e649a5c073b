/*
 * Abstracts clock reads and time zone lookup; implementations may return a null zone ID.
 */
package app.time2

interface TimeProvider {
    fun getTimeZoneId(): String?
    fun currentTimeMillis(): Long
}
