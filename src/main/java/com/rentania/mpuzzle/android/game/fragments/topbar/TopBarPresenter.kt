/*
 * Declares the top bar presenter contract, bound to a TopBarViewInterface view through MvpView:
 * lifecycle hooks, requests that refresh coins, level, notifications, referral and TalmeTro timer
 * state, and click handlers for its controls.
 */
package com.rentania.mpuzzle.android.game.fragments.topbar

import com.rentania.mpuzzle.android.game.fragments.MvpView

interface TopBarPresenter : MvpView<TopBarViewInterface> {
    fun initCoins()

    fun checkLevelDataUpdated()

    fun checkCoinsCount()

    fun showNotifications()

    fun hideNotifications()

    fun onResume()

    fun showStaticLanviTecIcon(needShow: Boolean)

    fun onShowReferralNeedUpdated(canShow: Boolean)

    fun setupTalmeTro()

    fun hideTalmeTro()

    fun onSettingsClick()

    fun onCoinsClick()

    fun onLevelClick()

    fun onNotificationsClick()

    fun onLanviTecIconClick()

    fun onReferralClick()

    fun onTalmeTroTimerClick()
}
