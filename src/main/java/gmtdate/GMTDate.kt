/*
 * Date value in GMT, broken into calendar fields alongside a millisecond timestamp.
 */
package gmtdate

import io.ktor.util.date.Month
import io.ktor.util.date.WeekDay

data class GMTDate(
    val seconds: Int,
    val minutes: Int,
    val hours: Int,
    val dayOfWeek: WeekDay,
    val dayOfMonth: Int,
    val dayOfYear: Int,
    val month: Month,
    val year: Int,
    val timestamp: Long
) : Comparable<GMTDate> {
    /**
     * Ordering looks only at timestamp, while the data-class equals compares every field.
     */
    override fun compareTo(other: GMTDate): Int {
        return timestamp.compareTo(other.timestamp)
    }

    companion object {
        /**
         * Built from timestamp zero, the epoch start in GMT.
         */
        val START = GMTDate(timestamp = 0)
    }
}
