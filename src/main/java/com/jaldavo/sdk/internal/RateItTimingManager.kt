/*
 * Decides when the rating prompt may be shown again, from the last prompt state, show time and app
 * version stored in GameSettings plus rate-popup config intervals. onRateItStateChanged records
 * each outcome and a count of consecutive closes, onShown stamps time and version, and
 * isTimeForRateIt combines these with start conditions.
 */
package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.constansts.GameSettings
import com.rentania.mpuzzle.android.api.model.legacy.configs.GameConfigsManager
import java.util.Calendar
import com.rentania.mpuzzle.android.game.fragments.dialog.rateit.RateItManager

class RateItTimingManager(
    private val gameConfigsManager: GameConfigsManager,
    private val startConditionsInteractor: StartConditionsInteractor,
    private val appSettings: GameSettings
) : RateItManager {

    /**
     * Wait after the nth consecutive close: counts 1 to 4 have their own intervals, any other
     * count, including 0 or 5 and up, uses the default.
     */
    private fun getRateItDelay(times: Int, config: RateItPromptConfig): Int =
        when (times) {
            1 -> config.intervalAfterCloseOr5StarsLocallyFirstDays
            2 -> config.intervalAfterCloseOr5StarsLocallySecondDays
            3 -> config.intervalAfterCloseOr5StarsLocallyThirdDays
            4 -> config.intervalAfterCloseOr5StarsLocallyFourthDays
            else -> config.intervalAfterCloseOr5StarsLocallyDefaultDays
        }

    private suspend fun checkStartConditions(): Boolean =
        startConditionsInteractor.checkStartConditions()

    private fun updateRateItCounter(state: RatingPromptState) {
        // Both close states extend the streak, so close then close-acceptable gives 2; any other
        // state resets it to 0.
        if (state == RatingPromptState.CLOSED || state == RatingPromptState.CLOSED_ACCEPTABLE) {
            val times = appSettings.rateItClosedStateTimes
            appSettings.rateItClosedStateTimes = times + 1
        } else {
            appSettings.rateItClosedStateTimes = 0
        }
    }

    override fun onRateItStateChanged(state: RatingPromptState) {
        appSettings.rateItState = state
        updateRateItCounter(state)
    }

    override suspend fun isTimeForRateIt(): Boolean {
        // A failed start check, a missing config or a missing stored state all mean no prompt.
        if (!checkStartConditions()) return false
        val config = gameConfigsManager.ratePopupConfig ?: return false
        val state = appSettings.rateItState ?: return false
        val lastShownDate = appSettings.rateItShownDate
        val lastShownTime = calendarFromMillis(lastShownDate)
        truncateToDay(lastShownTime)
        val currentTime = Calendar.getInstance()
        // The when has no else, so a new RatingPromptState value must be handled here before the
        // code compiles.
        return when (state) {
            RatingPromptState.NOT_SHOWN -> true
            RatingPromptState.RATED_NOT_ACCEPTABLE -> currentTime > lastShownTime.addDays(config.intervalAfterLessThan5StarsLocallyDays)
            // Visiting the store also needs a new app version since the prompt was last shown.
            RatingPromptState.RATED_ACCEPTABLE -> currentTime > lastShownTime.addDays(config.intervalAfterVisitStoreDays)
                    && AppInfo.instance.versionCode != appSettings.rateItShownAppVersion

            RatingPromptState.CLOSED_ACCEPTABLE -> currentTime > lastShownTime.addDays(config.intervalAfterCloseAcceptableDays)
            RatingPromptState.CLOSED -> currentTime >
                    // Uses the counter already incremented by onRateItStateChanged, so after a
                    // first close times is 1 and the First interval applies.
                    lastShownTime.addDays(getRateItDelay(appSettings.rateItClosedStateTimes, config))
        }
    }

    override fun getRateItLimit(): Int {
        // Falls back to 5 when no config is loaded.
        return gameConfigsManager.ratePopupConfig?.minimumAcceptableRating ?: 5
    }

    override fun onShown() {
        appSettings.rateItShownDate = System.currentTimeMillis()
        appSettings.rateItShownAppVersion = AppInfo.instance.versionCode
    }
}
