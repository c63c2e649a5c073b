/*
 * Keeps the app's server-assigned A/B test behaviours. A cached copy is loaded from preferences,
 * refreshed by startSync from the shop server, saved back as JSON and replayed to observers
 * through a shared flow. startSync moves loadingStatusFlow from LOADING to LOADED or
 * LOADING_ERROR, depending on the response and on whether a cached copy exists. Saving a new set
 * sends an analytics event for each listed test whose name is not a key in the previously stored
 * JSON. The query methods read the in-memory behaviours and return false or null when nothing is
 * loaded.
 */
package com.rentania.mpuzzle.android.user.behaviour

import com.rentania.mpuzzle.android.constansts.Settings2
import com.rentania.utils.AppContext
import com.rentania.utils.analytics.EvritoAnalyticsManager
import com.rentania.utils.configflow.ConfigFlow
import com.rentania.utils.lazyWithSet
import com.google.gson.reflect.TypeToken
import com.evrito.api.ApiServers
import com.evrito.feature.dailybonus.data.BonusItemKind
import app.config.MoneyboxLevelItemConfig
import app.config.StartConditionsConfig
import app.api.dto.Behaviours
import app.api.dto.SegmentVariant
import app.json.GsonProvider
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import retrofit2.HttpException
import timber.log.Timber

