package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName

/**
 * Конфигурация для charity-ивентов.
 */
data class CharityEventsConfig(
    @SerializedName("currentEvent")
    val currentEvent: String,

    @SerializedName("isEnabled")
    val isEnabled: Boolean,

    @SerializedName("minLevel")
    val minLevel: Int,

    @SerializedName("minPuzzles")
    val minPuzzles: Int,

    @SerializedName("autoShowInterval")
    val autoShowInterval: Long,

    @SerializedName("events")
    val events: Map<String, CharityEventConfig>
)
