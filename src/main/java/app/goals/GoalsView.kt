/*
 * Calls the goals presenter makes for selecting, badging and locking tabs, and for exiting.
 */
package app.goals

interface GoalsView {
    fun selectTab(tab: GoalsTab, fromLocation: GoalsFromLocation)
    fun notifyTab(tab: GoalsTab, isNotified: Boolean)
    fun lockTab(tab: GoalsTab)
    fun exit()
}
