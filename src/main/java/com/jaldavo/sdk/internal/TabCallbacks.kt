/*
 * Callbacks for tab selection, tab value updates and game-tab enabling.
 */
package com.jaldavo.sdk.internal

interface TabCallbacks {
    fun onTabSelected(tab: TabType)
    fun onTabValueUpdated(tab: TabType, value: Int)
    fun onGameTabEnabled(isGameTabEnabled: Boolean)
}
