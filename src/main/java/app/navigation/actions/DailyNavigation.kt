/*
 * Command that opens the daily screen through DailyRouter. A null pack id is passed through as is,
 * and openCurrentDay defaults to false.
 */
package app.navigation.actions

import app.daily.navigation.DailyRouter

class DailyNavigation(
    private val dailyPackId: String?,
    private val dailyRouter: DailyRouter,
    private val openCurrentDay: Boolean = false
) : NavigationCommand {

    override fun execute() {
        dailyRouter.moveDaily(dailyPackId, openCurrentDay)
    }

    override fun isFragmentNavigation(): Boolean = true
}
