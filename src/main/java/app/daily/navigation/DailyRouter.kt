/*
 * Opens the daily screen, optionally at a pack or today.
 */
package app.daily.navigation

interface DailyRouter {
    fun moveDaily(dailyPackId: String? = null, openCurrentDay: Boolean = false)
}
