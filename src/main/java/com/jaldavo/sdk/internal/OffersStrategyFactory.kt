package com.jaldavo.sdk.internal

import moneybox2.MoneyboxOfferManager

internal class OffersStrategyFactory {
    /**
     * Returns a new MoneyboxOfferManager2 on every call; nothing is cached.
     */
    fun create(
        offersSystemSettings: OfferSettings,
        evritoAnalyticsManager: AnalyticsManager,
        gameConfigsManager: GameConfigsManager,
        behaviourManager: PlayerController2,
    ): MoneyboxOfferManager {
        val strategy =
            MoneyboxOfferManager2(
                offersSystemSettings,
                evritoAnalyticsManager,
                gameConfigsManager,
                behaviourManager,
            )
        return strategy
    }
}
