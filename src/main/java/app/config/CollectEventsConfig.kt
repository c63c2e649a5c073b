package app.config

import com.google.gson.annotations.SerializedName

/**
 * Конфиг ивентов сбора
 * поля deprecated не должны использоваться, там где есть предложение использовать новые аналоги
 */
data class CollectEventsConfig(
    @SerializedName("currentEvent") val currentEvent: String,
    @SerializedName("skinCounter") val skinCounter: Int,
    @SerializedName("durationDays") val duration: Int,
    @SerializedName("waitingTime") val waitingTime: Int,
    @SerializedName("periodDays") @Deprecated("controlled by server") val period: Int,
    @SerializedName("daysAfterChangeSkin") @Deprecated("controlled by server") val daysAfterChangeSkin: Int,
    @SerializedName("minimumPuzzles") @Deprecated("Use firstEvent start condition") val minimumPuzzles: Int,
    @SerializedName("afterAmountSessions") @Deprecated("Use firstEvent start condition") val afterAmountSessions: Int,
    @SerializedName("afterLevel") @Deprecated("Use firstEvent start condition") val afterLevel: Int,
    @SerializedName("pointsByDifficulty") val pointsByDifficulty: Map<String, PointsByDifficulty>,
    @SerializedName("checkpointsCoinsPrizes") val checkpointsCoinsPrizes: List<Checkpoint>?,
    @Deprecated("используйте поле checkpointsCoinsPrizes с новыми наградами") @SerializedName("checkpoints") val checkpoints: List<Checkpoint>?,
    @SerializedName("boostInApps") val boostInApps: List<String>,
    @SerializedName("events") val events: Map<String, CollectEventConfig>,
    @SerializedName("shared_prizes_big_packs") val sharedPrizesBigPacks: List<String>?,
    @Deprecated("используйте поле shared_prizes_big_packs с новыми наградами") @SerializedName("shared_prizes") val sharedPrizes: List<String>?,
)
