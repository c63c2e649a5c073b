/*
 * An Action that is always runnable; execute passes the daily pack id, which may be null, and the
 * current-day flag to DailyRouter.openDailyPack.
 */
package com.jaldavo.sdk.internal

internal class DailyPackTask(
    private val dailyPackId: String?,
    private val dailyRouter: DailyRouter,
    private val openCurrentDay: Boolean = false,
) : Action {
    override fun isRunnable() = true

    override fun execute() {
        dailyRouter.openDailyPack(dailyPackId, openCurrentDay)
    }
}