class BehaviourManagerImpl(
    val coroutineScope: CoroutineScope,
    val evritoApi: ApiServers,
    val analyticsManager: EvritoAnalyticsManager
) : BehaviourConfig {
    /**
     * Preferences are created on first use, in a store named PREF_BEHAVIOURS_SAVE_NAME, and hold
     * the behaviours JSON under PREF_BEHAVIOURS_NAME.
     */
    private val preferences: Settings2 by lazy {
        Settings2(
            AppContext.getInstance().getAppContext(),
            PREF_BEHAVIOURS_SAVE_NAME
        )
    }
    /**
     * The initializer decodes the stored JSON. When a copy exists, it launches an emit so that
     * flow collectors get the cached set before any sync. A missing or undecodable entry leaves
     * the value null.
     */
    private var behaviours: Behaviours? by lazyWithSet {
        preferences.loadFromJson<Behaviours>(PREF_BEHAVIOURS_NAME, TypeToken.get(Behaviours::class.java))
            ?.also {
                coroutineScope.launch {
                    behaviourFlow.emit(it)
                }
            }
    }
    /**
     * replay = 1 lets late collectors get the latest set. With no extra buffer and DROP_OLDEST, a
     * newer emission replaces the older one instead of suspending.
     */
    private val mutableBehaviourFlow = MutableSharedFlow<Behaviours>(
        replay = 1,
        extraBufferCapacity = 0,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    /**
     * Stays NOT_LOADED until startSync first runs.
     */
    private val mutableLoadingStatusFlow = MutableStateFlow(LoadingStatus.NOT_LOADED)


    /**
     * Callers get the mutable flow itself, so they can emit into it as well as collect.
     */
    override val behaviourFlow: MutableSharedFlow<Behaviours>
        get() = mutableBehaviourFlow
    override val loadingStatusFlow: MutableStateFlow<LoadingStatus>
        get() = mutableLoadingStatusFlow


    /**
     * Reading behaviours can run its initializer, so this can be true from the disk cache before
     * any sync has finished.
     */
    override val isBehavioursLoaded get() = behaviours != null

    private suspend fun saveABTests(behaviours: Behaviours) {
        withContext(Dispatchers.IO) {
            // The in-memory value is replaced first, so getters see the new tests before the disk
            // write completes.
            this@BehaviourManagerImpl.behaviours = behaviours
            // The emit runs in its own coroutine in the outer scope and is not awaited by the
            // save.
            coroutineScope.launch {
                mutableBehaviourFlow.emit(behaviours)
            }
            // The old JSON must be read before it is overwritten. It is the baseline for deciding
            // which tests are new, and reading it afterwards would make every test look already
            // known.
            val prevJson = preferences.load(PREF_BEHAVIOURS_NAME, null)
            val json = preferences.toJsonString(behaviours)
            preferences.save(PREF_BEHAVIOURS_NAME, json)
            // Only the tests passed here are reported; withoutPopups, for example, is not in the
            // list.
            sendAbTestsReceived(
                prevJson,
                behaviours.piggyBankLevelsTest,
                behaviours.fixedPieces,
                behaviours.multipleAdUnits,
                behaviours.multipleAdUnitsFelix,
                behaviours.moreFreeContentNew,
                behaviours.newBraneDor,
                behaviours.rewardOnCheckpoints,
                behaviours.nextPuzzlesScheme2,
                behaviours.customLogging,
                behaviours.heatmap,
                behaviours.dailyBonusUi,
                behaviours.withoutRotation,
                behaviours.slideOutUI,
                behaviours.beldaVexEarlyAccess,
                behaviours.rewardAfterGame,
                behaviours.audioAd,
                behaviours.interAfterGameParams,
                behaviours.lessCooldown,
            )
        }
    }

    private fun sendAbTestsReceived(
        prevJson: String?,
        vararg behaviours: SegmentVariant?
    ) {
        // The previous JSON is parsed as a map, so only its top-level keys are compared with each
        // test's name.
        val map = GsonProvider.gson.fromJson<HashMap<String, Any>>(
            prevJson,
            object : TypeToken<HashMap<String, Any>>() {})
        behaviours.forEach { behaviour ->
            behaviour?.let {
                // A null map means there was no earlier copy, so every non-null test is reported.
                // Example: if the old keys were only heatmap, a heatmap entry is skipped and
                // audioAd is sent.
                if (map == null || !map.keys.contains(behaviour.name)) {
                    analyticsManager.sendAbTestReceived(
                        behaviour.name,
                        behaviour.variant,
                        behaviour.segmentId,
                    )
                }
            }
        }
    }

    override suspend fun startSync() {
        // LOADING is emitted before the request, so observers can show progress while it runs.
        mutableLoadingStatusFlow.emit(LoadingStatus.LOADING)
        // Cancellation and runtime errors other than HTTP failures are propagated
        val response = try {
            evritoApi.shopServer.behavioursAsync()
        } catch (e: CancellationException) {
            throw e
        } catch (e: HttpException) {
            null
        } catch (e: RuntimeException) {
            throw e
        } catch (e: Throwable) {
            null
        }
        // A failed request sets LOADING_ERROR even when a cached copy is loaded.
        if (response == null) {
            mutableLoadingStatusFlow.emit(LoadingStatus.LOADING_ERROR)
        } else if (response.isSuccess()) {
            saveABTests(response.behaviours)
            mutableLoadingStatusFlow.emit(LoadingStatus.LOADED)
        } else if (!isBehavioursLoaded) {
            mutableLoadingStatusFlow.emit(LoadingStatus.LOADING_ERROR)
        } else {
            mutableLoadingStatusFlow.emit(LoadingStatus.LOADED)
        }

    }

    /**
     * The match is exact and case-sensitive; any other variant, or no test at all, gives false.
     */
    override fun isWithoutPopupsTest() = behaviours?.withoutPopups?.variant == "test"
    /**
     * The config is only built for the "test" variant, so other variants yield null even when
     * params exist.
     */
    override fun getWithoutPopupsConfig() =
        if (isWithoutPopupsTest()) {
            behaviours?.withoutPopups?.params?.toWithoutPopupsConfig()
        } else null

    override fun isNewBraneDor() = behaviours?.newBraneDor?.variant == "test"
    override fun isMultipleAdUnitsAvailable() = behaviours?.multipleAdUnits?.variant == "test"
    override fun isMultipleAdUnitsFelixAvailable() = behaviours?.multipleAdUnitsFelix?.variant == "test"

    override fun getMultipleAdUnitsConfig() = behaviours?.multipleAdUnits?.params?.config
    override fun getMultipleAdUnitsFelixConfig() = behaviours?.multipleAdUnitsFelix?.params?.config
    override fun isNextPuzzlesScheme2() = behaviours?.nextPuzzlesScheme2?.variant == "test"
    override fun isRewardOnCheckpoints() = behaviours?.rewardOnCheckpoints?.variant == "test"
    override fun getRewardCheckpointConfig() = behaviours?.rewardOnCheckpoints?.params?.config
    override fun getRewardAfterGameVariant(): String? = behaviours?.rewardAfterGame?.variant
    override fun isAudioAdEnabled(): Boolean = behaviours?.audioAd?.variant == "test"

    /**
     * Group B is variant "test" and group C is variant "test2"; any other value belongs to
     * neither.
     */
    override fun isMoreFreeContentNewTest(): Boolean {
        return isMoreFreeContentNewGroupB() || isMoreFreeContentNewGroupC()
    }

    override fun isSlideOutUI() = behaviours?.slideOutUI?.variant == "test"
    override fun isFixedPieces() = behaviours?.fixedPieces?.variant == "test"
    override fun isLessCooldownEnabled(): Boolean = behaviours?.lessCooldown?.variant == "test"


    override fun isMoreFreeContentNewGroupB(): Boolean = behaviours?.moreFreeContentNew?.variant == "test"

    override fun isMoreFreeContentNewGroupC(): Boolean = behaviours?.moreFreeContentNew?.variant == "test2"

    override fun getHeatmapConfig() =
        behaviours?.heatmap?.params

    override fun getLoggingConfig() =
        behaviours?.customLogging?.params

    override fun getMoneyboxLevels(): List<MoneyboxLevelItemConfig>? {
        return behaviours?.piggyBankLevelsTest?.params?.config
    }

    /**
     * Only "group_b" and "group_c" map to a bonus kind; every other variant, or no test, gives
     * null.
     */
    override fun getDailyBonusUiType(): BonusItemKind? {
        return when (behaviours?.dailyBonusUi?.variant) {
            "group_b" -> BonusItemKind.PIECES
            "group_c" -> BonusItemKind.TICKETS
            else -> null
        }
    }

    override fun isWithoutRotationEnabled(): Boolean =
        behaviours?.withoutRotation?.variant == "test"

    override fun getMoreFreeContentNewGroupBConfig() =
        if (isMoreFreeContentNewGroupB()) {
            behaviours?.moreFreeContentNew?.params?.toGroupBConfig()
        } else {
            null
        }

    override fun getMoreFreeContentNewGroupCConfig() =
        if (isMoreFreeContentNewGroupC()) {
            behaviours?.moreFreeContentNew?.params?.toGroupCConfig()
        } else {
            null
        }

    override fun getInterAfterGameConfig(): StartConditionsConfig? {
        return behaviours?.interAfterGameParams?.params?.config
    }

    /**
     * The cooldown is only extracted for logging. The return value is the same config whether or
     * not it is present.
     */
    override fun getLessCooldownConfig(): StartConditionsConfig? {
        val cooldown = behaviours
            ?.lessCooldown
            ?.params
            ?.config
            ?.cooldownAdvertGame
            ?.cooldown
        Timber.tag("LessCooldownGP").d("cooldown=${cooldown}")

        return behaviours?.lessCooldown?.params?.config
    }

    /**
     * Returns false on an HTTP failure, on a non-runtime Throwable or on an unsuccessful response.
     * The local behaviours are not changed here.
     */
    override suspend fun excludeFromAbTest(behaviours: List<String>): Boolean {
        // Cancellation and runtime errors other than HTTP failures are propagated
        val response = try {
            evritoApi.shopServer.excludeFromAbTests(behaviours)
        } catch (e: CancellationException) {
            throw e
        } catch (e: HttpException) {
            null
        } catch (e: RuntimeException) {
            throw e
        } catch (e: Throwable) {
            null
        }
        return response?.isSuccess() ?: false
    }

    /**
     * The active test matching the current flow's id is kept, and all the others are sent for
     * exclusion. Example: flow id "moreFreeContentNew" with active [moreFreeContentNew, heatmap]
     * sends [heatmap]. Nothing is sent when the list is empty or no behaviours are loaded, and the
     * result is discarded.
     */
    override suspend fun excludeFromAllAbTests(flow: ConfigFlow) {
        behaviours?.activeBehaviours?.let { abTest ->
            var filteredAbTest = abTest
                .filter { !((flow.id == "moreFreeContentNew" && it == "moreFreeContentNew")
                        || (flow.id == "Withoutpopups" && it == "Withoutpopups")) }

            if (filteredAbTest.isNotEmpty()) {
                excludeFromAbTest(filteredAbTest)
            }
        }
    }

    companion object {
        /**
         * The store name and the key inside it are separate values, and both must stay unchanged
         * for the existing cache to be read back.
         */
        private const val PREF_BEHAVIOURS_SAVE_NAME = "behaviour_prefs"
        private const val PREF_BEHAVIOURS_NAME = "behaviors"
    }
}
