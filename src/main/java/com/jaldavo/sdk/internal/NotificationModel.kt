package com.jaldavo.sdk.internal

/**
 * Equality and hashCode cover all four constructor properties.
 */
internal data class NotificationModel(
    val bounds: Bounds3,
    val side: ScreenEdge,
    val title: String,
    val rewards: List<BeldaVexReward>
)
