/*
 * Implements StatisticCallbacks by passing every action to the AppNavigator. Paywall, email
 * registration and tournament editor requests go straight to the navigator. Each of the two
 * account-deletion steps builds a ConfirmPopupFragment argument bundle with PopupBuilder, then
 * asks the navigator to show that fragment as a dialog in the screen's child fragment manager.
 */
package com.rentania.mpuzzle.android.game.fragments.statistic

import com.rentania.mpuzzle.android.activities.navigation.DialogRequest

import app.dialog.confirm.ConfirmPopupFragment
import app.dialog.confirm.PopupBuilder
import app.leaderboard.TournamentProfileType

import androidx.fragment.app.FragmentManager

import com.rentania.mpuzzle.android.ViewIdResources
import com.rentania.mpuzzle.android.StringResourceIds
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator
import com.rentania.utils.analytics.PaywallSource
import com.rentania.utils.analytics.SubscriptionInfo

/**
 * navigationListener performs all navigation; childFragmentManager is only handed to the deletion
 * dialog requests.
 */
class StatisticRouter(
    val navigationListener: AppNavigator,
    val childFragmentManager: FragmentManager
) : StatisticCallbacks {
    /**
     * Wraps the given paywall source in SubscriptionInfo before handing it to the navigator.
     */
    override fun moveSubscribe(location: PaywallSource) {
        navigationListener.moveSubscribe(SubscriptionInfo(location))
    }

    override fun showDeleteAccountInformation() {
        // First deletion step: a vertical popup with information texts, a red delete button and an
        // orange cancel button, under request code 7.
        val bundle = PopupBuilder()
            .requestCode(7)
            .title(StringResourceIds.delete_account_information_title)
            .description(StringResourceIds.delete_account_information_description)
            .vertical()
            .positiveButton(StringResourceIds.feed_btn_delete, ViewIdResources.delete_account_popup_btn_red)
            .negativeButton(StringResourceIds.cancel, ViewIdResources.delete_account_popup_btn_orange)
            .build()
        navigationListener.moveDialog(
            DialogRequest.Builder().apply {
                // Both deletion popups use this same fragment class and request settings, so they
                // differ only in request code, texts and positive-button label.
                setClass(ConfirmPopupFragment::class.java)
                setDuplicationEnabled(true)
                setBundle(bundle)
                setFragmentManager(childFragmentManager)
            }.build()
        )
    }

    override fun showDeleteAccountConfirmation() {
        // Second deletion step, built like the first but with request code 8, confirmation texts
        // and its own positive-button label.
        val bundle = PopupBuilder()
            .requestCode(8)
            .title(StringResourceIds.delete_account_confirmation_title)
            .description(StringResourceIds.delete_account_confirmation_description)
            .vertical()
            .positiveButton(StringResourceIds.delete_account_confirmation_btn, ViewIdResources.delete_account_popup_btn_red)
            .negativeButton(StringResourceIds.cancel, ViewIdResources.delete_account_popup_btn_orange)
            .build()
        navigationListener.moveDialog(
            DialogRequest.Builder().apply {
                setClass(ConfirmPopupFragment::class.java)
                setDuplicationEnabled(true)
                setBundle(bundle)
                setFragmentManager(childFragmentManager)
            }.build()
        )
    }

    override fun showRegisterEmailPopup() {
        navigationListener.showRegisterEmailPopup()
    }

    override fun showTournamentProfileEditor() {
        // Always opens the editor for the USER profile type.
        navigationListener.showTournamentProfileEditor(TournamentProfileType.USER)
    }
}
