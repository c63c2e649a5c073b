/*
 * Schedules a daily 18:00 repeating reminder for daily puzzles. The base date is the next 18:00.
 * It looks up the daily product for that date and its package, then moves the first firing forward
 * to the first day from the base date whose non-extra puzzle has not been started.
 */
package com.rentania.mpuzzle.android.user.notification.schedulerules

import android.app.AlarmManager
import com.rentania.mpuzzle.android.game.fragments.daily.DailyMonthsManager
import com.rentania.mpuzzle.android.market.api.ShopRepository
import com.rentania.mpuzzle.database.SocialPuzzleStore
import com.rentania.utils.CalendarUtils
import java.util.Calendar
import java.util.concurrent.TimeUnit

class NewDailyPuzzleActivatedRule(
    private val dataController: ShopRepository,
    private val packageRepository: SocialPuzzleStore
) : Rule {

    suspend override fun rule(): ScheduleRule {

        val currentDate = Calendar.getInstance()
        // At or after 18:00 the base moves to tomorrow, so the first firing is never earlier
        // today.
        if (CalendarUtils.getHour(currentDate) >= HOUR_OF_DAY) {
            CalendarUtils.addDay(currentDate, 1)
        }
        CalendarUtils.setStartOfDay(currentDate)
        CalendarUtils.setHour(currentDate, HOUR_OF_DAY)

        val dailyProducts = dataController.getDailyProductsAsync()
        // With no product for the date, the rule fires at the base time.
        val currentProduct = DailyMonthsManager.getProductForDate(currentDate, dailyProducts) ?: return createDailyRule(
            currentDate
        )

        // A null package, or no unstarted puzzle, keeps the base time.
        val packageInfo = packageRepository.getPackageInfoAsync(currentProduct.code)
        packageInfo?.let { dailyProduct ->
            dailyProduct.puzzles
                .filter { !it.isExtra }
                .drop(CalendarUtils.getDay(currentDate) - 1)
                .withIndex()
                .firstOrNull { !it.value.completeness.isAnyStarted() }
                ?.let {
                    // Example: if getDay gives 5, four puzzles are dropped. If entries 0 and 1 are
                    // started and entry 2 is not, the date moves two days ahead, still at 18:00.
                    CalendarUtils.addDay(currentDate, it.index)
                }
        }

        return createDailyRule(currentDate)
    }

    private fun createDailyRule(calendar: Calendar): ScheduleRule = RepeatingRule(
        alarmType = AlarmManager.RTC,
        scheduleTime = calendar.timeInMillis,
        intervalMillis = TimeUnit.DAYS.toMillis(INTERVAL_DAYS.toLong())
    )

    companion object {
        private const val HOUR_OF_DAY = 18
        private const val INTERVAL_DAYS = 1
    }
}
