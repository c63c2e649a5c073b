package com.jaldavo.sdk.internal

import app.goals.GoalsState

interface MainScreenView : BaseView<TabNavigationListener> {
    fun showTab(tab: GoalsTab)
    fun onCloseClick()
    fun getState(): GoalsState
}
