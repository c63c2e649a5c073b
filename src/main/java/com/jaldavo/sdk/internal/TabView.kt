/*
 * Tab view contract: nullable notifications state, tab selection, and dismissal.
 */
package com.jaldavo.sdk.internal

internal interface TabView : ViewCallbacks3<TabCallbacks> {

    val state: NotificationsState?

    fun selectTab(selectedTab: TabType)

    fun dismiss()
}
