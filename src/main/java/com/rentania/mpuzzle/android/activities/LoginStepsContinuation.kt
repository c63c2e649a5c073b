/*
 * Runs the consent steps in a fixed order: load the consent state, ask whether user data may be
 * collected, apply that answer, then start AppsFlyer with the market id key.
 */
package com.rentania.mpuzzle.android.activities

class LoginStepsContinuation(
    private val mainPresenter: MainPresenterImpl,
) {
    suspend fun execute() {
        mainPresenter.loadConsentState()
        val allowUserDataCollecting =
            mainPresenter.consentManager.canCollectUserData()
        mainPresenter.applyConsentState(allowUserDataCollecting)
        mainPresenter.appsFlyerStarter.start(mainPresenter.marketIdProvider.getMarketIdKey())
    }
}
