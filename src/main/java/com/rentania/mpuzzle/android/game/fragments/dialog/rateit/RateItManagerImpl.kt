/*
 * Persists rate-it state in GameSettings and decides when the prompt may show again. onShown
 * stamps the time and build version. setRateItState stores the outcome and keeps a count of
 * consecutive closes. isTimeForRateIt combines start conditions, the prompt config and the stored
 * state to pick a waiting interval in days, counted from the shown date.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.rateit

import app.config.RateItPromptConfig
import com.rentania.mpuzzle.android.api.model.legacy.configs.GameConfigsManager
import com.rentania.mpuzzle.android.constansts.GameSettings
import com.rentania.mpuzzle.android.startconditions.StartConditionsChecker
import com.rentania.utils.AppInfo
import com.rentania.utils.CalendarUtils
import java.util.Calendar

class RateItManagerImpl(
    val gameConfigsManager: GameConfigsManager,
    val startConditionsInteractor: StartConditionsChecker,
    val appSettings: GameSettings
) : RateItManager {

    override fun onShown() {
        appSettings.rateItShownDate = System.currentTimeMillis()
        appSettings.rateItShownAppVersion = AppInfo.getBuildVersionCode()
    }

    override fun setRateItState(state: RateItState) {
        appSettings.rateItState = state
        updateClosedStateTimes(state)
    }

    /**
     * Falls back to 5 when no prompt config is loaded, so only a five-star rating counts as
     * acceptable then.
     */
    override fun minimumAcceptableRating(): Int =
        gameConfigsManager.rateItPromptConfig?.minimumAcceptableRating ?: 5

    override suspend fun isTimeForRateIt(): Boolean {

        // Unmet start conditions, a missing config or a missing stored state each mean no prompt.
        if (!checkStartConditions()) return false

        val rateItPromptConfig = gameConfigsManager.rateItPromptConfig ?: return false
        val rateItState = appSettings.rateItState ?: return false
        val rateItShownDate = CalendarUtils.createCalendar(appSettings.rateItShownDate)
        CalendarUtils.setStartOfDay(rateItShownDate)
        val currentDate = Calendar.getInstance()
        return when (rateItState) {
            RateItState.NOT_SHOWN -> true
            RateItState.RATED_ACCEPTABLE -> {
                val timeForEndInterval = CalendarUtils.addDay(
                    rateItShownDate,
                    rateItPromptConfig.intervalAfterVisitStoreDays
                )
                // Besides the interval, a user who went to the store is asked again only on a
                // different build than the one the prompt was shown on.
                return currentDate > timeForEndInterval && AppInfo.getBuildVersionCode() != appSettings.rateItShownAppVersion
            }
            RateItState.RATED_NOT_ACCEPTABLE -> {
                val timeForEndInterval = CalendarUtils.addDay(
                    rateItShownDate,
                    rateItPromptConfig.intervalAfterLessThan5StarsLocallyDays
                )
                return currentDate > timeForEndInterval
            }
            RateItState.CLOSED_ACCEPTABLE -> currentDate > CalendarUtils.addDay(
                rateItShownDate,
                rateItPromptConfig.intervalAfterCloseAcceptableDays
            )
            // The wait grows with the number of closes in a row. The counter was already
            // incremented when setRateItState stored this state, so a first close reads 1.
            RateItState.CLOSED -> {
                val timeForEndInterval = CalendarUtils.addDay(
                    rateItShownDate,
                    getIntervalAfterCloseDays(appSettings.rateItClosedStateTimes, rateItPromptConfig)
                )
                return currentDate > timeForEndInterval
            }
        }
    }

    private suspend fun checkStartConditions(): Boolean =
        startConditionsInteractor.isRateItStartConditionsMet()

    /**
     * Counts of 1 to 4 each choose their own interval, while 0 and 5 or more use the default.
     */
    private fun getIntervalAfterCloseDays(
        rateItClosedStateTimes: Int,
        rateItPromptConfig: RateItPromptConfig
    ): Int = when (rateItClosedStateTimes) {
        1 -> rateItPromptConfig.intervalAfterCloseOr5StarsLocallyFirstDays
        2 -> rateItPromptConfig.intervalAfterCloseOr5StarsLocallySecondDays
        3 -> rateItPromptConfig.intervalAfterCloseOr5StarsLocallyThirdDays
        4 -> rateItPromptConfig.intervalAfterCloseOr5StarsLocallyFourthDays
        else -> rateItPromptConfig.intervalAfterCloseOr5StarsLocallyDefaultDays
    }

    /**
     * Both close states add to the counter and any other state resets it; for example,
     * CLOSED_ACCEPTABLE then CLOSED gives 2, which selects the second interval.
     */
    private fun updateClosedStateTimes(state: RateItState) =
        if (state == RateItState.CLOSED || state == RateItState.CLOSED_ACCEPTABLE) {
            appSettings.rateItClosedStateTimes = appSettings.rateItClosedStateTimes + 1
        } else {
            appSettings.rateItClosedStateTimes = 0
        }
}
