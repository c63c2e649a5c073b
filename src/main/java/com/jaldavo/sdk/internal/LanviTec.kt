/*
 * Manages one promotional "extended action" and a list of partner actions. Loading is allowed only
 * when start conditions and ad availability both pass. Settings are fetched once, actions are then
 * synced from the provider, and the result is published through a BehaviorSubject that starts with
 * an unsynced model. Each published model is written to the purchase repository and handled by an
 * internal subscriber that refreshes the package product and may complete the action. Partner
 * actions become progress maps keyed by action id, which the provider merges and which are
 * reported per action on the io scheduler. All Rx subscriptions share one CompositeDisposable,
 * cleared on lifecycle destroy.
 */
package com.jaldavo.sdk.internal

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.squareup.picasso.Picasso
import retrofit2.HttpException
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import androidx.lifecycle.LifecycleObserver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.SingleEmitter
import com.rentania.mpuzzle.android.missions.ActionType

class LanviTec(
    private val appScope: CoroutineScope,
    private val lanviTecProvider: ActionProgressStore,
    private val adSettings: AdSettings2,
    private val ticketsLevelManager: LevelManager,
    private val appSettings: AppSettings,
    private val rewardCalculator: RewardCalculator,
    private val analyticsManager: AnalyticsManager,
    private val startConditionsInteractor: StartConditionsInteractor,
    private val missionsNotifier: EventBus3,
    private val updateProductUseCase: UpdateProductUseCase,
    private val dataStore: PurchaseRepository,
) {
    /**
     * Set only when the fetched settings are enabled. While it is null, loadLanviTec fetches
     * settings again and isExtendedAvailable returns false.
     */
    private var cachedSettings: LanviTecSettings? = null
    /**
     * Holds every Rx subscription made here, including the model subscriber added in init.
     */
    private val disposables = CompositeDisposable()

    /**
     * Replaced as a whole by setPartnerActions. The report streams iterate whichever list is
     * current when they subscribe.
     */
    private var partnerActions: MutableList<PartnerAction> = mutableListOf()
    /**
     * Seeded with an unsynced model, so getCurrentModel and isModelSynced return at once and
     * report unsynced until a model is published.
     */
    private val modelSubject = BehaviorSubject.createDefault(ActionModel(false))
    private val modelFlowable: Flow<ActionModel>

    init {
        // Built once, so every caller of getModelFlowable gets this same Flow.
        modelFlowable = modelSubject.toFlowable()
        // Subscribing here sends the seed model and every later onNext through
        // updatePlayablesPackageProduct and completePlayablesForPackageAction.
        bindModelStream()
    }

    companion object {
    }

    /**
     * If either check fails, the public load methods return without calling the provider.
     */
    private suspend fun isLanviTecEnabled() =
        startConditionsInteractor.isLanviTecAllowed() && adSettings.isAdAvailable()

    private fun hasSettings() = cachedSettings != null

    /**
     * minLevel takes precedence. When it is positive, only the current level counts. Otherwise the
     * progress counter is checked if its threshold is positive. Example: minLevel 5 and level 7
     * gives true. minLevel 0, minProgressCounter 3 and counter 2 gives false. With no settings, or
     * with both thresholds at zero, the result is false.
     */
    suspend fun isExtendedAvailable(): Boolean {
        var visible = false

        cachedSettings?.let { lanviTec ->
            val currentLevel = ticketsLevelManager.getCurrentLevel()

            if (lanviTec.startConditions.minLevel > 0) {
                visible = currentLevel >= lanviTec.startConditions.minLevel
            } else if (lanviTec.startConditions.minProgressCounter > 0) {
                visible = appSettings.progressCounter >= lanviTec.startConditions.minProgressCounter
            }
        }

        return visible
    }

    fun observeExtendedVisible(): Observable<Boolean> {
        // Visibility is recomputed for every model, including the seed value that is replayed on
        // subscription.
        return getModelStream().map { isExtendedPromoVisible(it) }
    }

    private fun updatePlayablesPackageProduct(model: ActionModel) {
        // Does nothing if any link in the chain is null. Otherwise the update runs in appScope
        // without being awaited, so the subscriber returns at once.
        model.promo?.packageInfo?.product?.productId?.let { product ->
            appScope.launch {
                updateProductUseCase.invoke(product)
            }
        }
    }

    /**
     * Advances one stage per call. If settings are missing, only loadSettings runs, and it loads
     * actions itself when the settings are enabled. Once a synced model is published, later calls
     * stop here.
     */
    suspend fun loadLanviTec() {
        if (!isLanviTecEnabled()) {
            return
        }

        if (!hasSettings()) {
            loadSettings()
            return
        }

        if (isModelSynced()) {
            return
        }

        loadActions()
    }

    private suspend fun loadSettings() {
        // HTTP and checked failures give null and leave cachedSettings unset, so the next
        // loadLanviTec call retries.
        val result = tryOrNull {
            lanviTecProvider.fetchActions()
        }

        result?.let {
            if (it.isEnabled) {
                cachedSettings = it
                loadActions()
            }
        }
    }

    suspend fun loadPartnersActions() {
        if (!isLanviTecEnabled()) {
            return
        }

        // A failed fetch or a non-success response leaves the current partner actions untouched.
        tryOrNull { lanviTecProvider.fetchPartnerActions() }
            ?.takeIf { it.isSuccess }
            ?.partnerActions
            ?.let { actions -> setPartnerActions(actions) }
    }

    /**
     * Reached from loadLanviTec, onResume and extendedActionView. Each time it re-checks
     * availability against the cached settings.
     */
    private suspend fun loadActions() {
        if (!isExtendedAvailable()) {
            return
        }

        // Null means the sync failed with an HTTP or checked error. The current model is left as
        // it is.
        val promoStatus = tryOrNull { lanviTecProvider.syncActions() }
        if (promoStatus == null) {
            // Built but never run: a failed sync does not schedule the finish event
            val scheduleFinish = { scheduleActionFinish() }
            return
        }

        // A non-success status returns without publishing, so the current model stays in place.
        if (!promoStatus.isSuccess) {
            return
        }

        if (!promoStatus.isSuccess) {
            resetAndUpdate()
        }

        // Only the first action is loaded, but all of their ids are logged as shown. An empty or
        // null list publishes an empty synced model, which stops loadLanviTec from retrying.
        promoStatus.extendedActions.let { actions ->
            if (actions.isNullOrEmpty()) {
                updateExtendedLanviTecModel(ActionModel(true))
            } else {
                val readyAction = actions[0]
                loadExtendedLanviTecModel(readyAction)

                // Logged even when loading the first action ends in the catch path, because that
                // path swallows the exception.
                analyticsManager.logLanviTecShown(actions.map { it.analyticsId })
            }
        }
    }

    /**
     * Any exception during lookup, saving, the event or publishing is replaced by an empty synced
     * model, which stops loadLanviTec from retrying.
     */
    private suspend fun loadExtendedLanviTecModel(action: PromoExtendedAction) {
        try {
            val model = lanviTecProvider.findActionModel(action)
            if (model.isActive) {
                val promo = model.promo!!
                // Prefetches the banner only for an active model whose banner is not cached.
                // Picasso's fetch runs asynchronously, so loading does not wait for the image.
                if (!promo.banner.isCached) {
                    Picasso.get().load(model.promo!!.banner.url).fetch()
                }
            }

            lanviTecProvider.saveModel(model)
            // The mission event is posted before the model is published.
            sendCompleteLanviTecEvent(model)
            updateExtendedLanviTecModel(model)

            // This must follow updateExtendedLanviTecModel, because scheduleActionFinish reads
            // the finish time from the model just published.
            scheduleActionFinish()
        } catch (e: Exception) {
            updateExtendedLanviTecModel(ActionModel(true))
        }
    }

    /**
     * The repository write finishes before onNext, so the stored product id already matches the
     * model when subscribers run.
     */
    private suspend fun updateExtendedLanviTecModel(model: ActionModel) {
        val productId = model.promo?.packageInfo?.product?.productId

        if (productId != null) {
            dataStore.saveProductId(productId)
        } else {
            dataStore.clearProductId()
        }

        modelSubject.onNext(model)
    }

    /**
     * Records the action in the provider and logs its analytics id. Called only from
     * subscribeModel.
     */
    private fun trackPromoAction(promoExtendedAction: PromoExtendedAction) {
        lanviTecProvider.addAction(promoExtendedAction)
        analyticsManager.logLanviTecAction(promoExtendedAction.analyticsId)
    }

    /**
     * Does not wait in practice, because the subject always holds a value.
     */
    private fun isModelSynced(): Boolean {
        return modelSubject.blockingFirst().mIsSynced
    }

    /**
     * Clears completed actions before all stored actions, then publishes an empty synced model.
     */
    private suspend fun resetAndUpdate() {
        lanviTecProvider.clearCompleted()
        lanviTecProvider.clearAll()
        updateExtendedLanviTecModel(ActionModel(true))
    }

    /**
     * Posts a SET mission event with the action's mission value only for completed models. A
     * completed model is expected to carry an action.
     */
    private fun sendCompleteLanviTecEvent(model: ActionModel) {
        if (model.isCompleted) {
            missionsNotifier.post(
                MissionEvent(
                    ActionType(ActionType.COMPLETE_CROSS_PROMO),
                    MissionOperation.SET,
                    model.action!!.missionValue
                )
            )
        }
    }

    /**
     * Only partner actions with a positive puzzle count enter the progress map built in
     * setPartnerActions.
     */
    private fun hasReward(action: PartnerAction): Boolean = action.conditions.assemblePuzzles > 0

    /**
     * Progress 100 marks the action fully done.
     */
    private fun reportFullProgress(action: PartnerAction): Single<ActionPuzzleProgress> {
        return lanviTecProvider.observeProgress(action.actionId, 100)
    }

    private fun scheduleActionFinish() {
        // Both values are in seconds. Example: finish 1000 and server time 940 give 60, which
        // becomes a 60000 ms delay followed by an empty synced model. Zero or a negative value
        // schedules nothing. The coroutine is not tracked by disposables.
        val timeToFinish = getCurrentModel().mFinishTime - Clock2.getServerTimeSeconds()
        if (timeToFinish > 0) {
            appScope.launch {
                DelayHelper.delayMillis(TimeUnit.SECONDS.toMillis(timeToFinish))
                updateExtendedLanviTecModel(ActionModel(true))
            }
        }
    }

    /**
     * Runs once, from init.
     */
    private fun bindModelStream() {
        disposables.add(
            modelSubject.subscribe { model ->
                updatePlayablesPackageProduct(model)
                completePlayablesForPackageAction(model)
            }
        )
    }

    private fun completePlayablesForPackageAction(model: ActionModel) {
        // Only models with a package product go on.
        model.promo?.packageInfo?.product ?: return

        model.action?.let { action ->
            val playablesComplete =
                PackageUtils.isPackageOwned(action.playables.packageCode) || action.isPlayablesCompleted

            if (playablesComplete) {
                appScope.launch {
                    extendedActionComplete()
                }
            }
        }
    }

    /**
     * Advances each entry by 100 / assemblePuzzles with integer division, capped at 100. Example:
     * 3 puzzles at 66 gives 66 + 33 = 99. 4 puzzles at 80 gives 105, capped to 100. The progress
     * objects are changed in place, so the saved map holds the new values. A zero puzzle count
     * throws ArithmeticException inside the Single.
     */
    private fun rebuildProgress(actionsProgress: Map<String, ActionPuzzleProgress>): Map<String, ActionPuzzleProgress> {
        val result = actionsProgress.mapValues {
            val progress = it.value

            val progressValue = 100 / progress.assemblePuzzles
            val newProgress = progress.progress + progressValue
            progress.progress = minOf(newProgress, 100)
            progress
        }

        lanviTecProvider.saveActionsProgress(actionsProgress)
        return actionsProgress
    }

    private fun reportRebuiltProgress(actionsProgress: Map<String, ActionPuzzleProgress>) {
        // toMap passes a new map that shares the same progress objects.
        reportActionsProgress(actionsProgress.toMap())
    }

    /**
     * Completes empty when the model has no action, so trackPromoAction is skipped.
     */
    private fun toActionOptional(model: ActionModel): Maybe<PromoExtendedAction> =
        Maybe.fromCallable { model.action }

    /**
     * firstElement takes only the model current at subscription. Its action is tracked once, and
     * later models are ignored.
     */
    fun subscribeModel() {
        disposables.add(
            modelSubject
                .firstElement()
                .flatMap(this::toActionOptional)
                .compose(MaybeBreadcrumbTransformer())
                .subscribe { trackPromoAction(it) }
        )
    }

    /**
     * Reads stored progress on io, advances and saves it, then reports it from the main thread.
     */
    fun loadProgress() {
        disposables.add(
            Single.create<Map<String, ActionPuzzleProgress>> { emitSettings(it) }
                .map(this::rebuildProgress)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(BreadcrumbErrorOperator())
                .subscribe { reportRebuiltProgress(it) }
        )
    }

    fun bindLifecycle(lifecycleOwner: LifecycleProvider) {
        lifecycleOwner.getLifecycle().a(
            object : LifecycleObserver {
                @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
                fun onResume() {
                    // The first entry with non-negative progress launches one loadActions. The
                    // break keeps it to one launch per resume.
                    for ((_, value) in lanviTecProvider.getActionsProgress()) {
                        if (value!!.progress >= 0) {
                            appScope.launch {
                                loadActions()
                            }
                            break
                        }
                    }
                }

                @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                fun onDestroy() {
                    // clear disposes the subscriptions but leaves the container usable for later
                    // ones.
                    disposables.clear()
                }
            }
        )
    }

    private fun setPartnerActions(actions: List<PartnerAction>) {
        // Copies the list, so later changes to the caller's list do not reach the report streams.
        partnerActions = actions.toMutableList()

        disposables.add(
            Observable.fromIterable(partnerActions)
                .filter(this::hasReward)
                .toMap(PartnerAction::actionId) { toProgress(it) }
                .map(this::processActions)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(BreadcrumbErrorOperator())
                .subscribe(this::onActionsProgress)
        )
    }

    private fun processActions(actions: MutableMap<String, ActionPuzzleProgress>): MutableMap<String, ActionPuzzleProgress>? =
        lanviTecProvider.mergeActionsProgress(actions)

    private fun onActionsProgress(actionsProgress: Map<String, ActionPuzzleProgress>) =
        reportActionsProgress(actionsProgress)

    /**
     * Reports only partner actions whose id is in the map, each with its stored progress.
     * flatMapSingle lets these reports run concurrently.
     */
    private fun reportActionsProgress(actionsProgress: Map<String, ActionPuzzleProgress>) {
        disposables.add(
            Observable.fromIterable(partnerActions)
                .filter { isActionInProgress(actionsProgress, it) }
                .flatMapSingle { reportActionProgress(actionsProgress, it) }
                .subscribeOn(Schedulers.io())
                .compose(BreadcrumbTransformer())
                .subscribe()
        )
    }

    private fun isActionInProgress(
        actionsProgress: Map<String, ActionPuzzleProgress>,
        action: PartnerAction
    ): Boolean =
        actionsProgress.containsKey(action.actionId)

    /**
     * Called only after isActionInProgress has confirmed the key is in the map.
     */
    private fun reportActionProgress(
        actionsProgress: Map<String, ActionPuzzleProgress>,
        action: PartnerAction
    ): Single<ActionPuzzleProgress> =
        lanviTecProvider.observeProgress(
            action.actionId,
            actionsProgress[action.actionId]!!.progress
        )

    /**
     * Reports full progress for each partner action whose conditions say it completes through this
     * kind of purchase.
     */
    fun updateActionsForSubscription(isSubscription: Boolean) {
        disposables.add(
            Observable.fromIterable(partnerActions)
                .filter { isActionRewarded(isSubscription, it) }
                .flatMapSingle(this::reportFullProgress)
                .subscribeOn(Schedulers.io())
                .compose(BreadcrumbTransformer())
                .subscribe()
        )
    }

    /**
     * Seeds progress from the action's own progress and puzzle count.
     */
    private fun toProgress(action: PartnerAction): ActionPuzzleProgress =
        ActionPuzzleProgress(action.progress, action.conditions.assemblePuzzles)

    private fun isActionRewarded(isSubscription: Boolean, action: PartnerAction): Boolean =
        if (isSubscription) {
            action.conditions.completesOnSubscription
        } else {
            action.conditions.completesOnPurchase
        }

    private fun emitSettings(emitter: SingleEmitter<Map<String, ActionPuzzleProgress>>) {
        emitter.onSuccess(lanviTecProvider.getActionsProgress())
    }

    /**
     * Does nothing for an empty model or a failed start. The start is logged only on success.
     */
    suspend fun extendedActionBegin() {
        val model = getCurrentModel()
        if (model.isEmpty) {
            return
        }

        tryOrNull { lanviTecProvider.startAction(model.action!!.actionId) }
            ?.takeIf { it.isSuccess }
            ?.let {
                AnalyticsManager.getInstance().logLanviTecStart(model.action!!.analyticsId)
            }
    }

    /**
     * Calls cancelAction. Only on success does it log completion, clear the store and publish an
     * empty synced model.
     */
    suspend fun extendedActionComplete() {
        val model = getCurrentModel()
        if (model.isEmpty) {
            return
        }

        tryOrNull { lanviTecProvider.cancelAction(model.action!!.actionId) }
            ?.takeIf { it.isSuccess }
            ?.let {
                AnalyticsManager.getInstance().logLanviTecComplete(model.action!!.analyticsId)
                lanviTecProvider.clearAll()
                updateExtendedLanviTecModel(ActionModel(true))
            }
    }

    /**
     * A successful pause triggers a fresh sync through loadActions.
     */
    suspend fun extendedActionView() {
        val model = getCurrentModel()
        if (model.isEmpty) {
            return
        }

        tryOrNull { lanviTecProvider.pauseAction(model.action!!.actionId) }
            ?.takeIf { it.isSuccess }
            ?.let {
                loadActions()
            }
    }

    fun calculateReward(coins: Int): PopupParams {
        return rewardCalculator.calculate(coins)
    }

    fun getCurrentModel(): ActionModel {
        return modelSubject.blockingFirst()
    }

    /**
     * Returns the repository's current purchase token.
     */
    suspend fun getSavedActionId(): String? {
        return dataStore.getCurrentPurchaseToken()
    }

    fun getModelStream(): Observable<ActionModel> {
        return modelSubject
    }

    fun getModelFlowable(): Flow<ActionModel> {
        return modelFlowable
    }

    fun release() {
    }

    /**
     * True only when the model is non-empty and active, has no package product, and the popup
     * counter is zero.
     */
    private fun isExtendedPromoVisible(extendedPromo: ActionModel): Boolean {
        val hasRewardOptional = (extendedPromo.promo?.packageInfo?.product != null)
        return !extendedPromo.isEmpty && extendedPromo.isActive &&
                !hasRewardOptional &&
                AppSettings.getInstance().getExtendedPromoPopupCounter() == 0
    }

    // HTTP and checked failures give null; cancellation and other runtime errors are rethrown
    private inline fun <T> tryOrNull(block: () -> T): T? =
        try {
            block()
        } catch (e: CancellationException) {
            throw e
        } catch (e: HttpException) {
            null
        } catch (e: RuntimeException) {
            throw e
        } catch (e: Throwable) {
            null
        }
}
