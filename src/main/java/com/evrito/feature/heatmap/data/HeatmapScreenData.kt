/*
 * Gesture groups for one screen, with its id, width and height.
 */
package com.evrito.feature.heatmap.data

data class HeatmapScreenData(
    val gestures: List<HeatmapGestureGroup>,
    val screenW: Int,
    val screenH: Int,
    val screenId: String,
)
