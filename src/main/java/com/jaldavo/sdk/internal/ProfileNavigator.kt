/*
 * Maps lifecycle callbacks of a profile editor dialog to navigation. Showing it navigates with the
 * profile-editor paywall source, and hiding it opens a charity subscription. A reset shows a
 * dialog through the fragment's child fragment manager.
 */
package com.jaldavo.sdk.internal

import com.rentania.utils.analytics.PaywallSource
import com.rentania.utils.analytics.SubscriptionInfo
import com.rentania.mpuzzle.android.game.fragments.dialog.tournament.profile.editor.ProfileEditorDialog

internal class ProfileNavigator(
    private val fragment: ProfileEditorDialog,
    private val navigationListener: ScreenNavigator2
) : LifecycleListener {

    override fun onShow() {
        navigationListener.navigateTo(PaywallSource.ProfileEditor)
    }

    override fun onHide() {
        val xy = SubscriptionInfo(
            kind = PaywallSource.PlayerProfileCharity,
            invokeSubscributionType = SubscriptionType.CHARITY,
        )
        navigationListener.openSubscription(xy)
    }

    override fun onReset() {
        navigationListener.showDialog(fragment.childFragmentManager)
    }

}
