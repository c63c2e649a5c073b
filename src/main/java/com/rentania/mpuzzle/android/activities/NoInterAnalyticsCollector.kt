/*
 * On each emitted Boolean, sends a no-interstitial analytics event with reason CONFIG unless the
 * interstitial start conditions are met. The emitted value is ignored.
 */
package com.rentania.mpuzzle.android.activities

import analytics.NoInterEventReason
import kotlinx.coroutines.flow.FlowCollector

class NoInterAnalyticsCollector(
    private val mainPresenter: MainPresenterImpl,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (mainPresenter.startConditionsChecker.isInterstitialStartConditionsMetAsync()) return

        mainPresenter.noInterEventSender.sendNoInterEvent(
            NoInterEventReason.CONFIG,
        )
    }
}
