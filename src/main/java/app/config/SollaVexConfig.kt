/*
 * Describes the JSON shape that Gson maps into event settings. The top level is a map from string
 * keys to EventConfig. Each event holds lists of RewardConfig and StepConfig plus one
 * SoundsConfig, and each step holds a list of PuzzleConfig entries. The nested classes share no
 * state and add nothing beyond the generated data-class members.
 */
package app.config

import com.google.gson.annotations.SerializedName

data class SollaVexConfig(
    @SerializedName("events")
    val events: Map<String, EventConfig>
) {
    /**
     * Only endDate is declared nullable here, so it is the one field the type system expects may
     * be missing; both dates are kept as raw strings and nothing here parses them.
     */
    data class EventConfig(
        @SerializedName("isEnabled")
        val isEnabled: Boolean,
        @SerializedName("id")
        val id: Int,
        @SerializedName("priority")
        val priority: Int,
        @SerializedName("name")
        val name: String,
        @SerializedName("startDate")
        val startDate: String,
        @SerializedName("endDate")
        val endDate: String?,
        @SerializedName("skinId")
        val skinId: Int,
        @SerializedName("duration")
        val duration: Long,
        @SerializedName("waitingTime")
        val waitingTime: Long,
        @SerializedName("productCode")
        val productCode: String,
        @SerializedName("rewards")
        val rewards: List<RewardConfig>,
        @SerializedName("initialItems")
        val initialItems: List<String>,
        @SerializedName("steps")
        val steps: List<StepConfig>,
        @SerializedName("sounds")
        val sounds: SoundsConfig
    )

    data class RewardConfig(
        @SerializedName("type")
        val type: String,
        @SerializedName("value")
        val value: Int
    )

    /**
     * animationLoop is the step's only nullable field, while actionSound and items are plain
     * string lists.
     */
    data class StepConfig(
        @SerializedName("action")
        val action: String,
        @SerializedName("actionIcon")
        val actionIcon: String,
        @SerializedName("actionSound")
        val actionSound: List<String>,
        @SerializedName("animation")
        val animation: String,
        @SerializedName("animationLoop")
        val animationLoop: String?,
        @SerializedName("itemSelectorPosition")
        val itemSelectorPosition: String,
        @SerializedName("items")
        val items: List<String>,
        @SerializedName("puzzles")
        val puzzles: List<PuzzleConfig>
    )

    data class SoundsConfig(
        @SerializedName("main")
        val main: List<String>,
        @SerializedName("reward")
        val reward: List<String>
    )

    /**
     * difficulty is kept as a free string rather than an enum.
     */
    data class PuzzleConfig(
        @SerializedName("id")
        val id: String,
        @SerializedName("difficulty")
        val difficulty: String
    )
}
