package com.jaldavo.sdk.internal

import navigation2.NavigationScreen

/**
 * Callbacks for tab switches, tab notification-state changes, reselection and closing.
 */
interface TabNavigationListener {
    fun onTabChanged(tab: NavigationScreen, fromLocation: TriggerSource)
    fun onTabNotified(tab: NavigationScreen, isNotified: Boolean)
    fun onClose()
    fun onTabReselected(tab: NavigationScreen)
}
