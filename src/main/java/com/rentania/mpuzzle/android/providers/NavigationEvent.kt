/*
 * Navigation requests carried by the event bus: one asks for a currency-credit dialog holding the
 * reward, ad request details, an ad-button flag and a nullable FragmentManager; the other asks for
 * a subscription thank-you dialog.
 */
package com.rentania.mpuzzle.android.providers

import androidx.fragment.app.FragmentManager
import ads.AdRequestInfo
import com.rentania.mpuzzle.android.user.RewardValue
import com.rentania.utils.analytics.SubscribeSource

sealed class NavigationEvent {
    data class ShowCreditedCurrencyDialogEvent(
        val coinsReward: RewardValue,
        val info: AdRequestInfo,
        val withAdBtn: Boolean,
        val fragmentManager: FragmentManager?
    ) : NavigationEvent()

    data class ShowGratitudeSubscribeDialogEvent(
        val period: String,
        val subscriptionType: SubscribeSource
    ) : NavigationEvent()
}
