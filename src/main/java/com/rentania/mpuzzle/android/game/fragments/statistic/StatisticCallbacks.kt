/*
 * Declares the navigation actions the statistic screen requests: paywall, account-deletion popups,
 * email registration and tournament profile editor.
 */
package com.rentania.mpuzzle.android.game.fragments.statistic

import com.rentania.utils.analytics.PaywallSource

interface StatisticCallbacks {
    fun moveSubscribe(location: PaywallSource)
    fun showDeleteAccountInformation()
    fun showDeleteAccountConfirmation()
    fun showRegisterEmailPopup()
    fun showTournamentProfileEditor()
}
