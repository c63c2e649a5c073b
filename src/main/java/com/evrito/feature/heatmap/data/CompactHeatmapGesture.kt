package com.evrito.feature.heatmap.data

import com.google.gson.annotations.SerializedName

/** Gesture in compact form, serialized with short JSON keys. */
class CompactHeatmapGesture(
    @SerializedName("st") val start: Long,
    @SerializedName("ph") val phase: List<Int>,
    @SerializedName("px") val positionX: List<Int>,
    @SerializedName("py") val positionY: List<Int>,
    @SerializedName("dt") val time: List<Int>,
)
