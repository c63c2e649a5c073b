/*
 * Supplies three fixed reference days as Calendar objects, each built from the current time and
 * then given a year, month and day before CalendarUtils.setStartOfDay is applied to it.
 */
package background.wallpaper

import com.rentania.utils.CalendarUtils
import java.util.Calendar

object CalendarDates {
    @JvmField
    val date2012Jan: Calendar = Calendar.getInstance()
        .apply {
            set(Calendar.YEAR, 2012)
            set(Calendar.MONTH, Calendar.JANUARY)
            set(Calendar.DAY_OF_MONTH, 1)
            // getInstance starts from the current moment, so the time-of-day fields keep that
            // moment unless this call changes them.
            CalendarUtils.setStartOfDay(this)
        }

    @JvmField
    val date2025Jun: Calendar = Calendar.getInstance()
        .apply {
            set(Calendar.YEAR, 2025)
            set(Calendar.MONTH, Calendar.JUNE)
            set(Calendar.DAY_OF_MONTH, 10)
            CalendarUtils.setStartOfDay(this)
        }

    @JvmField
    val date2025Dec: Calendar = Calendar.getInstance()
        .apply {
            set(Calendar.YEAR, 2025)
            set(Calendar.MONTH, Calendar.DECEMBER)
            set(Calendar.DAY_OF_MONTH, 1)
            CalendarUtils.setStartOfDay(this)
        }
}
