/*
 * Coordinates a cross-promotion feature. It loads settings and donor actions from a repository,
 * turns the first extended action into a PromoItem and publishes it through a BehaviorSubject,
 * then reports begin, view and completion of that action back to the repository along with
 * analytics events. Every item after the seed reaches the subject through
 * updateExtendedLanviTecModel, which writes or clears the playable-for-package product code before
 * emitting; the init-time subscription reacts to each item by refreshing that product and
 * auto-completing package actions. Partner actions form a separate list whose progress is merged,
 * incremented or set to 100 and sent back through RxJava chains held in one CompositeDisposable.
 * In the suspend calls, network failures become null responses and leave state unchanged, while
 * cancellation and other runtime exceptions are rethrown.
 */
package com.rentania.utils.lanvitec

import app.device.NetworkUtils
import app.promo.LanviTecSettingsResponse
import app.promo.PromoActionsResponse
import app.promo.PromoExtendedAction
import app.promo.PromoPartnerAction
import app.puzzle.model.ExtendedActionPuzzleProgress
import app.puzzle.model.PromoItem
import app.rx.breadcrumbs.MaybeBreadcrumbs
import app.rx.breadcrumbs.ObservableBreadcrumbs
import app.rx.breadcrumbs.SingleBreadcrumbs
import app.time.ServerTimeUtils
import com.rentania.mpuzzle.android.constansts.GameSettings
import com.rentania.mpuzzle.android.levels.LevelManager
import com.rentania.mpuzzle.android.missions.ActionType
import com.rentania.mpuzzle.android.missions.MissionAction
import com.rentania.mpuzzle.android.missions.MissionEvent
import com.rentania.mpuzzle.android.missions.MissionEventBus
import com.rentania.mpuzzle.android.missions.MissionOperation
import com.rentania.mpuzzle.android.startconditions.StartConditionsChecker
import com.rentania.mpuzzle.android.user.RewardCalculator
import com.rentania.mpuzzle.android.user.RewardValue
import com.rentania.utils.ad.settings.AdSettings
import com.rentania.utils.analytics.EvritoAnalyticsManager
import com.squareup.picasso.Picasso
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit
import kotlin.math.min
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asFlow
import retrofit2.HttpException
import shop.purchase.ProductPurchaseAction
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent

/**
 * Keeps the current extended promo in a BehaviorSubject that always holds a value, so the
 * blockingFirst() calls in getExtendedLanviTec() and isSynced() return at once.
 */
