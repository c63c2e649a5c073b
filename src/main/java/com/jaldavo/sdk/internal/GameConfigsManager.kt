/*
 * Keeps the game's server-driven settings in a PreferenceStore named "game_configs_prefs" and
 * reads them back for the rest of the app. On construction it collects the active event flow from
 * configFlowManager; each value triggers startSync, which asks evritoApi for the game configs with
 * the device SDK level and the flow's name. A successful response goes to saveGameConfigs, which
 * writes every section to prefs and then emits true on loadedState. Getters read prefs on every
 * call: some parse stored JSON with the local Gson, and several fill in defaults that are never
 * written back. Tournament and achievements saves also push the new value to BehaviorSubjects, and
 * the suspend accessors move prefs work to Dispatchers.IO.
 */
package com.jaldavo.sdk.internal

import app.config.DifficultySelectorDisplayedCuts
import android.content.Context
import android.os.Build
import com.rentania.utils.gson.GmtDateTypeAdapter
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import java.util.Date
import java.util.concurrent.CancellationException
import kotlin.math.max
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asFlow
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import kotlinx.coroutines.Dispatchers
import functional.Optional
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import app.config.CheckpointsConfig
import app.config.PatternCheckpointsConfig

/**
 * Serves CollectEventsConfigGetter through getCollectEventsConfig, getAdMediationConfig,
 * getBannersConfig and getUserCountry, and serves Readiness through isReady and count; creating an
 * instance already launches the sync collector in scope.
 */
