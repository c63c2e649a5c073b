package com.rentania.mpuzzle.android.api.model.legacy.configs

import android.content.Context
import android.os.Build
import app.api.dto.GameConfigsSettingsResponse
import app.config.ANRWatchDogConfig
import app.config.AchievementsConfig
import app.config.AdUnitSet
import app.config.AudioAdConfigDto
import app.config.BannerConfig
import app.config.BeldaVexConfig
import app.config.BoostsConfig
import app.config.BraneDorNewItemConfig
import app.config.BrilaLorConfig
import app.config.CharityEventsConfig
import app.config.CheckpointConfig
import app.config.CheckpointsConfig
import app.config.CollectEventsConfig
import app.config.CutoutsConfig
import app.config.DailyBonusConfig
import app.config.DifficultySelectorDisplayedCuts
import app.config.EventsPriorityConfig
import app.config.ForceUpdateConfig
import app.config.HeatmapConfig
import app.config.LoggingConfig
import app.config.MoneyboxLevelItemConfig
import app.config.NavigationBarConfig
import app.config.PatternCheckpointsConfig
import app.config.QualaVanConfig
import app.config.RateItPromptConfig
import app.config.SollaVexConfig
import app.config.StartConditionsConfig
import app.config.StartFlowSinglePuzzlesConfig
import app.config.TermsOfUseConfig
import app.config.TileGroupingConfig
import app.config.TournamentConfig
import app.norvatia.NorvaTiaMigrator
import com.evrito.api.ApiServers
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import com.rentania.utils.AppInfo
import com.rentania.utils.ad.inga.IngaAnalytics
import com.rentania.utils.configflow.ConfigFlow
import com.rentania.utils.configflow.ConfigFlowRepository
import com.rentania.utils.gson.GmtDateTypeAdapter
import functional.Optional
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asFlow
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import timber.log.Timber
import java.lang.reflect.Type
import java.util.Date
import java.util.concurrent.CancellationException
import kotlin.math.max

/**
 * Keeps the server game configs in the "game_configs_prefs" store. Getters read the store on every
 * call, so what a sync saved is visible at once; each successful sync is announced on
 * gameConfigUpdatedPublisher and gameConfigUpdatedFlow.
 */
