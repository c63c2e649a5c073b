/*
 * Callbacks for tab navigation: changing tabs with the origin location, a per-tab notified flag,
 * reselecting a tab, and closing.
 */
package com.jaldavo.sdk.internal

import navigation2.NavigationScreen
import app.goals.GoalsFromLocation

interface TabNavigationListener {
    fun onTabChanged(tab: NavigationScreen, fromLocation: GoalsFromLocation)
    fun onTabNotified(tab: NavigationScreen, isNotified: Boolean)
    fun onClose()
    fun onTabReselected(tab: NavigationScreen)
}
