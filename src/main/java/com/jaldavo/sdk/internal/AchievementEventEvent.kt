/*
 * Achievement event carrying an event stage and a count, defaulting to one.
 */
package com.jaldavo.sdk.internal

data class AchievementEventEvent(
    val eventType: CollectEventStage,
    val value: Int = 1
) : AchievementEventData {
    override val category: AchievementType2
        get() = AchievementType2.EVENT
}
