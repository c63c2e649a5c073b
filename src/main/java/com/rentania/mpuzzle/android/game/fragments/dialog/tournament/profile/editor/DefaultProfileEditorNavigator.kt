/*
 * Carries out the profile editor's navigation by handing each request to the app navigator, along
 * with the analytics sources that tag where a paywall or subscription screen was opened from.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.tournament.profile.editor

import com.rentania.mpuzzle.android.activities.navigation.AppNavigator
import com.rentania.utils.analytics.PaywallSource
import com.rentania.utils.analytics.SubscribeSource
import com.rentania.utils.analytics.SubscriptionInfo

class DefaultProfileEditorNavigator(
    private val fragment: ProfileEditorDialog,
    private val navigationListener: AppNavigator
) : ProfileEditorNavigator {

    override fun showCharitySubscription() {
        // The charity flow is tagged with both the charity paywall source and the charity
        // subscribe source.
        val subscriptionInfo = SubscriptionInfo(
            PaywallSource.PlayerProfileCharity,
            SubscribeSource.CHARITY
        )
        navigationListener.moveCharitySubscription(subscriptionInfo)
    }

    override fun showProfileName() {
        // The dialog's child fragment manager makes the name screen open nested inside this
        // dialog.
        navigationListener.showTournamentProfileName(fragment.childFragmentManager)
    }

    override fun showSubscribe() {
        navigationListener.moveSubscribe(PaywallSource.ProfileEditor)
    }
}
