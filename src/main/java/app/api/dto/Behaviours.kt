/*
 * Describes the behaviour settings returned by the server, with one property per named behaviour
 * plus a list of active behaviour names. Each behaviour entry holds either a ParamsResponse
 * wrapping that behaviour's own parameter type or a SegmentVariant. Gson fills the properties from
 * JSON keys, so a behaviour the server leaves out arrives as null.
 */
package app.api.dto

import app.config.HeatmapConfig
import app.config.LoggingConfig
import com.google.gson.annotations.SerializedName

data class Behaviours(
    val activeBehaviours: List<String>?,
    @SerializedName("PiggyBankLevelsTest")
    val piggyBankLevelsTest: ParamsResponse<PiggyBankLevelsTestParams>?,
    @SerializedName("FixedPieces")
    val fixedPieces: SegmentVariant?,
    @SerializedName("MultipleAdUnits")
    val multipleAdUnits: ParamsResponse<MultipleAdUnitsParams>?,
    @SerializedName("MultipleAdUnitsFelix")
    val multipleAdUnitsFelix: ParamsResponse<MultipleAdUnitsFelixParams>?,
    @SerializedName("moreFreeContentNew")
    val moreFreeContentNew: ParamsResponse<MoreFreeContentNewParams>?,
    @SerializedName("Withoutpopups")
    val withoutPopups: ParamsResponse<WithoutPopupsParams>?,
    @SerializedName("newStartedOffer")
    val newBraneDor: SegmentVariant?,
    @SerializedName("rewardOnCheckPoints")
    val rewardOnCheckpoints: ParamsResponse<RewardOnCheckpointParams>?,
    @SerializedName("NextPuzzlesScheme2")
    val nextPuzzlesScheme2: SegmentVariant?,
    @SerializedName("CustomLogging")
    val customLogging: ParamsResponse<LoggingConfig>?,
    @SerializedName("HeatMaps")
    val heatmap: ParamsResponse<HeatmapConfig>?,
    @SerializedName("DailyBonusUI")
    val dailyBonusUi: SegmentVariant?,
    @SerializedName("WithoutRotation")
    val withoutRotation: SegmentVariant?,
    @SerializedName("SlideOutUI")
    val slideOutUI: SegmentVariant?,
    @SerializedName("BeldaVexEarlyAccess")
    val beldaVexEarlyAccess: SegmentVariant?,
    @SerializedName("rewardAfterGame")
    val rewardAfterGame: SegmentVariant?,
    @SerializedName("InterAfterGame")
    val interAfterGameParams: ParamsResponse<InterAfterGameParams>?,
    @SerializedName("LessCooldownGP")
    val lessCooldown: ParamsResponse<LessCooldownParams>?,
    @SerializedName("Audioad")
    val audioAd: SegmentVariant?
)