class GameConfigsManager(
    private val scope: CoroutineScope,
    private val context: Context,
    private val ingaAnalytics: AdAnalyticsService,
    private val configFlowManager: EventRepository,
    private val evritoApi: ServerApi
) : CollectEventsConfigGetter, Readiness {

    /**
     * Created without an initial value, so subscribers receive nothing until the first
     * saveTournamentConfig; after that each new subscriber gets the last saved value at once, with
     * an empty Optional standing for a null save.
     */
    private val tournamentRelay: BehaviorSubject<Optional<TournamentConfig>> = BehaviorSubject.create()
    /**
     * Fed only by saveAchievementsConfig, with the same replay-last-value behaviour as
     * tournamentRelay.
     */
    private val achievementsRelay: BehaviorSubject<Optional<AchievementsConfig>> = BehaviorSubject.create()

    /**
     * A PublishSubject keeps no value, so a subscriber that attaches after a sync has emitted true
     * misses it; the shown code emits only true, once at the end of each successful
     * saveGameConfigs.
     */
    private val loadedState: PublishSubject<Boolean> = PublishSubject.create()
    /**
     * Each collector of this Flow opens its own subscription to loadedState, so it has the same
     * no-replay behaviour.
     */
    private val loadedFlow: Flow<Boolean> = loadedState.asFlow()

    /**
     * Lazy, so the store is built on the first getter or save call rather than in the constructor.
     */
    private val prefs: PreferenceStore by lazy {
        PreferenceStore(context, "game_configs_prefs")
    }

    init {
        // Every change of the active config flow triggers a new sync
        scope.launch {
            // collect handles values one at a time, so a new active flow waits until the previous
            // request and all its saves have finished.
            configFlowManager.observeActiveFlow().collect { activeFlow ->
                startSync(activeFlow)
            }
        }
    }

    /**
     * Used only where this class calls fromJson or toJson itself: ad mediation, banners, collect
     * events, force update and subscription offers. Date fields use the registered adapter, which
     * has the same pattern as setDateFormat.
     */
    private val gson: Gson by lazy {
        GsonFactory.newGsonBuilder()
            .setDateFormat("yyyy-MM-dd HH:mm:ss")
            .registerTypeAdapter(Date::class.java, GmtDateTypeAdapter("yyyy-MM-dd HH:mm:ss"))
            .create()
    }

    /**
     * Return the same subject and flow instances on every call, not copies.
     */
    val loadedStateValue: PublishSubject<Boolean> get() = loadedState
    val loadedFlowValue: Flow<Boolean> get() = loadedFlow

    /**
     * Returns null when nothing is stored under the key.
     */
    fun getAchievementsConfig(): AchievementsConfig? {
        return prefs.getObject(KEY_ACHIEVEMENTS_CONFIG, TypeToken.get(AchievementsConfig::class.java))
    }

    /**
     * Writes prefs before emitting, so a subscriber that calls getAchievementsConfig on the
     * emission sees the new value; a null value emits an empty Optional.
     */
    fun saveAchievementsConfig(value: AchievementsConfig?) {
        prefs.putObject(KEY_ACHIEVEMENTS_CONFIG, value)
        achievementsRelay.onNext(Optional.ofNullable(value))
    }

    override fun getAdMediationConfig(): UnitSetConfig? {
        // When the preference is absent, the text comes from FileUtils2.readTextFile for the named
        // file; if that also yields null, the method returns null without parsing.
        val json = prefs.getString(KEY_ADMEDIATION_CONFIG, null) ?: FileUtils2.readTextFile(FILE_ADMEDIATION_CONFIG)
        return json?.let {
            // Only JsonParseException is caught and turned into null; any other exception thrown
            // while parsing reaches the caller.
            try {
                gson.fromJson(it, UnitSetConfig::class.java)
            } catch (e: JsonParseException) {
                Logger5.Logger2.error(e, "error parsing unitset config")
                null
            }
        }
    }

    /**
     * Called only when a response carries this section, so a response without it leaves the
     * earlier stored value in place.
     */
    private fun saveAdMediationConfig(config: UnitSetConfig) {
        Logger5.Logger2.debug("save configs admediation config $config")
        prefs.putString(KEY_ADMEDIATION_CONFIG, gson.toJson(config))
    }

    /**
     * Floors the timeout at 100: a stored 5000 returns 5000, while a stored 40 or the default 0
     * returns 100.
     */
    fun getAnrWatchdogTimeout(): Int = max(prefs.getInt(KEY_ANR_WATCHDOG_TIMEOUT, 0), 100)

    fun isAnrWatchdogActive(): Boolean = prefs.getBoolean(KEY_ANR_WATCHDOG_ACTIVE, false)

    /**
     * A null config would store false and 0, but saveGameConfigs calls this only with a non-null
     * config.
     */
    private fun saveAnrWatchDogConfig(anrWatchDogConfig: AnrWatchDogConfig?) {
        val active = anrWatchDogConfig?.isActive() ?: false
        val timeoutMs = anrWatchDogConfig?.getTimeoutMs() ?: 0
        prefs.putBoolean(KEY_ANR_WATCHDOG_ACTIVE, active)
        prefs.putInt(KEY_ANR_WATCHDOG_TIMEOUT, timeoutMs)
    }

    /**
     * Never returns null. The default is used in three cases: no stored JSON, a parse error, or
     * fromJson yielding null (for example the stored text is "null").
     */
    override fun getBannersConfig(): BannerConfig {
        val json = prefs.getString(KEY_BANNER_CONFIG, null)
        return if (json != null) {
            (try {
                gson.fromJson(json, BannerConfig::class.java)
            } catch (ex: JsonParseException) {
                Logger5.Logger2.error(ex, "error parsing banner config")
                createDefaultBannersConfig()
            }) ?: createDefaultBannersConfig()
        } else {
            createDefaultBannersConfig()
        }
    }

    private fun saveBannersConfig(config: BannerConfig) {
        Logger5.Logger2.debug("save banners config $config")
        prefs.putString(KEY_BANNER_CONFIG, gson.toJson(config))
    }

    /**
     * Fallback shared by every failure branch of getBannersConfig, built fresh on each call.
     */
    private fun createDefaultBannersConfig(): BannerConfig {
        return BannerConfig(0, 0, 0)
    }

    /**
     * Like the other getObject and putObject pairs below, this reads and writes one key with no
     * defaults and no relay.
     */
    fun getBoostsConfig(): BoostsConfig? {
        return prefs.getObject(KEY_BOOSTS_CONFIG, TypeToken.get(BoostsConfig::class.java))
    }

    fun saveBoostsConfig(value: BoostsConfig?) {
        prefs.putObject(KEY_BOOSTS_CONFIG, value)
    }

    fun getCharityEvents(): CharityEventsConfig? {
        return prefs.getObject(KEY_CHARITY_EVENTS, TypeToken.get(CharityEventsConfig::class.java))
    }

    fun saveCharityEvents(value: CharityEventsConfig?) {
        prefs.putObject(KEY_CHARITY_EVENTS, value)
    }

    /**
     * A missing circle-checkpoints section is replaced on the returned object only: six null
     * fields, then seven CheckpointsParams whose middle value runs 1, 2, 3, 4, 5, 7, 9. The stored
     * JSON is not changed, so the default is rebuilt on every read.
     */
    fun getCheckpointsConfig(): CheckpointsConfig? {
        val config = prefs.getObject(KEY_CHECKPOINTS_CONFIG, TypeToken.get(CheckpointsConfig::class.java))
        if (config != null) {
            if (config.getCircleCheckpoints() == null) {
                config.setCircleCheckpoints(PatternCheckpointsConfig(
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        CheckpointsParams(1, 1, 1),
                        CheckpointsParams(1, 2, 1),
                        CheckpointsParams(1, 3, 1),
                        CheckpointsParams(1, 4, 1),
                        CheckpointsParams(1, 5, 1),
                        CheckpointsParams(1, 7, 1),
                        CheckpointsParams(1, 9, 1)
                    )
                )
            }
        }
        return config
    }

    fun saveCheckpointsConfig(value: CheckpointsConfig?) {
        prefs.putObject(KEY_CHECKPOINTS_CONFIG, value)
    }

    /**
     * Same parsing as getAdMediationConfig but with no bundled-file fallback: no stored JSON or a
     * parse error gives null.
     */
    override fun getCollectEventsConfig(): CollectEventsConfig? {
        val json = prefs.getString(KEY_COLLECT_EVENTS_CONFIG, null)
        return json?.let {
            try {
                gson.fromJson(it, CollectEventsConfig::class.java)
            } catch (e: JsonParseException) {
                Logger5.Logger2.error(e, "error parsing collect events config")
                null
            }
        }
    }

    /**
     * Called only when the response contains this section.
     */
    private fun saveCollectEventsConfig(config: CollectEventsConfig) {
        Logger5.Logger2.debug("save collect events config $config")
        prefs.putString(KEY_COLLECT_EVENTS_CONFIG, gson.toJson(config))
    }

    fun getLoggingConfig(): LoggingConfig? {
        return prefs.getObject(KEY_LOGGING_CONFIG, TypeToken.get(LoggingConfig::class.java))
    }

    fun saveLoggingConfig(loggingConfig: LoggingConfig?) {
        prefs.putObject(KEY_LOGGING_CONFIG, loggingConfig)
    }

    fun getNavigationBarConfig(): NavigationBarConfig? {
        return prefs.getObject(KEY_NAVIGATION_BAR_CONFIG, TypeToken.get(NavigationBarConfig::class.java))
    }

    fun saveNavigationBarConfig(value: NavigationBarConfig?) {
        prefs.putObject(KEY_NAVIGATION_BAR_CONFIG, value)
    }

    fun getTermsOfUseConfig(): TermsOfUseConfig? {
        return prefs.getObject(KEY_TERMS_OF_USE_CONFIG, TypeToken.get(TermsOfUseConfig::class.java))
    }

    fun saveTermsOfUseConfig(value: TermsOfUseConfig?) {
        prefs.putObject(KEY_TERMS_OF_USE_CONFIG, value)
    }

    /**
     * Every list field that deserialized as null is set to an empty list, so callers can iterate
     * without null checks; the patch applies only to the returned object and is redone on each
     * read.
     */
    fun getTournamentConfig(): TournamentConfig? {
        val config = prefs.getObject(KEY_TOURNAMENT_CONFIG, TypeToken.get(TournamentConfig::class.java))
        if (config != null) {
            if (config.getRewards() == null) {
                config.setRewards(emptyList())
            }
            if (config.getLeagueRewards() == null) {
                config.setLeagueRewards(emptyList())
            }
            if (config.getBots() == null) {
                config.setBots(emptyList())
            }
            if (config.getBotNames() == null) {
                config.setBotNames(emptyList())
            }
            if (config.getBotScores() == null) {
                config.setBotScores(emptyList())
            }
            if (config.getSchedule() == null) {
                config.setSchedule(emptyList())
            }
            if (config.getPuzzles() == null) {
                config.setPuzzles(emptyList())
            }
            if (config.getPieceCounts() == null) {
                config.setPieceCounts(emptyList())
            }
            if (config.getDurations() == null) {
                config.setDurations(emptyList())
            }
            if (config.getLeagues() == null) {
                config.setLeagues(emptyList())
            }
            if (config.getPrizes() == null) {
                config.setPrizes(emptyList())
            }
            if (config.getEntryCosts() == null) {
                config.setEntryCosts(emptyList())
            }
            if (config.getScoreMultipliers() == null) {
                config.setScoreMultipliers(emptyList())
            }
            if (config.getTimeBonuses() == null) {
                config.setTimeBonuses(emptyList())
            }
            if (config.getStages() == null) {
                config.setStages(emptyList())
            }
            if (config.getStageRewards() == null) {
                config.setStageRewards(emptyList())
            }
            if (config.getDifficulties() == null) {
                config.setDifficulties(emptyList())
            }
            if (config.getPackIds() == null) {
                config.setPackIds(emptyList())
            }
            if (config.getPromotions() == null) {
                config.setPromotions(emptyList())
            }
            if (config.getDemotions() == null) {
                config.setDemotions(emptyList())
            }
            if (config.getRankThresholds() == null) {
                config.setRankThresholds(emptyList())
            }
            if (config.getPlaceRewards() == null) {
                config.setPlaceRewards(emptyList())
            }
        }
        return config
    }

    /**
     * Hands out the subject itself, so subscribers get the last saved tournament config, or
     * nothing if none has been saved since construction.
     */
    fun getTournamentRelay(): BehaviorSubject<Optional<TournamentConfig>> = tournamentRelay

    /**
     * Same order as saveAchievementsConfig: prefs first, then the relay.
     */
    fun saveTournamentConfig(value: TournamentConfig?) {
        prefs.putObject(KEY_TOURNAMENT_CONFIG, value)
        tournamentRelay.onNext(Optional.ofNullable(value))
    }

    /**
     * Stored as raw JSON text and read back by readForceUpdateConfig.
     */
    private fun saveForceUpdateConfig(value: ForceUpdateConfig) {
        Logger5.Logger2.debug("save force update config $value")
        prefs.putString(KEY_FORCE_UPDATE_CONFIG, gson.toJson(value))
    }

    /**
     * False until a sync stores a value.
     */
    fun getLocalNotificationsEnabled(): Boolean = prefs.getBoolean(KEY_LOCALNOTIFICATIONS_ENABLED, false)

    fun saveLocalNotificationsEnabled(value: Boolean) {
        prefs.putBoolean(KEY_LOCALNOTIFICATIONS_ENABLED, value)
    }

    fun getCutoutsConfig(): CutoutsConfig? {
        return prefs.getObject(KEY_CUTOUTS_CONFIG, TypeToken.get(CutoutsConfig::class.java))
    }

    fun saveCutoutsConfig(value: CutoutsConfig?) {
        prefs.putObject(KEY_CUTOUTS_CONFIG, value)
    }

    fun getMoneyboxLevels(): List<MoneyboxLevelConfig>? {
        // The anonymous TypeToken subclass keeps the List<MoneyboxLevelConfig> element type, which
        // TypeToken.get(Class) could not express.
        return prefs.getObject(KEY_MONEYBOX_LEVELS, object : TypeToken<List<MoneyboxLevelConfig>>() {})
    }

    fun saveMoneyboxLevels(value: List<MoneyboxLevelConfig>?) {
        prefs.putObject(KEY_MONEYBOX_LEVELS, value)
    }

    fun getBraneDorItems(): List<BraneDorNewItemConfig> {
        // Turns a missing entry into an empty list, so this getter never returns null.
        return prefs.getObject(KEY_CONVERSION_OFFER_ITEMS, object : TypeToken<List<BraneDorNewItemConfig>>() {}) ?: emptyList()
    }

    fun saveBraneDorItems(value: List<BraneDorNewItemConfig>) {
        prefs.putObject(KEY_CONVERSION_OFFER_ITEMS, value)
    }

    fun getEventsPriorityConfig(): EventsPriorityConfig? {
        return prefs.getObject(KEY_EVENTS_PRIORITY_CONFIG, TypeToken.get(EventsPriorityConfig::class.java))
    }

    fun saveEventsPriorityConfig(value: EventsPriorityConfig?) {
        prefs.putObject(KEY_EVENTS_PRIORITY_CONFIG, value)
    }

    fun getMissionsConfig(): String? {
        val missionsConfig = prefs.readString(KEY_MISSIONS_CONFIG)
        if (missionsConfig != null) {
            // A plain substring test over the whole text, so "bonus_missions" appearing anywhere,
            // even inside a value, counts as present and skips injection.
            val hasNorvaTia = missionsConfig.contains("bonus_missions")
            if (!hasNorvaTia) {
                // Stored configs without bonus missions get them added on read
                return NorvaTiaInjector.instance.injectNorvaTia(missionsConfig)
            }
            return missionsConfig
        }
        return null
    }

    /**
     * saveGameConfigs passes the response's missions section already converted with toString().
     */
    fun saveMissionsConfig(value: String?) {
        prefs.putString(KEY_MISSIONS_CONFIG, value)
    }

    private fun saveTopPackFirst(value: Boolean) {
        prefs.putBoolean(KEY_TOP_PACK_FIRST, value)
    }

    /**
     * False when the key was never written.
     */
    fun isTopPackFirst(): Boolean {
        val value = prefs.getBoolean(KEY_TOP_PACK_FIRST, false)
        return value
    }

    /**
     * Defaults to true, unlike the other flags here, which default to false.
     */
    fun getSalePacksVisible(): Boolean = prefs.getBoolean(KEY_SALE_PACKS_VISIBLE, true)

    fun saveSalePacksVisible(value: Boolean) {
        prefs.putBoolean(KEY_SALE_PACKS_VISIBLE, value)
    }

    /**
     * Prefs access in this and the following suspend accessors runs inside withContext(Dispatchers.IO),
     * so callers suspend until the read or write completes.
     */
    suspend fun getDifficultySelectorDisplayedCutsConfig(): DifficultySelectorDisplayedCuts? = withContext(Dispatchers.IO) {
        prefs.getObject(KEY_DIFFICULTY_SELECTOR_DISPLAYED_CUTS_CONFIG, TypeToken.get(DifficultySelectorDisplayedCuts::class.java))
    }

    /**
     * saveGameConfigs calls this only when the response contains the section.
     */
    suspend fun saveDifficultySelectorCutsConfig(config: DifficultySelectorDisplayedCuts) {
        withContext(Dispatchers.IO) {
            prefs.putObject(KEY_DIFFICULTY_SELECTOR_DISPLAYED_CUTS_CONFIG, config)
        }
    }

    fun getStartConditionsConfig(): StartConditionsConfig? {
        // This and the later sections use string literals as keys, so the getter and its save must
        // change together or stored data will no longer be found.
        return prefs.getObject("start_conditions_config", TypeToken.get(StartConditionsConfig::class.java))
    }

    fun saveStartConditionsConfig(value: StartConditionsConfig?) {
        prefs.putObject("start_conditions_config", value)
    }

    fun saveSubscriptionOffers(value: List<Any>?) {
        // Written through gson.toJson, so a null list is stored as the text "null" rather than
        // removing the key.
        prefs.putString("subscription_offers_v3", gson.toJson(value))
    }

    suspend fun getHeatmapConfig(): HeatmapConfig? = withContext(Dispatchers.IO) {
        prefs.getObject("heatmap", TypeToken.get(HeatmapConfig::class.java))
    }

    private suspend fun saveHeatmapConfig(value: HeatmapConfig?) {
        withContext(Dispatchers.IO) {
            prefs.putObject("heatmap", value)
        }
    }

    suspend fun getPiecesSortingConfig(): GroupingConfig? = withContext(Dispatchers.IO) {
        prefs.getObject("pieces_sorting", TypeToken.get(GroupingConfig::class.java))
    }

    private suspend fun savePiecesSortingConfig(value: GroupingConfig?) {
        withContext(Dispatchers.IO) {
            prefs.putObject("pieces_sorting", value)
        }
    }

    /**
     * A stored interval of 0 is returned as 7 (for example, 0 becomes 7 and 3 stays 3); the change
     * applies to the returned object only.
     */
    fun getRatePopupConfig(): RateItPromptConfig? {
        val config = prefs.getObject("rate_popup_config", TypeToken.get(RateItPromptConfig::class.java))
        if (config != null && config.getIntervalAfterCloseAcceptableDays() == 0) {
            config.setIntervalAfterCloseAcceptableDays(7)
        }
        return config
    }

    fun saveRatePopupConfig(value: RateItPromptConfig?) {
        prefs.putObject("rate_popup_config", value)
    }

    private suspend fun saveBlackFridayOffersConfig(value: BlackFridayOffersConfig?) {
        withContext(Dispatchers.IO) {
            prefs.putObject("black_friday_offers", value)
        }
    }

    suspend fun getDailyBonusConfig(): DailyBonusConfig? = withContext(Dispatchers.IO) {
        prefs.getObject("daily_bonus", TypeToken.get(DailyBonusConfig::class.java))
    }

    private suspend fun saveDailyBonusConfig(value: DailyBonusConfig?) {
        withContext(Dispatchers.IO) {
            prefs.putObject("daily_bonus", value)
        }
    }

    suspend fun getSollaVexConfig(): SollaVexConfig? = withContext(Dispatchers.IO) {
        // Stored under "decor_event"; the key, not the method name, must match the save below.
        prefs.getObject("decor_event", TypeToken.get(SollaVexConfig::class.java))
    }

    private suspend fun saveSollaVexConfig(value: SollaVexConfig?) {
        withContext(Dispatchers.IO) {
            prefs.putObject("decor_event", value)
        }
    }

    suspend fun getBeldaVexConfig(): BeldaVexConfig? = withContext(Dispatchers.IO) {
        // Stored under "season_pass", shared with saveBeldaVexConfig.
        prefs.getObject("season_pass", TypeToken.get(BeldaVexConfig::class.java))
    }

    private suspend fun saveBeldaVexConfig(value: BeldaVexConfig?) {
        withContext(Dispatchers.IO) {
            prefs.putObject("season_pass", value)
        }
    }

    suspend fun getStartFlowSinglePuzzlesConfig(): StartFlowSinglePuzzlesConfig? = withContext(Dispatchers.IO) {
        prefs.getObject("start_flow_single_puzzles", TypeToken.get(StartFlowSinglePuzzlesConfig::class.java))
    }

    private suspend fun saveStartFlowSinglePuzzlesConfig(value: StartFlowSinglePuzzlesConfig?) {
        withContext(Dispatchers.IO) {
            prefs.putObject("start_flow_single_puzzles", value)
        }
    }

    suspend fun getQualaVanConfig(): QualaVanConfig? = withContext(Dispatchers.IO) {
        // Stored under "subscription_sale", shared with saveQualaVanConfig.
        prefs.getObject("subscription_sale", TypeToken.get(QualaVanConfig::class.java))
    }

    private suspend fun saveQualaVanConfig(value: QualaVanConfig?) {
        withContext(Dispatchers.IO) {
            prefs.putObject("subscription_sale", value)
        }
    }

    suspend fun getYearReviewConfig(): YearReviewConfig? = withContext(Dispatchers.IO) {
        prefs.getObject("year_review", TypeToken.get(YearReviewConfig::class.java))
    }

    private suspend fun saveYearReviewConfig(value: YearReviewConfig?) {
        withContext(Dispatchers.IO) {
            prefs.putObject("year_review", value)
        }
    }

    override fun getUserCountry(): String? {
        // Null until requestUserCountry has saved a code.
        val country = prefs.getString(KEY_USER_COUNTRY, null)
        return country
    }

    private fun saveUserCountry(county: String) {
        Logger5.Logger2.debug("save user country config $county")
        prefs.putString(KEY_USER_COUNTRY, county)
    }

    /**
     * Fetches only when no country is stored; once one is saved, this method never fetches again.
     */
    suspend fun ensureUserCountry() {
        val country = getUserCountry()
        if (country == null) {
            requestUserCountry()
        }
    }

    private suspend fun requestUserCountry() {
        // A null at any step of the chain (no configurations, no geo, no code) saves nothing, so a
        // later ensureUserCountry call tries again.
        val country = ingaAnalytics.fetchConfigurations()?.getGeo()?.getCountryCode()
        if (country != null) {
            saveUserCountry(country)
        }
    }

    // --- Flow and data loading ---

    suspend fun startSync() {
        // Can run alongside the collector started in init; it fetches the active flow once through
        // loadEvents and then follows the same path.
        val activeFlow = configFlowManager.loadEvents()
        startSync(activeFlow)
    }

    /**
     * Changing a key value leaves data saved under the old key unread. FILE_ADMEDIATION_CONFIG is
     * a file name for the ad mediation fallback, not a preference key.
     */
    companion object {
        private val KEY_ACHIEVEMENTS_CONFIG = "achievements_config"
        private val KEY_ADMEDIATION_CONFIG = "admediation_config_2"
        private val FILE_ADMEDIATION_CONFIG = "admediation_configuration.json"
        private val KEY_BANNER_CONFIG = "banner_config"
        private val KEY_ANR_WATCHDOG_ACTIVE = "anr_watchdog_active"
        private val KEY_ANR_WATCHDOG_TIMEOUT = "anr_watchdog_timeout"
        private val KEY_BOOSTS_CONFIG = "boosts_config"
        private val KEY_CHARITY_EVENTS = "charity_events"
        private val KEY_CHECKPOINTS_CONFIG = "checkpoints_config"
        private val KEY_COLLECT_EVENTS_CONFIG = "collect_events_config"
        private val KEY_CUTOUTS_CONFIG = "cutouts_config"
        private val KEY_EVENTS_PRIORITY_CONFIG = "events_priority_config"
        private val KEY_FORCE_UPDATE_CONFIG = "force_update_config"
        private val KEY_LOCALNOTIFICATIONS_ENABLED = "is_local_notifications_enabled"
        private val KEY_LOGGING_CONFIG = "logging_config"
        private val KEY_MISSIONS_CONFIG = "missions_config"
        private val KEY_MONEYBOX_LEVELS = "moneybox_levels"
        private val KEY_TERMS_OF_USE_CONFIG = "terms_of_use_config"
        private val KEY_TOP_PACK_FIRST = "top_pack_first"
        private val KEY_NAVIGATION_BAR_CONFIG = "navigation_bar_config"
        private val KEY_TOURNAMENT_CONFIG = "tournament_config"
        private val KEY_CONVERSION_OFFER_ITEMS = "conversion_offer_items_config"
        private val KEY_USER_COUNTRY = "user_country_config"
        private val KEY_SALE_PACKS_VISIBLE = "SalePacksVisible"
        private val KEY_DIFFICULTY_SELECTOR_DISPLAYED_CUTS_CONFIG = "difficulty_selector_displayed_cuts_config"
    }

    /**
     * Only 1 maps to true, so 2 or -1 give false; this differs from the != 0 test used for top
     * pack first and sale packs visible.
     */
    private fun toBoolean(value: Int): Boolean = when (value) {
        0 -> false
        1 -> true
        else -> false
    }

    /**
     * No stored JSON or a JsonParseException gives null, which isForceUpdateRequired treats as no
     * forced update.
     */
    private fun readForceUpdateConfig(): ForceUpdateConfig? {
        val json = prefs.getString(KEY_FORCE_UPDATE_CONFIG, null)
        return json?.let {
            try {
                gson.fromJson(it, ForceUpdateConfig::class.java)
            } catch (ex: JsonParseException) {
                Logger5.Logger2.error(ex, "error parsing force update config")
                null
            }
        }
    }

    /**
     * Both bounds are inclusive: with min 100 and max 120, version 120 returns true and 121
     * returns false. When min is above max the range is empty and the result is false.
     */
    fun isForceUpdateRequired(): Boolean {
        val config = readForceUpdateConfig()
        if (config == null || !config.isEnabled()) return false
        val minVal = config.getMinVersion()
        val maxVal = config.getMaxVersion()
        val version = AppInfo.instance.getVersionCode()
        return version in minVal..maxVal
    }

    /**
     * Recomputed on every access by reading and parsing the ad mediation JSON again, including the
     * file fallback; a missing config, a parse error or a missing unit group gives false.
     */
    override val isReady: Boolean
        get() {
            val unitSetConfig = getAdMediationConfig()
            val boolean = unitSetConfig?.getUnitGroupConfig()?.isEnabled() ?: false
            return boolean
        }


    /**
     * Parses the config again on every access and gives 0 when the config or its unit group is
     * missing.
     */
    override val count: Int
        get() {
            val unitSetConfig = getAdMediationConfig()
            val unit: UnitGroupConfig? = unitSetConfig?.getUnitGroupConfig()
            val int = unit?.getCount() ?: 0
            return int
        }

    /**
     * Sections guarded by a null check keep their previous stored value when the response omits
     * them. The unguarded sections below are passed through as returned, null included. If any
     * write throws, loadedState is not emitted.
     */
    private suspend fun saveGameConfigs(response: GameConfigsSettingsResponse) {
        saveRatePopupConfig(response.getRateItPromptConfig())
        val unitSetConfig = response.getAdMediationConfig()
        if (unitSetConfig != null) {
            saveAdMediationConfig(unitSetConfig)
        }

        val bannerConfig = response.getBannerConfig()
        if (bannerConfig != null) {
            saveBannersConfig(bannerConfig)
        }

        val collectEventsConfig = response.getCollectEventsConfig()
        if (collectEventsConfig != null) {
            saveCollectEventsConfig(collectEventsConfig)
        }

        val anrWatchDogConfig = response.getAnrWatchDogConfig()
        if (anrWatchDogConfig != null) {
            saveAnrWatchDogConfig(anrWatchDogConfig)
        }

        val topPackFirst = response.getTopPackFirst()
        if (topPackFirst != null) {
            // The value is converted with toInt(), then any nonzero result counts as true, so 2
            // gives true here.
            saveTopPackFirst(topPackFirst.toInt() != 0)
        }

        val salePacksVisible = response.getSalePacksVisible()
        if (salePacksVisible != null) {
            saveSalePacksVisible(salePacksVisible.toInt() != 0)
        }

        val forceUpdateConfig = response.getForceUpdateConfig()
        if (forceUpdateConfig != null) {
            saveForceUpdateConfig(forceUpdateConfig)
        }

        val difficultySelectorConfig = response.getDifficultySelectorDisplayedCutsConfig()
        if (difficultySelectorConfig != null) {
            // Suspends while the write runs on Dispatchers.IO, as do the private suspend saves
            // further down.
            saveDifficultySelectorCutsConfig(difficultySelectorConfig)
        }

        saveStartConditionsConfig(response.getStartConditionsConfig())
        saveNavigationBarConfig(response.getNavigationBarConfig())
        saveCutoutsConfig(response.getCutoutsConfig())
        saveCheckpointsConfig(response.getCheckpointsConfig())
        // Goes through toBoolean, so only 1 enables the flag; 2 disables it here, unlike
        // topPackFirst.
        saveLocalNotificationsEnabled(toBoolean(response.getIsLocalNotificationsEnabled()))
        // Besides writing prefs, this emits on tournamentRelay, as saveAchievementsConfig does on
        // achievementsRelay.
        saveTournamentConfig(response.getTournamentConfig())
        saveMoneyboxLevels(response.getMoneyboxLevels())
        saveBraneDorItems(response.getBraneDorItems())
        saveEventsPriorityConfig(response.getEventsPriorityConfig())
        // Whatever object the response holds is stored as its toString() text, which
        // getMissionsConfig later searches for "bonus_missions".
        saveMissionsConfig(response.getMissionsConfig()?.toString())
        saveAchievementsConfig(response.getAchievementsConfig())
        saveBoostsConfig(response.getBoostsConfig())
        saveSubscriptionOffers(response.getSubscriptionOffers())
        saveLoggingConfig(response.getLoggingConfig())
        saveTermsOfUseConfig(response.getTermsOfUseConfig())
        saveCharityEvents(response.getCharityEvents())
        savePiecesSortingConfig(response.getPiecesSorting())
        saveHeatmapConfig(response.getHeatmap())
        saveBlackFridayOffersConfig(response.getBlackFridayOffers())
        saveSollaVexConfig(response.getSollaVex())
        saveQualaVanConfig(response.getQualaVan())
        saveDailyBonusConfig(response.getDailyBonus())
        saveBeldaVexConfig(response.getBeldaVex())
        saveStartFlowSinglePuzzlesConfig(response.getStartFlowSinglePuzzles())
        saveYearReviewConfig(response.getYearReview())

        // Emitted only after every section has been written, so a listener that reacts to true can
        // read any getter.
        loadedState.onNext(true)
    }

    private suspend fun startSync(activeFlow: EventFlow?) {
        // The SDK level and the flow name, or null when there is no active flow, are the only
        // inputs sent with the request.
        val response = try {
            evritoApi.getSettings().getGameConfigs(Build.VERSION.SDK_INT, activeFlow?.getName())
        } catch (e: CancellationException) {
            throw e
        } catch (e: HttpException) {
            null
        } catch (e: RuntimeException) {
            throw e
        } catch (e: Throwable) {
            null
        }

        // With no response or a response that is not a success, nothing is saved and loadedState
        // emits nothing, so the configs stored earlier stay in use.
        if (response != null && response.isSuccess())
            saveGameConfigs(response.settings)
    }
}
