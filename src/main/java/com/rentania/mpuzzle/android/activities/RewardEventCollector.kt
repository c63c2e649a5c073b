/*
 * Turns navigation events into dialogs on the presenter's main router. A credited-currency event
 * opens the credited popup with its reward, ad info, ad-button flag and fragment manager. A
 * gratitude-subscribe event opens the gratitude dialog with its period and subscription type.
 */
package com.rentania.mpuzzle.android.activities

import com.rentania.mpuzzle.android.providers.NavigationEvent
import kotlinx.coroutines.flow.FlowCollector

class RewardEventCollector(
    private val mainPresenter: MainPresenterImpl,
) : FlowCollector<NavigationEvent> {
    override suspend fun emit(value: NavigationEvent) {
        // Because this when is a statement, any other NavigationEvent type falls through and does
        // nothing.
        when (value) {
            is NavigationEvent.ShowCreditedCurrencyDialogEvent -> {
                mainPresenter.mainRouter.showCreditedPopup(
                    value.coinsReward,
                    value.info,
                    value.withAdBtn,
                    value.fragmentManager
                )
            }

            is NavigationEvent.ShowGratitudeSubscribeDialogEvent -> {
                mainPresenter.mainRouter.showGratitudeSubscribe(value.period, value.subscriptionType)
            }
        }
    }
}
