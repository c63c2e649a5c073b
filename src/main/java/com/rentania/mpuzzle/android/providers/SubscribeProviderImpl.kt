/*
 * Decides whether the subscription popup may appear and records each appearance in GameSettings.
 * isReadyForSubscribePopup combines start conditions, subscription availability and status, VIP
 * status, a one-day gap since the last popup and a cap on ignored popups. subscribePopupWasShowed
 * updates the timestamp and counter that those last two checks read.
 */
package com.rentania.mpuzzle.android.providers

import com.rentania.mpuzzle.android.constansts.GameSettings
import com.rentania.mpuzzle.android.startconditions.StartConditionsChecker
import com.rentania.mpuzzle.android.user.SubscribeManager
import com.rentania.mpuzzle.billing.VipAccountChecker
import com.rentania.utils.TimeUtils
import java.util.concurrent.TimeUnit

class SubscribeProviderImpl(
    private val mSettings: GameSettings,
    private val mStartConditionsInteractor: StartConditionsChecker,
    private val mSubscribeManager: SubscribeManager,
    private val mVipAccountStorage: VipAccountChecker
) : SubscribePopupProvider {

    override suspend fun isReadyForSubscribePopup(): Boolean {
        // The && chain stops at the first false check, so later calls, including the settings
        // reads, run only when every earlier check passes.
        return mStartConditionsInteractor.isSubscriptionStartConditionsMet() &&
                mSubscribeManager.isSubscribeAvailable() &&
                !mSubscribeManager.isSubscribeActive() &&
                !mVipAccountStorage.isVipAccount() &&
                defineIsLastPopupOlderThanDay() &&
                !defineIsIgnoreLimitReachedIsMax()
    }

    override fun subscribePopupWasShowed() {
        // This stored time is what the one-day gap check measures from.
        mSettings.lastSubscribePopupDate = System.currentTimeMillis()
        mSettings.increaseSubscribePopupIgnoreCounter()
    }

    private fun defineIsLastPopupOlderThanDay(): Boolean {
        val lastPopupDate = mSettings.lastSubscribePopupDate
        // One day is 86,400,000 ms.
        val isMoreThanDay = TimeUtils.isMoreMsThan(lastPopupDate, TimeUnit.DAYS.toMillis(1))
        return isMoreThanDay
    }

    private fun defineIsIgnoreLimitReachedIsMax(): Boolean {
        val counter = mSettings.subscribePopupIgnoreCounter
        // A counter of 4 still allows the popup; 5 or more blocks it.
        return counter >= IGNORE_COUNTER_LIMIT
    }

    companion object {
        private const val IGNORE_COUNTER_LIMIT = 5
    }

}
