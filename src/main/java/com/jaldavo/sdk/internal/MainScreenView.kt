package com.jaldavo.sdk.internal

interface MainScreenView : BaseView<TabNavigationListener> {
    fun showTab(tab: GoalsTab)
    fun onCloseClick()
    fun getState(): GoalsState
}
