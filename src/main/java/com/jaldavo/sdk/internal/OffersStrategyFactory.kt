/*
 * Builds the moneybox offer manager by passing the offers storage, analytics manager, game configs
 * manager and behaviour config straight into a MoneyboxOfferManager2, returned as a
 * MoneyboxOfferManager; each call builds a new instance.
 */
package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.api.model.legacy.configs.GameConfigsManager
import moneybox2.MoneyboxOfferManager
import com.evrito.feature.offerssystem.domain.OffersStorage
import com.rentania.mpuzzle.android.user.behaviour.BehaviourConfig

internal class OffersStrategyFactory {
    fun create(
        offersSystemSettings: OffersStorage,
        evritoAnalyticsManager: AnalyticsManager,
        gameConfigsManager: GameConfigsManager,
        behaviourManager: BehaviourConfig,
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
