/*
 * Holds the data for one popup anchored to bounds on the screen.
 */
package com.evrito.feature.beldavex.presentation.main

import androidx.compose.ui.geometry.Rect as AnchorBounds
import com.evrito.feature.beldavex.data.BeldaVexIcon
import com.evrito.feature.beldavex.presentation.notifications.PopupSide

/**
 * bounds is a Compose Rect, imported under the AnchorBounds alias.
 */
data class NotificationModel(
    val bounds: AnchorBounds,
    val side: PopupSide,
    val title: String,
    val rewards: List<BeldaVexIcon>
)
