package com.jaldavo.sdk.internal

import analytics.NoInterEventReason

// Sends the config analytics event unless the start conditions check returns true.
internal class NoIntersAnalyticsCollector(
    private val loginPresenter: LoginPresenter
) : ValueEmitter<Boolean> {

    override suspend fun emit(value: Boolean) {
        // The event is sent only while the conditions are unmet; the emitted value is ignored.
        if (loginPresenter.startConditionsInteractor.isConditionMet()) return
        loginPresenter.analyticsTracker.sendEvent(NoInterEventReason.CONFIG)
    }
}
