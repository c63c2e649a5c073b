/*
 * Has the same five fields as CompactHeatmapGesture, but without serialized key names.
 */
package com.evrito.feature.heatmap.data

data class HeatmapGesture(
    val start: Long,
    val phase: List<Int>,
    val positionX: List<Int>,
    val positionY: List<Int>,
    val time: List<Int>,
)