class GameConfigsManager(
    private val scope: CoroutineScope,
    private val context: Context,
    private val ingaAnalytics: IngaAnalytics,
    private val configFlowManager: ConfigFlowRepository,
    private val evritoApi: ApiServers,
) : AdMediationConfigProvider, BannerConfigProvider, CollectEventsConfigProvider, UserCountryProvider,
    InterstitialInsteadOfRewardedConfig {

    private val tournamentSubject = PublishSubject.create<Optional<TournamentConfig>>()
    private val achievementsSubject = PublishSubject.create<Optional<AchievementsConfig>>()
    private val updatedSubject = PublishSubject.create<Boolean>()

    private val prefs by lazy { context.getSharedPreferences("game_configs_prefs", Context.MODE_PRIVATE) }

    private val gson: Gson by lazy {
        GsonBuilder()
            .setDateFormat("yyyy-MM-dd HH:mm:ss")
            .registerTypeAdapter(Date::class.java, GmtDateTypeAdapter("yyyy-MM-dd HH:mm:ss"))
            .create()
    }

    /**
     * Every change of the active config flow starts a sync; collect waits for each sync, so syncs
     * never overlap.
     */
    init {
        scope.launch {
            configFlowManager.newConfigFlow.collect { activeFlow -> startSync(activeFlow) }
        }
    }

    val gameConfigUpdatedPublisher: Observable<Boolean> get() = updatedSubject
    val gameConfigUpdatedFlow: Flow<Boolean> get() = updatedSubject.asFlow()

    val tournamentConfigObservable: Observable<Optional<TournamentConfig>> get() = tournamentSubject
    val achievementsConfigObservable: Observable<Optional<AchievementsConfig>> get() = achievementsSubject

    private fun <T> getObject(key: String, type: Type): T? {
        val json = prefs.getString(key, null) ?: return null
        return try {
            gson.fromJson<T>(json, type)
        } catch (e: JsonParseException) {
            Timber.e(e, "error parsing $key")
            null
        }
    }

    private fun putObject(key: String, value: Any?) {
        prefs.edit().putString(key, gson.toJson(value)).apply()
    }

    val achievementsConfig: AchievementsConfig?
        get() = getObject(KEY_ACHIEVEMENTS_CONFIG, AchievementsConfig::class.java)

    /**
     * Stored before it is announced, so a subscriber that reads the getter sees the new value.
     */
    private fun saveAchievementsConfig(value: AchievementsConfig?) {
        putObject(KEY_ACHIEVEMENTS_CONFIG, value)
        achievementsSubject.onNext(Optional.ofNullable(value))
    }

    /**
     * The stored text wins; the bundled asset is read only while nothing has been saved.
     */
    override val adMediationConfig: AdUnitSet?
        get() {
            val json = prefs.getString(KEY_ADMEDIATION_CONFIG, null) ?: readAsset(FILE_ADMEDIATION_CONFIG)
            return json?.let {
                try {
                    gson.fromJson(it, AdUnitSet::class.java)
                } catch (e: JsonParseException) {
                    Timber.e(e, "error parsing unitset config")
                    null
                }
            }
        }

    private fun readAsset(name: String): String? = try {
        context.assets.open(name).bufferedReader().use { it.readText() }
    } catch (e: java.io.IOException) {
        null
    }

    override val isInterstitialInsteadOfRewardedEnabled: Boolean
        get() = adMediationConfig?.interstitialInsteadOfRewarded?.isEnabled ?: false

    override val interstitialInsteadOfRewardedMinEcpmDiffPct: Int
        get() = adMediationConfig?.interstitialInsteadOfRewarded?.minEcpmDiffPct ?: 0

    /**
     * Never below 100 ms.
     */
    fun getAnrWatchdogTimeout(): Int = max(prefs.getInt(KEY_ANR_WATCHDOG_TIMEOUT, 0), 100)

    fun isAnrWatchdogActive(): Boolean = prefs.getBoolean(KEY_ANR_WATCHDOG_ACTIVE, false)

    private fun saveAnrWatchDogConfig(config: ANRWatchDogConfig) {
        prefs.edit()
            .putBoolean(KEY_ANR_WATCHDOG_ACTIVE, config.active)
            .putInt(KEY_ANR_WATCHDOG_TIMEOUT, config.timeoutMs)
            .apply()
    }

    /**
     * Never null: a missing or unreadable config gives BannerConfig(0, 0, 0).
     */
    override val bannerConfig: BannerConfig
        get() = getObject<BannerConfig>(KEY_BANNER_CONFIG, BannerConfig::class.java) ?: BannerConfig(0, 0, 0)

    fun getBoostsConfig(): BoostsConfig? = getObject(KEY_BOOSTS_CONFIG, BoostsConfig::class.java)

    val charityEventsConfig: CharityEventsConfig?
        get() = getObject(KEY_CHARITY_EVENTS, CharityEventsConfig::class.java)

    /**
     * A stored config without circle checkpoints gets the default circle pattern on every read;
     * the default is not written back.
     */
    @Suppress("SENSELESS_COMPARISON")
    val checkpointsConfig: CheckpointsConfig?
        get() {
            val config = getObject<CheckpointsConfig>(KEY_CHECKPOINTS_CONFIG, CheckpointsConfig::class.java)
            if (config != null && config.circle == null) {
                config.circle = PatternCheckpointsConfig(
                    null, null, null, null, null, null,
                    CheckpointConfig(1, 1, 1),
                    CheckpointConfig(1, 2, 1),
                    CheckpointConfig(1, 3, 1),
                    CheckpointConfig(1, 4, 1),
                    CheckpointConfig(1, 5, 1),
                    CheckpointConfig(1, 7, 1),
                    CheckpointConfig(1, 9, 1),
                )
            }
            return config
        }

    override val collectEventsConfig: CollectEventsConfig?
        get() = getObject(KEY_COLLECT_EVENTS_CONFIG, CollectEventsConfig::class.java)

    val loggingConfig: LoggingConfig?
        get() = getObject(KEY_LOGGING_CONFIG, LoggingConfig::class.java)

    val navigationBarConfig: NavigationBarConfig?
        get() = getObject(KEY_NAVIGATION_BAR_CONFIG, NavigationBarConfig::class.java)

    val termsOfUseConfig: TermsOfUseConfig?
        get() = getObject(KEY_TERMS_OF_USE_CONFIG, TermsOfUseConfig::class.java)

    /**
     * Lists missing from the stored JSON read as empty lists; the stored text is not rewritten.
     */
    @Suppress("SENSELESS_COMPARISON")
    val tournamentConfig: TournamentConfig?
        get() = getObject<TournamentConfig>(KEY_TOURNAMENT_CONFIG, TournamentConfig::class.java)?.apply {
            if (avatarsCharity == null) avatarsCharity = emptyList()
            if (avatarsLeague2 == null) avatarsLeague2 = emptyList()
            if (avatarsLeague3 == null) avatarsLeague3 = emptyList()
            if (avatarsLeague4 == null) avatarsLeague4 = emptyList()
            if (avatarsLeague5 == null) avatarsLeague5 = emptyList()
            if (avatarsLeague6 == null) avatarsLeague6 = emptyList()
            if (avatarsLeague7 == null) avatarsLeague7 = emptyList()
            if (avatarsLeague8 == null) avatarsLeague8 = emptyList()
            if (avatarsLeague9 == null) avatarsLeague9 = emptyList()
            if (avatarsLeague10 == null) avatarsLeague10 = emptyList()
            if (avatarsHidden == null) avatarsHidden = emptyList()
            if (framesCharity == null) framesCharity = emptyList()
            if (framesLeague2 == null) framesLeague2 = emptyList()
            if (framesLeague3 == null) framesLeague3 = emptyList()
            if (framesLeague4 == null) framesLeague4 = emptyList()
            if (framesLeague5 == null) framesLeague5 = emptyList()
            if (framesLeague6 == null) framesLeague6 = emptyList()
            if (framesLeague7 == null) framesLeague7 = emptyList()
            if (framesLeague8 == null) framesLeague8 = emptyList()
            if (framesLeague9 == null) framesLeague9 = emptyList()
            if (framesLeague10 == null) framesLeague10 = emptyList()
            if (framesHidden == null) framesHidden = emptyList()
        }

    private fun saveTournamentConfig(value: TournamentConfig?) {
        putObject(KEY_TOURNAMENT_CONFIG, value)
        tournamentSubject.onNext(Optional.ofNullable(value))
    }

    val isLocalNotificationsEnabled: Boolean
        get() = prefs.getBoolean(KEY_LOCALNOTIFICATIONS_ENABLED, false)

    val cutoutsConfig: CutoutsConfig?
        get() = getObject(KEY_CUTOUTS_CONFIG, CutoutsConfig::class.java)

    val moneyboxLevelsList: List<MoneyboxLevelItemConfig>?
        get() = getObject(KEY_MONEYBOX_LEVELS, object : TypeToken<List<MoneyboxLevelItemConfig>>() {}.type)

    /**
     * Never null; nothing stored reads as an empty list.
     */
    val braneDorNewItems: List<BraneDorNewItemConfig>
        get() = getObject(KEY_CONVERSION_OFFER_ITEMS, object : TypeToken<List<BraneDorNewItemConfig>>() {}.type)
            ?: emptyList()

    val eventsPriorityConfig: EventsPriorityConfig?
        get() = getObject(KEY_EVENTS_PRIORITY_CONFIG, EventsPriorityConfig::class.java)

    /**
     * Stored missions without bonus missions get them on read (plain substring check); the
     * migrated text is not written back.
     */
    val missionsConfig: String?
        get() {
            val missionsConfig = prefs.getString(KEY_MISSIONS_CONFIG, null) ?: return null
            return if (!missionsConfig.contains("bonus_missions")) {
                NorvaTiaMigrator.norvaTiaMigration(missionsConfig)
            } else {
                missionsConfig
            }
        }

    val toppackFirst: Boolean
        get() = prefs.getBoolean(KEY_TOP_PACK_FIRST, false)

    /**
     * True until a sync stores a value, unlike toppackFirst.
     */
    val isSalePacksVisible: Boolean
        get() = prefs.getBoolean(KEY_SALE_PACKS_VISIBLE, true)

    suspend fun getDifficultySelectorDisplayedCutsConfig(): DifficultySelectorDisplayedCuts? = withContext(Dispatchers.IO) {
        getObject<DifficultySelectorDisplayedCuts>(KEY_DIFFICULTY_SELECTOR_DISPLAYED_CUTS_CONFIG, DifficultySelectorDisplayedCuts::class.java)
    }

    val startConditionsConfig: StartConditionsConfig?
        get() = getObject("start_conditions_config", StartConditionsConfig::class.java)

    suspend fun getHeatmapConfig(): HeatmapConfig? = withContext(Dispatchers.IO) {
        getObject<HeatmapConfig>("heatmap", HeatmapConfig::class.java)
    }

    suspend fun getPiecesSortingConfig(): TileGroupingConfig? = withContext(Dispatchers.IO) {
        getObject<TileGroupingConfig>("pieces_sorting", TileGroupingConfig::class.java)
    }

    /**
     * A stored interval of 0 reads as 7 days.
     */
    val rateItPromptConfig: RateItPromptConfig?
        get() = getObject<RateItPromptConfig>("rate_popup_config", RateItPromptConfig::class.java)?.apply {
            if (intervalAfterCloseAcceptableDays == 0) intervalAfterCloseAcceptableDays = 7
        }

    suspend fun getDailyBonusConfig(): DailyBonusConfig? = withContext(Dispatchers.IO) {
        getObject<DailyBonusConfig>("daily_bonus", DailyBonusConfig::class.java)
    }

    suspend fun getSollaVexConfig(): SollaVexConfig? = withContext(Dispatchers.IO) {
        getObject<SollaVexConfig>("decor_event", SollaVexConfig::class.java)
    }

    suspend fun getBeldaVexConfig(): BeldaVexConfig? = withContext(Dispatchers.IO) {
        getObject<BeldaVexConfig>("season_pass", BeldaVexConfig::class.java)
    }

    suspend fun getStartFlowSinglePuzzlesConfig(): StartFlowSinglePuzzlesConfig? = withContext(Dispatchers.IO) {
        getObject<StartFlowSinglePuzzlesConfig>("start_flow_single_puzzles", StartFlowSinglePuzzlesConfig::class.java)
    }

    suspend fun getQualaVanConfig(): QualaVanConfig? = withContext(Dispatchers.IO) {
        getObject<QualaVanConfig>("subscription_sale", QualaVanConfig::class.java)
    }

    suspend fun getBrilaLorConfig(): BrilaLorConfig? = withContext(Dispatchers.IO) {
        getObject<BrilaLorConfig>("brila_lor", BrilaLorConfig::class.java)
    }

    suspend fun getAudioAdConfig(): AudioAdConfigDto? = withContext(Dispatchers.IO) {
        getObject<AudioAdConfigDto>("audio_ad", AudioAdConfigDto::class.java)
    }

    override val userCountry: String?
        get() = prefs.getString(KEY_USER_COUNTRY, null)

    /**
     * Asks the geo service only while no country is stored; without an answer nothing is saved and
     * the next call asks again.
     */
    suspend fun updateUserCountryCodeIfNeed() {
        if (userCountry == null) {
            val country = ingaAnalytics.getGeoIp()?.geo?.countryCode
            if (country != null) {
                prefs.edit().putString(KEY_USER_COUNTRY, country).apply()
            }
        }
    }

    /**
     * Both bounds inclusive; a missing or disabled config never requires an update.
     */
    fun isForceUpdateRequired(): Boolean {
        val config = getObject<ForceUpdateConfig>(KEY_FORCE_UPDATE_CONFIG, ForceUpdateConfig::class.java)
        if (config == null || !config.enabled) return false
        return AppInfo.getBuildVersionCode() in config.minVersion..config.maxVersion
    }

    /**
     * Syncs with the flow that is active now, apart from the syncs the flow changes start.
     */
    suspend fun startSync() {
        startSync(configFlowManager.getCurrentFlow())
    }

    /**
     * Cancellation and runtime exceptions propagate; HTTP and other failures leave every stored
     * config as it was.
     */
    private suspend fun startSync(activeFlow: ConfigFlow?) {
        val response = try {
            evritoApi.shopServer.gameConfigsAsync(Build.VERSION.SDK_INT, activeFlow?.id)
        } catch (e: CancellationException) {
            throw e
        } catch (e: HttpException) {
            null
        } catch (e: RuntimeException) {
            throw e
        } catch (e: Throwable) {
            null
        }
        if (response != null && response.isSuccess()) {
            saveGameConfigs(response.settings)
        }
    }

    /**
     * Fields behind a null check keep their stored value when the response omits them; the others
     * are overwritten, with null too. Announced only after every save.
     */
    private suspend fun saveGameConfigs(response: GameConfigsSettingsResponse) {
        withContext(Dispatchers.IO) {
            putObject("rate_popup_config", response.rateItPromptConfig)
            response.adMediationConfig?.let { prefs.edit().putString(KEY_ADMEDIATION_CONFIG, gson.toJson(it)).apply() }
            response.bannerConfig?.let { putObject(KEY_BANNER_CONFIG, it) }
            response.collectEventsConfig?.let { putObject(KEY_COLLECT_EVENTS_CONFIG, it) }
            response.anrWatchDogConfig?.let { saveAnrWatchDogConfig(it) }
            // Any nonzero number counts as true for these two flags.
            response.topPackFirst?.let { prefs.edit().putBoolean(KEY_TOP_PACK_FIRST, it != 0).apply() }
            response.salePacksVisible?.let { prefs.edit().putBoolean(KEY_SALE_PACKS_VISIBLE, it != 0).apply() }
            response.forceUpdateConfig?.let { putObject(KEY_FORCE_UPDATE_CONFIG, it) }
            response.difficultySelectorDisplayedCuts?.let { putObject(KEY_DIFFICULTY_SELECTOR_DISPLAYED_CUTS_CONFIG, it) }

            putObject("start_conditions_config", response.startConditionsConfig)
            putObject(KEY_NAVIGATION_BAR_CONFIG, response.navigationBarConfig)
            putObject(KEY_CUTOUTS_CONFIG, response.cutoutsConfig)
            putObject(KEY_CHECKPOINTS_CONFIG, response.checkpointsConfig)
            // Only 1 means enabled here.
            prefs.edit().putBoolean(KEY_LOCALNOTIFICATIONS_ENABLED, response.isLocalNotificationsEnabled == 1).apply()
            saveTournamentConfig(response.tournamentConfig)
            putObject(KEY_MONEYBOX_LEVELS, response.moneyboxLevels)
            putObject(KEY_CONVERSION_OFFER_ITEMS, response.convertOfferItems)
            putObject(KEY_EVENTS_PRIORITY_CONFIG, response.eventsPriorityConfig)
            prefs.edit().putString(KEY_MISSIONS_CONFIG, response.missionsConfig.toString()).apply()
            saveAchievementsConfig(response.achievementsConfig)
            putObject(KEY_BOOSTS_CONFIG, response.boostsConfig)
            prefs.edit().putString("subscription_offers_v3", gson.toJson(response.subscriptionOffersList)).apply()
            putObject(KEY_LOGGING_CONFIG, response.loggingConfig)
            putObject(KEY_TERMS_OF_USE_CONFIG, response.termsOfUseConfig)
            putObject(KEY_CHARITY_EVENTS, response.charityEventConfig)
            putObject("pieces_sorting", response.piecesSorting)
            putObject("heatmap", response.heatmap)
            putObject("black_friday_offers", response.blackFridayOffers)
            putObject("decor_event", response.sollaVexConfig)
            putObject("subscription_sale", response.qualaVan)
            putObject("daily_bonus", response.dailyBonusConfig)
            putObject("season_pass", response.beldaVexConfig)
            putObject("brila_lor", response.brilaLorConfig)
            putObject("start_flow_single_puzzles", response.startFlowSinglePuzzles)
            putObject("audio_ad", response.audioAdConfigDto)
        }
        updatedSubject.onNext(true)
    }

    companion object {
        private const val KEY_ACHIEVEMENTS_CONFIG = "achievements_config"
        private const val KEY_ADMEDIATION_CONFIG = "admediation_config_2"
        private const val FILE_ADMEDIATION_CONFIG = "admediation_configuration.json"
        private const val KEY_BANNER_CONFIG = "banner_config"
        private const val KEY_ANR_WATCHDOG_ACTIVE = "anr_watchdog_active"
        private const val KEY_ANR_WATCHDOG_TIMEOUT = "anr_watchdog_timeout"
        private const val KEY_BOOSTS_CONFIG = "boosts_config"
        private const val KEY_CHARITY_EVENTS = "charity_events"
        private const val KEY_CHECKPOINTS_CONFIG = "checkpoints_config"
        private const val KEY_COLLECT_EVENTS_CONFIG = "collect_events_config"
        private const val KEY_CUTOUTS_CONFIG = "cutouts_config"
        private const val KEY_EVENTS_PRIORITY_CONFIG = "events_priority_config"
        private const val KEY_FORCE_UPDATE_CONFIG = "force_update_config"
        private const val KEY_LOCALNOTIFICATIONS_ENABLED = "is_local_notifications_enabled"
        private const val KEY_LOGGING_CONFIG = "logging_config"
        private const val KEY_MISSIONS_CONFIG = "missions_config"
        private const val KEY_MONEYBOX_LEVELS = "moneybox_levels"
        private const val KEY_TERMS_OF_USE_CONFIG = "terms_of_use_config"
        private const val KEY_TOP_PACK_FIRST = "top_pack_first"
        private const val KEY_NAVIGATION_BAR_CONFIG = "navigation_bar_config"
        private const val KEY_TOURNAMENT_CONFIG = "tournament_config"
        private const val KEY_CONVERSION_OFFER_ITEMS = "conversion_offer_items_config"
        private const val KEY_USER_COUNTRY = "user_country_config"
        private const val KEY_SALE_PACKS_VISIBLE = "SalePacksVisible"
        private const val KEY_DIFFICULTY_SELECTOR_DISPLAYED_CUTS_CONFIG = "difficulty_selector_displayed_cuts_config"
    }
}
