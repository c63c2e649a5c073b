/*
 * Holds the game settings payload as one Gson-mapped data class, where each @SerializedName string
 * chooses the JSON key read into its property. Most values become typed config objects, but
 * missions stay a raw JsonObject and subscription offers a List<Any>, so whoever reads those
 * fields must interpret their structure.
 */
package app.api.dto

import app.config.AchievementsConfig
import app.config.AdUnitSet
import app.config.ANRWatchDogConfig
import app.config.BrilaLorConfig
import app.config.AudioAdConfigDto
import app.config.BannerConfig
import app.config.BlackFridayOffersConfig
import app.config.BoostsConfig
import app.config.CharityEventsConfig
import app.config.CheckpointsConfig
import app.config.CollectEventsConfig
import app.config.BraneDorNewItemConfig
import app.config.CutoutsConfig
import app.config.DailyBonusConfig
import app.config.SollaVexConfig
import app.config.DifficultySelectorDisplayedCuts
import app.config.EventsPriorityConfig
import app.config.ForceUpdateConfig
import app.config.HeatmapConfig
import app.config.LoggingConfig
import app.config.MoneyboxLevelItemConfig
import app.config.NavigationBarConfig
import app.config.RateItPromptConfig
import app.config.BeldaVexConfig
import app.config.StartConditionsConfig
import app.config.StartFlowSinglePuzzlesConfig
import app.config.QualaVanConfig
import app.config.TermsOfUseConfig
import app.config.TileGroupingConfig
import app.config.TournamentConfig
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

data class GameConfigsSettingsResponse(
    @SerializedName("RatePopupConfig") var rateItPromptConfig: RateItPromptConfig?,
    @SerializedName("admediation_adnroid_config") val adMediationConfig: AdUnitSet?,
    @SerializedName("gap") val bannerConfig: BannerConfig?,
    @SerializedName("event_config") val collectEventsConfig: CollectEventsConfig?,
    @SerializedName("anr_watchdog") val anrWatchDogConfig: ANRWatchDogConfig?,
    @SerializedName("top_pack_first") val topPackFirst: Int?,
    @SerializedName("SalePacksVisible") val salePacksVisible: Int?,
    @SerializedName("force_update") val forceUpdateConfig: ForceUpdateConfig?,
    @SerializedName("StartConditions") var startConditionsConfig: StartConditionsConfig?,
    @SerializedName("navigation_bar") var navigationBarConfig: NavigationBarConfig,
    @SerializedName("cutouts") var cutoutsConfig: CutoutsConfig,
    @SerializedName("checkpointsSettings") var checkpointsConfig: CheckpointsConfig,
    @SerializedName("localNotifications") val isLocalNotificationsEnabled: Int,
    @SerializedName("leaderboards") var tournamentConfig: TournamentConfig,
    @SerializedName("piggyBankLevels") val moneyboxLevels: List<MoneyboxLevelItemConfig>,
    @SerializedName("convert_offer") val convertOfferItems: List<BraneDorNewItemConfig>,
    @SerializedName("EventsPriority") var eventsPriorityConfig: EventsPriorityConfig,
    @SerializedName("missions") var missionsConfig: JsonObject,
    @SerializedName("achievements") var achievementsConfig: AchievementsConfig,
    @SerializedName("subscriptions_offers") var subscriptionOffersList: List<Any>,
    @SerializedName("boosts") var boostsConfig: BoostsConfig,
    @SerializedName("difficultySelectorDisplayedCuts") var difficultySelectorDisplayedCuts: DifficultySelectorDisplayedCuts?,
    @SerializedName("LoggingConfig") var loggingConfig: LoggingConfig,
    @SerializedName("TermsOfUse") var termsOfUseConfig: TermsOfUseConfig,
    @SerializedName("charityEvents") var charityEventConfig: CharityEventsConfig,
    @SerializedName("piecesSorting") var piecesSorting: TileGroupingConfig,
    @SerializedName("Heatmap") var heatmap: HeatmapConfig,
    @SerializedName("BlackFridayOffers") var blackFridayOffers: BlackFridayOffersConfig,
    @SerializedName("locationsEvent") var sollaVexConfig: SollaVexConfig,
    @SerializedName("QualaVan") var qualaVan: QualaVanConfig,
    @SerializedName("DailyBonus") var dailyBonusConfig: DailyBonusConfig,
    @SerializedName("BeldaVexEvent") var beldaVexConfig: BeldaVexConfig,
    @SerializedName("BrilaLor") var brilaLorConfig: BrilaLorConfig?,
    @SerializedName("StartFlowSinglePuzzles") var startFlowSinglePuzzles: StartFlowSinglePuzzlesConfig?,
    @SerializedName("AudioAdConfig") val audioAdConfigDto: AudioAdConfigDto
)
