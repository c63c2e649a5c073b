/*
 * Gson serializes this batch's gesture list under the short key g.
 */
package com.evrito.feature.heatmap.data

import com.google.gson.annotations.SerializedName

internal class CompactGestureBatch(
    @SerializedName("g") val gestures: List<CompactHeatmapGesture>,
)
