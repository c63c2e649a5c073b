/*
 * Serializable, immutable holder of the currently selected goals tab.
 */
package app.goals

import java.io.Serializable

data class GoalsState(val currentTab: GoalsTab) : Serializable
