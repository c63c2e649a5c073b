/*
 * View contract for a screen that shows goals tabs, handles closing and reports its GoalsState.
 */
package com.jaldavo.sdk.internal

import app.goals.GoalsState
import com.rentania.mpuzzle.android.game.fragments.MvpView

interface MainScreenView : MvpView<TabNavigationListener> {
    fun showTab(tab: GoalsTab)
    fun onCloseClick()
    fun getState(): GoalsState
}
