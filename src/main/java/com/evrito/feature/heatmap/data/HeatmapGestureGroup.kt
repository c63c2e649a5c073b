/*
 * Pairs one GestureType with the gestures listed under that type.
 */
package com.evrito.feature.heatmap.data

data class HeatmapGestureGroup(
    val type: GestureType,
    val gestures: List<HeatmapGesture>,
)
