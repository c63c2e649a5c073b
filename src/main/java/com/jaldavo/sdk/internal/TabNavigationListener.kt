package com.jaldavo.sdk.internal

/**
 * Callbacks for tab switches, tab notification-state changes, reselection and closing.
 */
interface TabNavigationListener {
    fun onTabChanged(tab: ScreenType, fromLocation: TriggerSource)
    fun onTabNotified(tab: ScreenType, isNotified: Boolean)
    fun onClose()
    fun onTabReselected(tab: ScreenType)
}
