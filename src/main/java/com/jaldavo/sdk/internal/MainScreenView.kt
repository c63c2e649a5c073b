package com.jaldavo.sdk.internal

interface MainScreenView : BaseView<TabNavigationListener> {
    fun showTab(tab: ScreenType)
    fun onCloseClick()
    fun getState(): GoalsState
}
