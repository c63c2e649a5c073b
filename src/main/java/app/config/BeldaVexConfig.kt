/*
 * Describes the shape of a JSON event configuration for Gson-style deserialization. The root holds
 * a map from event key to EventConfig, and each EventConfig nests steps, cards, rewards, tutorial,
 * colors and golden-ticket settings as further data classes. Each @SerializedName fixes the JSON
 * key, so a property can be renamed without changing the JSON it reads. The classes hold data
 * only, with no validation or logic.
 */
package app.config

import com.google.gson.annotations.SerializedName

/**
 * Map keys are the JSON object's own keys, so each event is looked up by key rather than by
 * position.
 */
data class BeldaVexConfig(
    @SerializedName("events") val events: Map<String, EventConfig>
) {
    data class TutorialConfig(
        @SerializedName("scrollTo") val scrollTo: ScrollToTutorialConfig
    )

    data class ScrollToTutorialConfig(
        @SerializedName("isPremium") val isPremium: Boolean,
        @SerializedName("stepIndex") val stepIndex: Int
    )

    /**
     * value is a String even when it holds an amount, so any conversion to a number happens in the
     * code that reads it.
     */
    data class RewardConfig(
        @SerializedName("type") val type: String,
        @SerializedName("value") val value: String
    )

    data class CardConfig(
        @SerializedName("type") val type: String,
        @SerializedName("icon") val icon: String,
        @SerializedName("rewards") val rewards: List<RewardConfig>
    )

    data class CardsConfig(
        @SerializedName("free") val free: CardConfig,
        @SerializedName("premium") val premium: CardConfig
    )

    data class StepConfig(
        @SerializedName("index") val index: Int,
        @SerializedName("points") val points: Int,
        @SerializedName("cards") val cards: CardsConfig
    )

    /**
     * The JSON keys here are capitalized while the properties are camelCase, so each annotation
     * must match the JSON spelling exactly.
     */
    data class PointsRewardConfig(
        @SerializedName("Kids") val kids: Int,
        @SerializedName("Beginner") val beginner: Int,
        @SerializedName("Advanced") val advanced: Int,
        @SerializedName("Professional") val professional: Int,
        @SerializedName("Master") val master: Int,
        @SerializedName("Expert") val expert: Int,
        @SerializedName("Ultimate") val ultimate: Int,
        @SerializedName("Circle4") val circle4: Int,
        @SerializedName("Circle5") val circle5: Int,
        @SerializedName("Circle6") val circle6: Int,
        @SerializedName("Circle7") val circle7: Int,
        @SerializedName("Circle8") val circle8: Int,
        @SerializedName("Circle10") val circle10: Int,
        @SerializedName("Circle12") val circle12: Int
    )

    data class GoldenTicketConfig(
        @SerializedName("rewards") val rewards: List<RewardConfig>
    )

    /**
     * endDate is the only nullable field in this document, so an event may omit it. Both dates
     * stay raw strings and are not parsed here.
     */
    data class EventConfig(
        @SerializedName("name") val name: String,
        @SerializedName("startDate") val startDate: String,
        @SerializedName("endDate") val endDate: String?,
        @SerializedName("goldenTicketSku") val goldenTicketSku: String,
        @SerializedName("skinId") val skinId: Int,
        @SerializedName("steps") val steps: List<StepConfig>,
        @SerializedName("grandReward") val grandReward: List<RewardConfig>,
        @SerializedName("pointsReward") val pointsReward: PointsRewardConfig,
        @SerializedName("spforusd") val spforusd: Int,
        @SerializedName("spforcoins") val spforcoins: Int,
        @SerializedName("spforgift") val spforgift: Int,
        @SerializedName("colors") val colors: ColorsConfig,
        @SerializedName("tutorial") val tutorial: TutorialConfig,
        @SerializedName("goldenTicket") val goldenTicket: GoldenTicketConfig
    )

    data class ColorsConfig(
        @SerializedName("separator") val separator: String
    )
}
