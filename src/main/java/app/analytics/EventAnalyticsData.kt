/*
 * Holds a reward category with an optional name and counter, and is Serializable.
 */
package app.analytics

import java.io.Serializable

data class EventAnalyticsData(
    val type: RewardCategory,
    val name: String = "",
    val eventCounter: Int = 0,
) : Serializable
