/*
 * Gson reads the global switch and thresholds for charity events, plus every event config in a
 * string-keyed map.
 */
package app.config

import com.google.gson.annotations.SerializedName

/**
 * currentEvent is a String, the same type as the keys of events, but nothing here checks that it
 * names one of them.
 */
data class CharityEventsConfig(
    @SerializedName("currentEvent") val currentEvent: String,
    @SerializedName("isEnabled") val isEnabled: Boolean, // Включены ли события
    @SerializedName("minLevel") val minLevel: Int, // Минимальный уровень
    @SerializedName("minPuzzles") val minPuzzles: Int, // Минимальное количество пазлов
    @SerializedName("autoShowInterval") val autoShowInterval: Long, // Интервал автопоказа
    @SerializedName("events") val events: Map<String, CharityEventConfig>
)
