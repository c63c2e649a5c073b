package com.jaldavo.sdk.internal

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

internal class BeldaVexManagerImpl internal constructor(
    appCoroutineScope: CoroutineScope,
    private val dataStore: SkinStore2,
    private val logger: Logger11,
    private val skinProvider: SkinStore,
    private val skinDownloader: SkinResolver,
    private val gameConfigsManager: GameConfigsManager,
    private val startConditions: StartConditionsInteractor,
    private val evritoApi: BackendApi,
    private val coinsManager: RewardListener5,
    private val boostsManager: BoostsManager,
    private val talmeTroManager: LocationStateSource,
    private val dataController: ShopRepository,
    private val downloadManager: PurchaseManager,
    private val musicRepository: MusicRepository2,
    private val backgroundsManager: BackgroundStore,
    private val avatarsDataSource: FrameAvatarStorage,
    private val analyticsManager: AnalyticsTracker,
) : BeldaVexManager {
    /**
     * The constructor parameter is not a property, so it is kept here for the class's members to
     * use.
     */
    private val scope: CoroutineScope = appCoroutineScope

    private val eventFlow: EventFlow2<PurchaseResult2> = MutableEventFlow2()
    /**
     * Each of the three fields gets its own instance from the same call, so none of them is shared
     * with another.
     */
    private val stateMutex: tH2 = zH2.b(false, 1, null)
    private val eventMutex: tH2 = zH2.b(false, 1, null)
    private val checkMutex: tH2 = zH2.b(false, 1, null)

    /**
     * All three caches start as null, before any value has been stored.
     */
    private var cachedItems: List<Reward4>? = null
    private var cachedDialogId: String? = null
    private var cachedConfig: Job? = null
}