class LanviTec(
    private val appCoroutineScope: CoroutineScope,
    private val mLanviTecProvider: LanviTecRepository,
    private val mAdSettings: AdSettings,
    private val mTicketsLevelManager: LevelManager,
    private val mAppSettings: GameSettings,
    private val mRewardCalculator: RewardCalculator,
    private val mEvritoAnalyticsManager: EvritoAnalyticsManager,
    private val mStartConditionsInteractor: StartConditionsChecker,
    private val missionsNotifier: MissionEventBus,
    private val updateProductUseCase: ProductPurchaseAction,
    private val dataStore: PlayableForPackageStore,
) {
    companion object {}

    /**
     * Stays null until loadSettings gets a successful response, and nothing here sets it back to
     * null; isExtendedAvailable returns false while it is null.
     */
    private var settings: LanviTecSettingsResponse? = null

    /**
     * Holds every Rx subscription made here, including the subject subscription from init. clear()
     * on ON_DESTROY disposes all of them, so onExtendedPromoChanged stops running after that.
     * clear() leaves the container usable, so later calls can still add new chains.
     */
    private val disposables = CompositeDisposable()

    /**
     * Replaced wholesale by updatePartnerActions and empty until loadPartnersActions succeeds;
     * each stream reads whichever list is current at the moment it is built.
     */
    private var partnerActions: MutableList<PromoPartnerAction> = ArrayList()

    /**
     * Seeded with PromoItem(false), while every reset below emits PromoItem(true); new subscribers
     * get the latest item first.
     */
    private val extendedPromoSubject: BehaviorSubject<PromoItem> =
        BehaviorSubject.createDefault(PromoItem(false))
    /**
     * Converted once; each collector opens its own subscription to the subject and starts with the
     * current item.
     */
    private val extendedPromoFlow = extendedPromoSubject.asFlow()

    init {
        // Subscribing here means the seed item is delivered to onExtendedPromoChanged immediately,
        // before any load has run.
        subscribeToExtendedPromo()
    }

    /**
     * Each call adds another observer to the owner's lifecycle, so binding twice runs both
     * handlers twice per event.
     */
    fun bindLifecycle(lifecycleOwner: LifecycleOwner) {
        lifecycleOwner.lifecycle.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun onDestroy() {
                disposables.clear()
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
            fun onResume() {
                // any() on an empty progress store is false, so with no stored partner progress
                // nothing is reloaded; loadActions is still gated by isExtendedAvailable.
                if (!mLanviTecProvider.getPartnerActionsProgress().any { it.value!!.progress >= 0 }) return
                appCoroutineScope.launch {
                    loadActions()
                }
            }
        })
    }

    /**
     * Get the reward value for the given amount of coins
     */
    fun getActionCoinsReward(coins: Int): RewardValue =
        mRewardCalculator.calcRewardValue(coins)

    /** Report the start of the current extended action to the back-end server
     */
    suspend fun extendedActionBegin() {
        // Reads the subject's current value without waiting, because the subject always holds one.
        val extendedLanviTec: PromoItem = getExtendedLanviTec()
        if (extendedLanviTec.isEmpty) {
            return
        }
        // The clause order matters: CancellationException is rethrown so cancellation propagates.
        // retrofit2.HttpException is itself a RuntimeException, so its clause must come before the
        // RuntimeException one or it would be rethrown instead of becoming null. Non-runtime
        // throwables also become null. The same pattern wraps every repository call below.
        val response: PromoActionsResponse? = try {
            val promoAction = extendedLanviTec.promoAction
            // A non-empty item is assumed to carry a promoAction; the !! throws otherwise.
            mLanviTecProvider.beginExtendedAction(promoAction!!.actionId)
        } catch (e: CancellationException) {
            throw e
        } catch (exc: HttpException) {
            null
        } catch (e: RuntimeException) {
            throw e
        } catch (exc: Throwable) {
            null
        }
        // The started event is sent only on a successful response; a failed or null response does
        // nothing else.
        if (response != null && response.isSuccess) {
            EvritoAnalyticsManager.getInstance()
                .sendLanviTecStartedEvent(extendedLanviTec.promoAction!!.partnerApp)
        }
    }

    /**
     * Reports that the current extended action was viewed; on success the action list is reloaded,
     * so subscribers receive a freshly built item.
     */
    suspend fun extendedActionView() {
        val extendedLanviTec: PromoItem = getExtendedLanviTec()
        if (extendedLanviTec.isEmpty) {
            return
        }
        val response: PromoActionsResponse? = try {
            val promoAction = extendedLanviTec.promoAction
            mLanviTecProvider.viewExtendedAction(promoAction!!.actionId)
        } catch (e: CancellationException) {
            throw e
        } catch (exc: HttpException) {
            null
        } catch (e: RuntimeException) {
            throw e
        } catch (exc: Throwable) {
            null
        }
        if (response != null && response.isSuccess) {
            loadActions()
        }
    }

    /**
     * On success, a non-null partnerActions list replaces the local list and kicks off progress
     * merging; a failure keeps the previous list.
     */
    suspend fun loadPartnersActions() {
        val response: PromoActionsResponse? = try {
            mLanviTecProvider.loadPartnerActions()
        } catch (e: CancellationException) {
            throw e
        } catch (exc: HttpException) {
            null
        } catch (e: RuntimeException) {
            throw e
        } catch (exc: Throwable) {
            null
        }
        if (response != null && response.isSuccess) {
            // A null list returns without touching the current list, whereas an empty list
            // replaces it with an empty one.
            val actions: List<PromoPartnerAction> = response.partnerActions ?: return
            updatePartnerActions(actions)
        }
    }

    /**
     * firstElement() takes the current item at once. If that item has no promo action, the Maybe
     * completes empty and nothing is recorded.
     */
    fun onExtendedPopupShown() {
        disposables.add(
            extendedPromoSubject.firstElement()
                .flatMap { model -> toPromoActionSingle(model) }
                .compose(MaybeBreadcrumbs())
                .subscribe { promoExtendedAction -> onPromoPopupShown(promoExtendedAction) }
        )
    }

    /**
     * Runs in stages. A call made before settings exist only loads settings, which itself calls
     * loadActions on success. Later calls reload only while the current item is not marked synced,
     * so a synced item stops further loads.
     */
    suspend fun loadLanviTec() {
        if (!isLanviTecEnabled()) {
            return
        }
        if (!isSettingsLoaded()) {
            loadSettings()
            // Returning here avoids a second loadActions, since loadSettings already calls it
            // after a successful load.
            return
        }
        if (isSynced()) {
            return
        }
        loadActions()
    }

    /**
     * On success, sends the finished event, resets the popup settings and publishes
     * PromoItem(true), which replaces the completed item for every subscriber.
     */
    suspend fun extendedActionComplete() {
        val extendedLanviTec: PromoItem = getExtendedLanviTec()
        if (extendedLanviTec.isEmpty) {
            return
        }
        val response: PromoActionsResponse? = try {
            val promoAction = extendedLanviTec.promoAction
            mLanviTecProvider.completeExtendedAction(promoAction!!.actionId)
        } catch (e: CancellationException) {
            throw e
        } catch (exc: HttpException) {
            null
        } catch (e: RuntimeException) {
            throw e
        } catch (exc: Throwable) {
            null
        }
        if (response != null && response.isSuccess) {
            EvritoAnalyticsManager.getInstance()
                .sendLanviTecFinishedEvent(extendedLanviTec.promoAction!!.partnerApp)
            mLanviTecProvider.resetExtendedActionPopupSettings()
            updateExtendedLanviTecModel(PromoItem(true))
        }
    }

    /**
     * Emits for the current item and for every later one. Example: a non-empty item with reward
     * available and no package, but with a popup counter of 1, maps to false.
     */
    fun isTimeForDisplayExtendedLanviTec(): Observable<Boolean> {
        return getExtendedPromoSubject().map { extendedPromo: PromoItem ->
            val hasExtendedPromoPackage =
                extendedPromo.actionSettings?.uiData?.playablesForPackage != null
            // Items carrying playablesForPackage never qualify here; those go through
            // competePlayablesForPackageAction instead.
            !extendedPromo.isEmpty &&
                    extendedPromo.isRewardAvailable &&
                    !hasExtendedPromoPackage &&
                    GameSettings.getInstance().getExtendedPromoPopupCounter() == 0
        }
    }

    suspend fun getPlayableForPackageProductCode(): String? {
        return dataStore.getPlayableForPackageProductCode()
    }

    fun getExtendedLanviTec(): PromoItem {
        return extendedPromoSubject.blockingFirst()
    }

    fun getExtendedPromoSubject(): Observable<PromoItem> {
        return extendedPromoSubject
    }

    fun getExtendedPromoSubjectFlow(): Flow<PromoItem> {
        return extendedPromoFlow
    }

    private fun isSettingsLoaded(): Boolean {
        return settings != null
    }

    /**
     * The experience threshold wins when it is above zero. Otherwise the assembled-puzzles
     * threshold must be above zero and reached: experience 0, assembledPuzzles 5 and 7 solved
     * gives true, while both thresholds at 0 gives false. startCondition and both thresholds must
     * be non-null, or the !! throws.
     */
    suspend fun isExtendedAvailable(): Boolean {
        if (!isSettingsLoaded()) return false
        val lanviTecSettings = settings!!
        val levelNumber: Int = mTicketsLevelManager.getExpAsync()
        return if (lanviTecSettings.startCondition?.experience!! > 0) {
            return levelNumber >= lanviTecSettings.startCondition?.experience!!
        } else (lanviTecSettings.startCondition?.assembledPuzzles!! > 0) &&
                (mAppSettings.solvedPuzzlesAmountFromInstall >= lanviTecSettings.startCondition?.assembledPuzzles!!)
    }

    private suspend fun isLanviTecEnabled(): Boolean {
        // Comparing with true treats a null result as not met; ads must also be available.
        return mStartConditionsInteractor.isLanviTecStartConditionsMet() == true && mAdSettings.isAdAvailable()
    }

    /**
     * Only a successful response is stored, and it immediately triggers loadActions.
     */
    private suspend fun loadSettings() {
        val loadedSettings: LanviTecSettingsResponse? = try {
            mLanviTecProvider.loadSettings()
        } catch (e: CancellationException) {
            throw e
        } catch (exc: HttpException) {
            null
        } catch (e: RuntimeException) {
            throw e
        } catch (exc: Throwable) {
            null
        }
        if (loadedSettings != null && loadedSettings.isSuccess) {
            settings = loadedSettings
            loadActions()
        }
    }

    /**
     * Does nothing unless the start thresholds are met. A null or failed response returns early
     * and keeps the current item. An empty or missing action list publishes PromoItem(true).
     */
    private suspend fun loadActions() {
        if (!isExtendedAvailable()) {
            return
        }
        val promoActionsResponse: PromoActionsResponse? = try {
            mLanviTecProvider.loadDonorActions()
        } catch (e: CancellationException) {
            throw e
        } catch (exc: HttpException) {
            null
        } catch (e: RuntimeException) {
            throw e
        } catch (exc: Throwable) {
            null
        }
        if (promoActionsResponse == null || !promoActionsResponse.isSuccess) {
            return
        }
        if (!promoActionsResponse.isSuccess) {
            onLoadBannersFail()
        }
        val extendedActions: List<PromoExtendedAction>? =
            promoActionsResponse.extendedActions
        if (extendedActions != null && !extendedActions.isEmpty()) {
            // Only the first action becomes the model, but analytics receives every partner app:
            // three actions give one model and a list of three apps.
            loadExtendedLanviTecModel(extendedActions[0])
            val partnerApps: MutableList<String> = ArrayList(extendedActions.size)
            for (promoExtendedAction in extendedActions) {
                partnerApps.add(promoExtendedAction.partnerApp)
            }
            mEvritoAnalyticsManager.sendLanviTecDoReceivedEvent(partnerApps)
        } else {
            updateExtendedLanviTecModel(PromoItem(true))
        }
    }

    /**
     * Any Exception in the steps below, including a null chain hitting the !! on isIconCached,
     * publishes PromoItem(true) instead of the new model.
     */
    private suspend fun loadExtendedLanviTecModel(action: PromoExtendedAction) {
        try {
            val model: PromoItem = mLanviTecProvider.loadExtendedLanviTecModel(action)

            if (model.isRewardAvailable && !model.actionSettings?.rewardSettings?.isIconCached!!) {
                // fetch() only warms Picasso's cache, so the icon is ready when the popup later
                // loads it.
                Picasso.get().load(model.actionSettings?.rewardSettings?.iconUrl).fetch()
            }

            // Popup settings are updated from the new model before it is published.
            mLanviTecProvider.updateExtendedActionPopupSettings(model)
            registerPromoMissionProgress(model)
            updateExtendedLanviTecModel(model)
            // This must run after the item is published, because it reads mFinishTime from the
            // subject's current value.
            setupActionFinishEvent()
        } catch (e: Exception) {
            val emptyModel: PromoItem = PromoItem(true)
            updateExtendedLanviTecModel(emptyModel)
        }
    }

    /**
     * The product code is written to or cleared from the store before onNext. A subscriber that
     * reads getPlayableForPackageProductCode while handling an item therefore sees the code
     * matching that item.
     */
    private suspend fun updateExtendedLanviTecModel(model: PromoItem) {
        val playablesForPackageCode =
            model.actionSettings?.uiData?.playablesForPackage?.packageCode
        playablesForPackageCode?.let { code ->
            dataStore.setPlayableForPackageProductCode(code)
            extendedPromoSubject.onNext(model)
        } ?: run {
            dataStore.resetPlayableForPackageProductCode()
            extendedPromoSubject.onNext(model)
        }
    }

    /**
     * Clears stored extended actions and popup settings, then publishes an empty item so
     * subscribers drop the old promo.
     */
    private suspend fun onLoadBannersFail() {
        mLanviTecProvider.clearExtendedPromoActions()
        mLanviTecProvider.resetExtendedActionPopupSettings()
        val model = PromoItem(true)
        updateExtendedLanviTecModel(model)
    }

    private fun toPromoActionSingle(model: PromoItem): Maybe<PromoExtendedAction> {
        // In RxJava 2 a null returned from the callable completes the Maybe without a value rather
        // than failing it.
        return Maybe.fromCallable<PromoExtendedAction> { this.extractPromoAction(model) }
    }

    private fun extractPromoAction(model: PromoItem): PromoExtendedAction? {
        return model.getPromoAction()
    }

    /**
     * Records the popup display in the repository settings and sends the proposed event for that
     * partner app.
     */
    private fun onPromoPopupShown(promoExtendedAction: PromoExtendedAction) {
        mLanviTecProvider.updateSettingsOnPopupShown(promoExtendedAction)
        mEvritoAnalyticsManager.sendLanviTecProposedEvent(promoExtendedAction.partnerApp)
    }

    /**
     * Uses SET with the action's current progress, so repeated loads of the same in-progress item
     * overwrite the mission value instead of adding to it.
     */
    private fun registerPromoMissionProgress(model: PromoItem) {
        if (model.isInProgress) {
            missionsNotifier.registerEvent(
                MissionEvent(
                    action = MissionAction(
                        type = ActionType.COMPLETE_CROSS_PROMO
                    ),
                    operation = MissionOperation.SET,
                    value = model.promoAction!!.progress
                )
            )
        }
    }

    private fun setupActionFinishEvent() {
        // The difference is converted from seconds, so mFinishTime and server time are read as
        // seconds: finish 1000 and server time 940 give a 60000 ms delay before the item is reset.
        // A non-positive difference schedules nothing.
        val timeLeft: Long = getExtendedLanviTec().mFinishTime - ServerTimeUtils.getServerTime()
        if (timeLeft > 0) {
            appCoroutineScope.launch {
                delay(TimeUnit.SECONDS.toMillis(timeLeft))
                updateExtendedLanviTecModel(PromoItem(true))
            }
        }
    }

    private fun subscribeToExtendedPromo() {
        disposables.add(extendedPromoSubject.subscribe(this::onExtendedPromoChanged))
    }

    /**
     * Runs on whichever thread called onNext, once for each item, including the seed.
     */
    private fun onExtendedPromoChanged(model: PromoItem) {
        updatePlayablesPackageProduct(model)
        competePlayablesForPackageAction(model)
    }

    /**
     * Re-emitting an item that carries the same package code launches the product update again.
     */
    private fun updatePlayablesPackageProduct(model: PromoItem) {
        val packageCode = model
            .actionSettings
            ?.uiData
            ?.playablesForPackage
            ?.packageCode

        packageCode?.let {
            appCoroutineScope.launch {
                updateProductUseCase.invoke(packageCode)
            }
        }
    }

    /**
     * Acts only on items with playablesForPackage. It completes the action when the partner bundle
     * is installed or the action reports itself completed. extendedActionComplete re-reads the
     * subject's current item, not this model.
     */
    private fun competePlayablesForPackageAction(model: PromoItem) {
        val hasExtendedPromoPackage =
            model.actionSettings?.uiData?.playablesForPackage != null
        if (!hasExtendedPromoPackage) return
        val promoAction = model.promoAction ?: return
        if (NetworkUtils.isPackageInstalled(promoAction.startCondition.bundleId) ||
            promoAction.isCompleted()
        ) {
            appCoroutineScope.launch {
                extendedActionComplete()
            }
        }
    }

    private fun isSynced(): Boolean = extendedPromoSubject.blockingFirst().mIsSynced

    private fun updatePartnerActions(actions: List<PromoPartnerAction>) {
        // A new list instance replaces the old one, so streams already iterating keep their own
        // list and later progress streams iterate the new one.
        partnerActions = ArrayList(actions)
        // Keeps actions with winForReward above 0 and maps actionId to progress and puzzle count;
        // toMap keeps the last action when IDs repeat. Merging with stored progress runs on io,
        // and saving runs on the main thread.
        disposables.add(
            Observable.fromIterable(partnerActions)
                .filter { action -> action.completeCondition.winForReward > 0 }
                .toMap(
                    { action -> action.actionId },
                    { action ->
                        ExtendedActionPuzzleProgress(
                            action.progress,
                            action.completeCondition.winForReward
                        )
                    })
                .map<Map<String, ExtendedActionPuzzleProgress>> { actions ->
                    this.mergeProgress(
                        actions
                    )
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(SingleBreadcrumbs())
                .subscribe { actions -> this.saveMergedProgress(actions) })
    }

    private fun mergeProgress(actions: Map<String, ExtendedActionPuzzleProgress>): Map<String, ExtendedActionPuzzleProgress> {
        return mLanviTecProvider.mergePartnerActionsProgress(actions)
    }

    private fun saveMergedProgress(actionsProgress: Map<String, ExtendedActionPuzzleProgress>) {
        updateActionsProgress(actionsProgress)
    }

    /**
     * Sends one addActionProgress request for each partner action whose ID is in the map; the
     * responses are ignored.
     */
    private fun updateActionsProgress(actionsProgress: Map<String, ExtendedActionPuzzleProgress>) {
        disposables.add(
            Observable.fromIterable(partnerActions)
                .filter { action -> actionsProgress.containsKey(action.actionId) }
                .flatMapSingle { action -> addActionProgressFor(actionsProgress, action) }
                .subscribeOn(Schedulers.io())
                .compose(ObservableBreadcrumbs())
                .subscribe()
        )
    }

    private fun addActionProgressFor(
        map: Map<String, ExtendedActionPuzzleProgress>,
        action: PromoPartnerAction
    ): Single<PromoActionsResponse> {
        // The containsKey filter upstream guarantees that the key is present for every action
        // reaching this call.
        return mLanviTecProvider.addActionProgress(
            action.actionId,
            map[action.actionId]!!.progress
        )
    }

    /**
     * Actions matching the purchase kind are reported at progress 100 on io, regardless of their
     * current progress.
     */
    fun updatePartnerActionsPurchaseProgress(isSubscription: Boolean) {
        disposables.add(
            Observable.fromIterable(partnerActions)
                .filter { action -> matchesPurchaseCondition(isSubscription, action) }
                .flatMapSingle { action -> addPurchaseProgress(action) }
                .subscribeOn(Schedulers.io())
                .compose(ObservableBreadcrumbs())
                .subscribe()
        )
    }

    /**
     * Reads stored progress on io, increments and saves it, then sends the new values from the
     * main thread.
     */
    fun updatePartnerActionsPuzzleProgress() {
        disposables.add(
            Single.create { emitter: SingleEmitter<Map<String, ExtendedActionPuzzleProgress>> ->
                this.emitPartnerActionsProgress(
                    emitter
                )
            }
                .map { actionsProgress: Map<String, ExtendedActionPuzzleProgress> ->
                    this.incrementActionsProgress(
                        actionsProgress
                    )
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(SingleBreadcrumbs())
                .subscribe{ actionsProgress: Map<String, ExtendedActionPuzzleProgress> ->
                    this.saveProgressMap(
                        actionsProgress
                    )
                })
    }

    private fun saveProgressMap(actionsProgress: Map<String, ExtendedActionPuzzleProgress>) {
        // Passes a mutable copy, then sends each matching action's progress to the server.
        updateActionsProgress(actionsProgress.toMutableMap())
    }

    private fun incrementActionsProgress(actionsProgress: Map<String, ExtendedActionPuzzleProgress>): Map<String, ExtendedActionPuzzleProgress> {
        val map: MutableMap<String, ExtendedActionPuzzleProgress> =
            LinkedHashMap<String, ExtendedActionPuzzleProgress>()
        for ((key, value) in actionsProgress) {
            // Integer division: 3 puzzles give 33 per win, so three wins reach 99. 150 puzzles
            // give 0, so progress never moves.
            val increment = 100 / value.puzzles
            // The value objects are mutated in place, so the returned input map already holds the
            // incremented progress.
            value.progress = min(100, value.progress + increment)
            map[key] = value
        }
        // Persists the whole incremented map before it is sent to the server.
        mLanviTecProvider.savePartnerActionsProgress(actionsProgress)
        return actionsProgress
    }

    private fun emitPartnerActionsProgress(emitter: SingleEmitter<Map<String, ExtendedActionPuzzleProgress>>) {
        // Runs on the io thread set by subscribeOn, so the repository read stays off the main
        // thread.
        emitter.onSuccess(mLanviTecProvider.getPartnerActionsProgress())
    }

    private fun addPurchaseProgress(action: PromoPartnerAction): Single<PromoActionsResponse> {
        // 100 matches the cap used by incrementActionsProgress, so a qualifying purchase finishes
        // the action in one step.
        val finishProgressValue: Int = 100
        return mLanviTecProvider.addActionProgress(action.actionId, finishProgressValue)
    }

    private fun matchesPurchaseCondition(
        isSubscription: Boolean,
        action: PromoPartnerAction
    ): Boolean {
        // A subscription checks only makeSubscription and a one-off purchase only makePurchase, so
        // an action flagged for one kind ignores the other.
        return if (isSubscription) (action.completeCondition.makeSubscription) else (action.completeCondition.makePurchase)
    }

    fun increaseProgressDebug() {}
}
