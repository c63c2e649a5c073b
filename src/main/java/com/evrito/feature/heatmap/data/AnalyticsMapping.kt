/*
 * Maps heatmap gestures, singly or as a group, to compact analytics forms, copying each gesture's
 * start, phase, position and time unchanged.
 */
package com.evrito.feature.heatmap.data

internal fun HeatmapGestureGroup.toAnalytics(): CompactGestureBatch {
    return CompactGestureBatch(gestures.map { it.toAnalytics() })
}

internal fun HeatmapGesture.toAnalytics(): CompactHeatmapGesture {
    return CompactHeatmapGesture(
        start = start,
        phase = phase,
        positionX = positionX,
        positionY = positionY,
        time = time,
    )
}
