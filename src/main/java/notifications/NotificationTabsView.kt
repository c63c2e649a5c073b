/*
 * Contract for the tab host: set up tabs, show per-tab counts, switch tabs.
 */
package notifications

interface NotificationTabsView {
    fun initTabsViews(isGameTabEnabled: Boolean)
    fun showNotificationsCount(tab: NotificationTab, value: Int)
    fun showTab(tab: NotificationTab)
}
