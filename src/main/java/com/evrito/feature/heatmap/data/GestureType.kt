/*
 * Kinds of gesture, tap or swipe, used to label HeatmapGestureGroup.
 */
package com.evrito.feature.heatmap.data

enum class GestureType {
    TAP,
    SWIPE,
}
