/*
 * Data holder for bounds, screen edge, title and a reward list.
 */
package com.jaldavo.sdk.internal

import com.evrito.feature.beldavex.data.BeldaVexReward

internal data class NotificationModel(
    val bounds: Bounds3,
    val side: ScreenEdge,
    val title: String,
    val rewards: List<BeldaVexReward>
)
