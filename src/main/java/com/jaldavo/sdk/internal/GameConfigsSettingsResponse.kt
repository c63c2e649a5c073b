/*
 * Gson-mapped model of the game config settings payload, with one property per JSON key given in
 * its SerializedName annotation. Many Kotlin names differ from their keys, for example "gap" maps
 * to bannerConfig, "piggyBankLevels" to moneyboxLevels and "locationsEvent" to sollaVexConfig, so
 * lookups against the server JSON must use the annotation value. The nullable properties allow for
 * sections the payload may leave out. The missions section is kept as a raw JsonObject and
 * subscriptions_offers as an untyped List<Any>.
 */
package com.jaldavo.sdk.internal

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import app.config.DifficultySelectorDisplayedCuts
import app.config.CheckpointsConfig

/**
 * Gson fills fields by reflection and does not enforce Kotlin non-null types, so a key missing
 * from the JSON still leaves a non-null property such as navigationBarConfig null at runtime.
 * Flags like isLocalNotificationsEnabled, topPackFirst and salePacksVisible hold raw Int values
 * rather than Booleans, so callers compare the numbers themselves.
 */
data class GameConfigsSettingsResponse(
    @SerializedName("RatePopupConfig") val rateItPromptConfig: RateItPromptConfig?,
    @SerializedName("admediation_adnroid_config") val adMediationConfig: UnitSetConfig?,
    @SerializedName("gap") val bannerConfig: BannerConfig?,
    @SerializedName("event_config") val collectEventsConfig: CollectEventsConfig?,
    @SerializedName("anr_watchdog") val anrWatchDogConfig: AnrWatchDogConfig?,
    @SerializedName("top_pack_first") val topPackFirst: Int?,
    @SerializedName("SalePacksVisible") val salePacksVisible: Int?,
    @SerializedName("force_update") val forceUpdateConfig: ForceUpdateConfig?,
    @SerializedName("StartConditions") val startConditionsConfig: StartConditionsConfig?,
    @SerializedName("navigation_bar") val navigationBarConfig: NavigationBarConfig,
    @SerializedName("cutouts") val cutoutsConfig: CutoutsConfig,
    @SerializedName("checkpointsSettings") val checkpointsConfig: CheckpointsConfig,
    @SerializedName("localNotifications") val isLocalNotificationsEnabled: Int,
    @SerializedName("leaderboards") val tournamentConfig: TournamentConfig,
    @SerializedName("piggyBankLevels") val moneyboxLevels: List<MoneyboxLevelItemConfig>,
    @SerializedName("convert_offer") val convertOfferItems: List<BraneDorNewItemConfig>,
    @SerializedName("EventsPriority") val eventsPriorityConfig: EventsPriorityConfig,
    @SerializedName("missions") val missionsConfig: JsonObject,
    @SerializedName("achievements") val achievementsConfig: AchievementsConfig,
    @SerializedName("subscriptions_offers") val subscriptionOffersList: List<Any>,
    @SerializedName("boosts") val boostsConfig: BoostsConfig,
    @SerializedName("difficultySelectorDisplayedCuts") val difficultySelectorDisplayedCuts: DifficultySelectorDisplayedCuts?,
    @SerializedName("LoggingConfig") val loggingConfig: LoggingConfig,
    @SerializedName("TermsOfUse") val termsOfUseConfig: TermsOfUseConfig,
    @SerializedName("charityEvents") val charityEventConfig: CharityEventsConfig,
    @SerializedName("piecesSorting") val piecesSorting: GroupingConfig,
    @SerializedName("Heatmap") val heatmap: HeatmapConfig,
    @SerializedName("BlackFridayOffers") val blackFridayOffers: BlackFridayOffersConfig,
    @SerializedName("locationsEvent") val sollaVexConfig: SollaVexConfig,
    @SerializedName("QualaVan") val qualaVan: QualaVanConfig,
    @SerializedName("DailyBonus") val dailyBonusConfig: DailyBonusConfig,
    @SerializedName("BeldaVexEvent") val beldaVexConfig: BeldaVexConfig,
    @SerializedName("StartFlowSinglePuzzles") val startFlowSinglePuzzles: StartFlowSinglePuzzlesConfig?,
    @SerializedName("YearInReview") val yearReviewConfig: YearReviewConfig?,
)
