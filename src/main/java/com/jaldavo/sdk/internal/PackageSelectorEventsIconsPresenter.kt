/*
 * Presenter for a screen of event and offer icons. It subscribes to many event managers, through
 * RxJava streams and Kotlin flows, and pushes each one's current state to the attached
 * MoneyboxOfferView; user actions go to the router and to the analytics manager. attachView must
 * run first: it builds a fresh CompositeDisposable, draws the collect-event, recipe, moneybox and
 * brane-dor timer state, subscribes to the randombox and tournament streams, and launches
 * coroutines that load and then collect advent, charity, SollaVex and BeldaVex state through the
 * nested collector classes. detachView disposes every Rx subscription and cancels those
 * coroutines. Offer subscriptions start separately, in onLoadFinished, while the pending super
 * offer and the last icons layout persist across attach and detach.
 */
package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.collectevent.core.CollectEventManager
import com.rentania.domain.CharityEventManager
import android.text.TextUtils
import com.rentania.mpuzzle.android.widget.offer.MoneyboxOfferBigIcon
import java.util.concurrent.TimeUnit
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import io.reactivex.android.schedulers.AndroidSchedulers
import com.rentania.mpuzzle.android.game.fragments.BasePresenter
import offers2.OfferType as OfferSystemState
import moneybox2.MoneyboxProgressState
import kotlinx.coroutines.flow.FlowCollector

/**
 * The four public manager properties are the ones the nested collector classes read through their
 * presenter reference; eventsIconsSavedState serves both as the saved report and as the source of
 * the icons layout.
 */
class PackageSelectorEventsIconsPresenter(
    coroutineScope: CoroutineScope,
        private val eventsIconsSavedState: Report,
        private val offersManager: OffersManager,
        private val braneDorManager: BraneDorManager,
        private val router: OfferEventListener,
        private val recipeEventManager: RecipeEventManager,
        private val collectEventManager: CollectEventManager,
        private val randomboxScheduler: TimerController,
        private val deviceHelper: DeviceHelper,
        private val behaviourManager: BehaviourManager,
        private val adInteractor: AdInteractor,
        private val gameInteractor: GameInteractor,
        val christmasAdventManager: AdventManager,
        private val tournament: TournamentManager,
        val charityEventManager: CharityEventManager,
        private val conversionNewStartConditionInteractor: BraneDorNewInteractor,
        val sollaVexManager: SollaVexManager,
        private val evritoAnalyticsManager: AnalyticsManager,
        val beldaVexManager: BeldaVexManager
        ) : BasePresenter<MoneyboxOfferView>(
    coroutineScope
), DataBindableView {

    /**
     * Stays null until setDataProvider is called; until then showError passes null data to the
     * view.
     */
    private var dataProvider: DataProvider? = null
    /**
     * Created anew in each attachView, so anything added to it must come after that point;
     * detachView disposes it, which ends every Rx stream started by the init and load methods.
     */
    private lateinit var compositeDisposable: CompositeDisposable
    /**
     * Jobs of the coroutines launched by the init methods; their collect calls keep running until
     * detachView cancels these jobs.
     */
    private val collectorJobs = mutableListOf<Job>()

    /**
     * Super offer currently shown. It is fetched lazily from braneDorManager, reused when the
     * offer is shown as ended, and reset to null when the super offer timer reaches zero.
     */
    private var pendingSuperOffer: OfferData.SuperOffer? = null
    /**
     * Last layout sent to the view. It outlives detachView so attachView can re-send it, and
     * updateIconsState compares against it to skip unchanged values.
     */
    private var iconsState: BigIconsLayoutState? = null

    override fun detachView() {
        compositeDisposable.dispose()
        collectorJobs.forEach { it.cancel() }
        // Clearing the list means the next attach starts with only the jobs it launches itself.
        collectorJobs.clear()
        super.detachView()
    }

    override fun attachView(view: MoneyboxOfferView) {
        super.attachView(view)

        // Must precede the init calls below, since every one of them adds subscriptions to this
        // container.
        compositeDisposable = CompositeDisposable()

        initEvents()
        subscribeRandomboxTimer()
        initTournament()

        // Re-sends the layout computed before an earlier detach; the value is null until
        // updateIconsCount or setIconsHolderEnabled has run.
        iconsState?.let {
            this.view?.setIconsState(it)
        }
        initChristmasAdvent()
        initCharityEvent()
        initSollaVex()
        initBeldaVex()
    }

    override fun getReport(): Report {
        return eventsIconsSavedState
    }

    override fun showOfferState(offerSystemState: OfferSystemState) {
        router.openOffer(offerSystemState)
    }

    override fun onScreenResumed() {
        router.onScreenResumed()
    }

    override fun updateIconsCount(iconsCount: Int) {
        // Both setters store the value in the saved report before recomputing, because
        // resolveIconsState reads it back from there.
        eventsIconsSavedState.setIconsCount(iconsCount)
        updateIconsState()
    }

    override fun setIconsHolderEnabled(isIconsHolderEnabled: Boolean) {
        eventsIconsSavedState.setIconsHolderEnabled(
            isIconsHolderEnabled
        )
        updateIconsState()
    }

    private fun subscribeRecipeEvents() {
        // Draws the current state first, then redraws on each update; the second stream routes
        // each recipe event through onRecipeEvent, which opens its details and then updates the
        // icon.
        updateRecipeEventView()

        compositeDisposable.add(
            recipeEventManager
            .observeUpdates()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                updateRecipeEventView()
            }
        )

        compositeDisposable.add(
            recipeEventManager
            .observeRecipeEvents()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                onRecipeEvent(
                    it
                )
            }
        )
    }

    /**
     * Unlike onRecipeUpdated, which opens the general recipe event screen, this opens details for
     * the given event before applying it to the icon.
     */
    override fun onRecipeEvent(recipeEvent: RecipeEvent) {
        router.openRecipeEventDetails(
            recipeEvent
        )

        applyRecipeEvent(
            recipeEvent
        )
    }

    override fun onLoadFinished(isFirstLoad: Boolean) {
        loadOffers(
            isFirstLoad
        )
    }

    override fun onRecipeUpdated(recipeEvent: RecipeEvent) {
        router.openRecipeEvent()
        applyRecipeEvent(
            recipeEvent
        )
    }

    private fun updateRecipeEventView() {
        val skin = recipeEventManager.getSkin()
        // A null skin leaves the view unchanged. When the event is loaded, the icon and end time
        // come straight from the manager; otherwise the load runs on the io scheduler, its results
        // are observed on the main thread, and the subscription joins compositeDisposable so
        // detachView ends it.
        if (skin != null) {
            if (recipeEventManager.isLoaded()) {
                view?.showRecipeEvent(
                    skin.getIcon(),
                    recipeEventManager.getEndTimestamp()
                )
            } else {
                val observable =
                    recipeEventManager
                    .loadRecipeEvent()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())

                val disposable =
                    observable
                    .j { event ->
                        applyRecipeEvent(
                            event
                        )
                    }
                    .h {
                        view?.setRecipeEventVisible(
                            false
                        )
                    }
                    .v()
                compositeDisposable.add(disposable)
            }
        }
    }

    override fun showError() {
        if (hasView()) {
            // Runs only while a view is attached; the data shown comes from the data provider, or
            // is null when none is set.
            val isAvailable = randomboxScheduler.isAvailable()
            val isFree = randomboxScheduler.isFree()
            view?.showRandombox(
                isAvailable,
                isFree,
                dataProvider
                ?.getData()
            )
        }
    }

    override fun showEmptyState() {
        // The availability and free flags are drawn first, then the remaining time, converted to
        // seconds by showRandomboxTime.
        showError()
        showRandomboxTime()
    }

    private fun applyRecipeEvent(
        recipeEvent: RecipeEvent
    ) {
        // Open-ended events show the active icon with the skin icon and end timestamp; any other
        // event hides the recipe icon.
        if (recipeEvent.isOpenEnded()) {
            view?.showActiveRecipeEvent(
                recipeEvent
                .getSkin()
                .getIcon(),
                recipeEvent
                .getEndTimestamp()
            )
        } else {
            view?.setRecipeEventVisible(
                false
            )
        }
    }

    override fun hideLoader() {
        router.hideLoader()
    }

    override fun showLoader() {
        trackSweetWeekendEvent()

        router.openRecipeEventProgress()
    }

    /**
     * Запуск сбора данных для отображение ивентов.
     */
    private fun initBeldaVex() {
        // Loading finishes before collection starts, so the first emitted state is handled with
        // the manager's data already loaded; the job is kept so detachView can cancel it.
        collectorJobs += coroutineScope.launch {
            beldaVexManager.load()

            beldaVexManager.observeState().collect(BeldaVexCollector(this@PackageSelectorEventsIconsPresenter))
        }
    }

    /**
     * Запуск сбора данных для отображение ивентов.
     */
    private fun initTournament() {
        // If the tournament is not loaded yet, it is loaded on the io scheduler first; either way
        // updateTournamentView draws it, and the three streams below keep it current.
        if(tournament.isLoaded()) {
            updateTournamentView()
        } else {
            val disposable = tournament.load()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .y {
                    updateTournamentView()
                }

            compositeDisposable.add(disposable)
        }

        // Timer and next-start emissions only redraw the icon, while a finish emission opens the
        // trophy entry.
        val tournamentTimer = tournament.observeTimer().observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                updateTournamentView()
            }
        compositeDisposable.add(tournamentTimer)

        val tournamentNextStarts = tournament.observeNextStart()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                updateTournamentView()
            }
        compositeDisposable.add(tournamentNextStarts)

        val tournamentState = tournament.observeFinish()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                openTournamentEntry()
            }
        compositeDisposable.add(tournamentState)
    }

    private fun updateTournamentView() {
        // Branch order sets priority: active shows the timer and position; started-but-inactive or
        // finished shows finished; then announced, next tournament, ready; otherwise the icon is
        // hidden. Because && binds tighter than ||, a finished tournament that also has a next one
        // shows as finished. Null resources change nothing.
        with(tournament) {
            getResources()?.let { resources ->
                if (isActive()) {
                    showTournamentResources(resources)
                    val timerValue = getTimeLeft()
                    val tournamentId = getPosition()

                    view?.showTournamentTimer(timerValue, tournamentId)
                } else if (isStarted() && !isActive() || isFinished()) {
                    showTournamentResources(resources)

                    view?.showTournamentFinished()
                } else if (isAnnounced()) {
                    showTournamentResources(resources)

                    view?.showTournamentAnnouncement(getTimeToStart())
                } else if (hasNextTournament()) {
                    showTournamentResources(resources)

                    val seconds = getTimeToNextTournament()
                    view?.showNextTournamentTimer(seconds)
                }  else if (isReady()) {
                    showTournamentResources(resources)

                    view?.showTournamentReady()
                } else {
                    view?.setTournamentVisible(false)
                }
            }
        }
    }

    private fun showTournamentResources(resources: TournamentResources) {
        view?.setTournamentIcon(resources.getIcon())
    }

    /**
     * Запуск сбора данных для отображения благотворительного ивента.
     */
    private fun initCharityEvent() {
        collectorJobs += coroutineScope.launch {
            // This follows the same order as initBeldaVex: load first, then collect.
            charityEventManager.load()

            charityEventManager.observeState().collect(CharityEventCollector(this@PackageSelectorEventsIconsPresenter))
        }
    }

    /**
     * Запуск сбора данных для отображения ивента Christmas Advent.
     */
    private fun initChristmasAdvent() {
        collectorJobs += coroutineScope.launch {
            christmasAdventManager.load()

            christmasAdventManager.observeState().collect(ChristmasAdventCollector(this@PackageSelectorEventsIconsPresenter))
        }
    }

    /**
     * Запуск сбора данных для отображения декор-ивента.
     */
    private fun initSollaVex() {
        collectorJobs += coroutineScope.launch {
            sollaVexManager.load()

            sollaVexManager.observeState().collect(SollaVexCollector(this@PackageSelectorEventsIconsPresenter))
        }
    }

    override fun onTimerExpired() {
        // Begin wins over InProgress, and if neither holds no popup opens, but the button press is
        // tracked in every case.
        if (collectEventManager.isBeginning()) {
            router.openCollectEvent(
                PopupState.Begin
            )
        } else if (collectEventManager.isInProgress()) {
            router.openCollectEvent(
                PopupState.InProgress
            )
        }

        evritoAnalyticsManager.trackButtonPressed("Gardener_Event")
    }

    override fun onStart() {
        router.openCollectEvent(
            PopupState.End
        )
    }

    private fun updateCollectEvent(isVisible: Boolean) {
        // When visible and an event exists, its icon, progress, goal and the manager's time left
        // are shown, while a null event leaves the view as it is. When hidden, the icon is
        // removed, and a finished event also opens the End popup.
        if (isVisible) {
            val collectEvent =
                collectEventManager.getEvent()

            if (collectEvent != null) {
                view?.showCollectEvent(
                    collectEvent
                    .getIcon(),
                    collectEvent
                    .getProgress(),
                    collectEvent
                    .getGoal(),
                    collectEventManager
                    .getTimeLeft()
                )
            }
        } else {
            view?.hideCollectEvent()

            if (collectEventManager.isFinished()) {
                router.openCollectEvent(
                    PopupState.End
                )
            }
        }
    }

    private fun subscribeRandomboxTimer() {
        // Each emitted value reaches setRandomboxTimeLeft as is, whereas showRandomboxTime
        // converts milliseconds to seconds before making the same call.
        compositeDisposable.add(
            randomboxScheduler
            .observeTimeLeft()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { onRandomboxTick(it) }
        )
    }

    override fun onNextStepClicked() {
        router.openRecipeEvent()
    }

    override fun onItemSelected() {
        trackChampionshipEvent()

        openBeldaVexJoin()
    }

    private fun onRandomboxTick(
        timeLeft: Long
    ) {
        view?.setRandomboxTimeLeft(
            timeLeft
        )
    }

    override fun refreshContent() {
        trackChampionshipEvent()

        retryTournamentLoad()
    }

    override fun clearSelection() {
        router.openLocationEvent()

        trackLocationEvent()
    }

    override fun onBackPressed() {
        router.navigateBack()
    }

    override fun onBraneDorClick() {
        // TextUtils.isEmpty treats both null and "" as empty. A non-empty ended-offer string shows
        // the kept pendingSuperOffer as SuperOfferEnded; otherwise a fresh offer replaces
        // pendingSuperOffer and is shown as active.
        if (!TextUtils.isEmpty(offersManager.getEndedSuperOffer()))
        {
            view?.showSuperOffer(
                pendingSuperOffer,
                OfferSystemState.SuperOfferEnded
            )
        }
        else
        {
            pendingSuperOffer = braneDorManager.getSuperOffer()
            view?.showSuperOffer(
                pendingSuperOffer,
                OfferSystemState.SuperOffer
            )
        }
    }

    private fun showRandomboxTime() {
        // The conversion truncates: 90500 ms becomes 90 seconds, and 999 ms becomes 0.
        val randomboxMillisLeft =
            randomboxScheduler
            .getTimeLeftMillis()
        val randomboxSecondsLeft =
            TimeUnit.MILLISECONDS.toSeconds(
                randomboxMillisLeft
            )

        view?.setRandomboxTimeLeft(
            randomboxSecondsLeft
        )
    }

    override fun onClaimClicked() {
        trackSweetWeekendEvent()

        // Supported devices go straight to the recipe event; others see the intro screen first.
        if (deviceHelper.isSupported()) {
            router.openRecipeEvent()
        } else {
            router.openRecipeEventIntro()
        }
    }

    override fun onPurchaseStarted() {
        // An active tournament opens its screen; otherwise openBeldaVexJoin chooses JOIN or NEXT
        // from the joined flag.
        if (tournament.isActive()) {
            router.openTournamentScreen()
        } else {
            openBeldaVexJoin()
        }
    }

    override fun onScreenPaused() {
        // The pending offer is read before either branch runs. With an ended-offer string, the
        // offer is parsed by fromString and routed as ended, and the view is reset to the
        // SuperOffer state with no offer; otherwise the pending offer, possibly null, is routed
        // with the manager's current state.
        val conversionNewOffer = pendingSuperOffer
        val superOfferString = offersManager.getEndedSuperOffer()

        if (!TextUtils.isEmpty(superOfferString)) {
            val superOffer = OfferData.SuperOffer.fromString(superOfferString)
            router.openSuperOffer(
                superOffer,
                OfferSystemState.SuperOfferEnded
            )
            view?.showSuperOffer(
                null,
                OfferSystemState.SuperOffer
            )

        } else {
            router.openSuperOffer(
                conversionNewOffer,
                offersManager
                .getSuperOfferState()
            )
        }
    }

    override fun onCloseClicked() {
        trackChampionshipEvent()

        router.openTournament(
            ChainMode.NEXT
        )
    }

    override fun onRetryClicked() {
        trackChampionshipEvent()

        router.openTournamentScreen()
    }

    override fun onDestroy() {
        router.onDestroy()
    }

    override fun hideAnimation() {
        trackChampionshipEvent()

        router.openTournamentAnnouncement(
            TournamentAnnouncementType.NEXT
        )
    }

    override fun onRewardReceived() {
        router.openReward()
    }

    override fun onMoneyboxClicked() {
        router.openMoneybox()

        // Only a partly completed moneybox is marked as notified; updateMoneyboxOffer then redraws
        // from a fresh getMoneyboxInfo call.
        if (offersManager.getMoneyboxInfo().progressState == MoneyboxProgressState.COMPLETED_PART) {
            offersManager.markMoneyboxNotified()
        }

        updateMoneyboxOffer()
    }

    private fun onTournamentLoadStarted() {
        view?.setTournamentButtonEnabled(
            true
        )
    }

    private fun initEvents() {
        // The popup-shown flag is reset on every attach, and a visible event is drawn from the
        // manager's current state before the visibility subscription starts.
        collectEventManager
        .setPopupShown(
            false
        )

        if (collectEventManager.isEventVisible()) {
            updateCollectEvent(
                true
            )
        }

        compositeDisposable.add(
            collectEventManager
            .observeVisibility()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                updateCollectVisibilityChanged(it)
            }
        )

        subscribeRecipeEvents()

        updateMoneyboxOffer()

        // Runs in a coroutine because subscribeConversionNewOfferUpdates suspends in collect; the
        // job is tracked like the collector jobs.
        collectorJobs += coroutineScope.launch {
            subscribeConversionNewOfferUpdates()
        }
    }

    private fun updateCollectVisibilityChanged(
        isVisible: Boolean
    ) {
        // The emitted flag is not passed on; visibility is read again from the manager.
        updateCollectEvent(
            collectEventManager
            .isEventVisible()
        )
    }

    private fun loadOffers(isFirstLoad: Boolean) {
        // Each call adds three new subscriptions to compositeDisposable, which lasts until
        // detachView. load runs between them, and showBraneDor draws an already active brane-dor
        // state right after it.
        val disposable = braneDorManager.observeSuperOfferTimer()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { time ->
                onSuperOfferTimer(time)
            }
        compositeDisposable.add(disposable)

        val braneDorDisposable = offersManager.observeBraneDor()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { onBraneDorPair(it) }
        compositeDisposable.add(braneDorDisposable)

        offersManager.load(isFirstLoad)

        showBraneDor()

        val conversionStateDisposable = offersManager.observeMoneyboxState()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { onConversionStateChanged(it) }
        compositeDisposable.add(conversionStateDisposable)
    }

    private suspend fun subscribeConversionNewOfferUpdates() {
        // The interactor reports milliseconds; the view gets seconds.
        val timeLeftSeconds: Number? =
            conversionNewStartConditionInteractor.getTimeLeftMillis()

        if (timeLeftSeconds != null) {
            // Example: 5000 ms gives 5 seconds and the BraneDorNew state, while OfferTimers
            // receives the raw 5000.
            showBraneDorTimer(timeLeftSeconds.toLong() / 1000)
            OfferTimers.setBraneDorNewTime(timeLeftSeconds.toLong())
        } else {
            // -1 stands for no timer and maps to OfferSystemState.None in
            // showBraneDorTimer.
            showBraneDorTimer(-1)
        }

        // collect suspends for as long as the flow keeps emitting, and its values reach
        // showBraneDorTimer without conversion.
        conversionNewStartConditionInteractor.observeTimeLeft().collect {
            showBraneDorTimer(it)
        }
    }

    private fun subscribeSuperOfferUpdates() {
        val disposable = braneDorManager.observeActive()
            .subscribe {
                onConversionActive(it)
            }
        compositeDisposable.add(disposable)
    }

    private fun onSuperOfferTimer(time: Long?) {
        // While the brane-dor offer is active, timer ticks return early and so never replace what
        // showBraneDor drew.
        if (offersManager.isBraneDorActive()) {
            return
        }

        // A tick of 0 ends the offer: with an ended-offer string it shows SuperOfferEnded with the
        // kept offer and starts watching the active flag, otherwise it shows None.
        // pendingSuperOffer is cleared either way, so the next non-zero tick fetches a new one.
        if (time != null && time == 0L) {
            val superOfferString = offersManager.getEndedSuperOffer()
            if (!TextUtils.isEmpty(superOfferString)) {
                view?.showSuperOffer(
                    pendingSuperOffer,
                    OfferSystemState.SuperOfferEnded
                )
                subscribeSuperOfferUpdates()
            } else {
                view?.showSuperOffer(
                    null,
                    OfferSystemState.None
                )
            }
            pendingSuperOffer = null
            return
        }

        // Fetched only once per offer, so later ticks keep showing the same instance.
        if (pendingSuperOffer == null) {
            pendingSuperOffer = braneDorManager.getSuperOffer()
        }

        view?.showSuperOffer(
            pendingSuperOffer,
            OfferSystemState.SuperOffer
        )
        view?.setSuperOfferTimeLeft(
            time!!
        )
    }

    private fun onBraneDorPair(braneDorPair: Pair<OfferSystemState, Long>) {
        var offerSystemState = braneDorPair.first
        val timeLeft = braneDorPair.second
        // Example: the pair (SuperOffer, 0) is shown as None, and the view still receives a time
        // left of 0.
        if (timeLeft == 0L) {
            offerSystemState = OfferSystemState.None
        }

        view?.showSuperOffer(
            null,
            offerSystemState
        )
        view?.setSuperOfferTimeLeft(timeLeft)
    }

    private fun onConversionActive(active: Boolean) {
        if (active) {
            view?.showSuperOffer(
                null,
                OfferSystemState.None
            )
        }

    }

    private fun showBraneDor() {
        if (offersManager.isBraneDorActive()) {
            view?.showSuperOffer(
                null,
                offersManager.getBraneDorState()
            )
        }
    }

    private fun showBraneDorTimer(timeLeftSeconds: Long) {
        // The sign selects the state: positive shows the countdown with BraneDorNew, zero shows
        // BraneDorNewEnded, and negative values such as -1 show None without a time.
        if (timeLeftSeconds > 0L) {
            view?.setBraneDorTimeLeft(timeLeftSeconds)
            view?.setBraneDorState(OfferSystemState.BraneDorNew)
        } else if (timeLeftSeconds == 0L) {
            view?.setBraneDorState(OfferSystemState.BraneDorNewEnded)
        } else {
            view?.setBraneDorState(OfferSystemState.None)
        }
    }

    private fun onConversionStateChanged(progressState: MoneyboxProgressState?) {
        updateMoneyboxOffer()
    }

    private fun updateMoneyboxOffer() {
        val moneyboxPurchaseInfo: MoneyboxPurchaseInfo =
            offersManager.getMoneyboxInfo()
        // Enum constants are singletons, so these identity checks act as equality. Example:
        // COMPLETED_FULL gives enabled, super offer and RED; COMPLETED_PART gives GREEN until the
        // notification is shown, then NONE. Any state not matched below leaves notification null,
        // and then the view is not updated.
        val isEnabled = moneyboxPurchaseInfo.progressState !== MoneyboxProgressState.INACTIVE
        val coins = moneyboxPurchaseInfo.coins
        val isSuperOffer =
            moneyboxPurchaseInfo.progressState === MoneyboxProgressState.COMPLETED_FULL
        var notification: MoneyboxOfferBigIcon.MoneyboxNotification? = null
        when (moneyboxPurchaseInfo.progressState) {
            MoneyboxProgressState.INACTIVE, MoneyboxProgressState.STARTED -> notification =
                MoneyboxOfferBigIcon.MoneyboxNotification.NONE
            MoneyboxProgressState.COMPLETED_PART -> notification =
                if (moneyboxPurchaseInfo.isNotificationShown()) MoneyboxOfferBigIcon.MoneyboxNotification.NONE else MoneyboxOfferBigIcon.MoneyboxNotification.GREEN
            MoneyboxProgressState.COMPLETED_FULL -> notification = MoneyboxOfferBigIcon.MoneyboxNotification.RED
        }
        notification?.let {
            view?.showMoneybox(
                isEnabled, coins, isSuperOffer, it
            )
        }
    }

    private fun openTournamentEntry() {
        with(tournament) {
            // The trophy is looked up for the current position, and nothing opens unless both it
            // and the season title are non-null.
            val trophy = getTrophy(getPosition())
            val seasonTitle = getSeason()

            if (trophy != null && seasonTitle != null) {
                router.openTournamentTrophy(trophy, seasonTitle, getPosition())
            }
        }
    }

    private fun onTournamentLoadError(
        error: Throwable
    ) {
        view?.setTournamentButtonEnabled(
            true
        )

        router.showTournamentLoadError()
    }

    private fun retryTournamentLoad() {
        // A finished tournament skips the reload and opens the trophy entry. Otherwise the button
        // is disabled during the reload; both handlers passed to the chain re-enable it, and the
        // error handler also has the router show a load error.
        if (tournament.isFinished()) {
            openTournamentEntry()
        } else {
            view?.setTournamentButtonEnabled(
                false
            )

            val disposable = tournament
                .reload()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .z(
                    {
                        onTournamentLoadStarted()
                    },
                    { error ->
                        onTournamentLoadError(
                            error
                        )
                    }
            )

            compositeDisposable.add(
                disposable
            )
        }
    }

    private fun openBeldaVexJoin() {
        val chainMode =
            if (tournament.isJoined()) {
                ChainMode.NEXT
            } else {
                ChainMode.JOIN
            }

        router.openTournament(
            chainMode
        )
    }

    private fun resolveIconsState(): BigIconsLayoutState {
        val iconsCount =
            eventsIconsSavedState.getIconsCount()

        // A negative count or a disabled holder gives EMPTY no matter what. With the holder
        // enabled, a count of 0 gives EMPTY, 1 gives SINGLE and 3 gives MULTIPLE.
        if (iconsCount < 0 || !eventsIconsSavedState.isIconsHolderEnabled()) {
            return BigIconsLayoutState.EMPTY
        }

        return when (iconsCount) {
            0 -> BigIconsLayoutState.EMPTY
            1 -> BigIconsLayoutState.SINGLE
            else -> BigIconsLayoutState.MULTIPLE
        }
    }

    private fun updateIconsState() {
        val newIconsState =
            resolveIconsState()

        // Only changes reach the view; the first call always sends, since iconsState starts out
        // null.
        if (iconsState != newIconsState) {
            iconsState = newIconsState

            view?.setIconsState(
                newIconsState
            )
        }
    }

    override fun setDataProvider(
        dataProvider: DataProvider?
    ) {
        this.dataProvider =
            dataProvider
    }

    private fun trackSweetWeekendEvent() {
        evritoAnalyticsManager.trackButtonPressed("SweetWeekend_Event")
    }

    private fun trackChampionshipEvent() {
        evritoAnalyticsManager.trackButtonPressed("Championship")
    }

    private fun trackLocationEvent() {
        evritoAnalyticsManager.trackButtonPressed("Location_Event")
    }

    override fun onOfferShown() {
        router.openBeldaVex()

        evritoAnalyticsManager.trackButtonPressed("BeldaVexStart")
    }

    /**
     * Any state other than ACTIVE hides the icon. For ACTIVE, the schedule and resources must both
     * exist, otherwise the emission is dropped and the view keeps its old content; missing
     * progress is sent as false with 0 percent.
     */
    private class CharityEventCollector(private val presenter: PackageSelectorEventsIconsPresenter) :
        FlowCollector<ActivationState> {

        override suspend fun emit(value: ActivationState) {
            if (value != ActivationState.ACTIVE) {
                presenter.view?.hideCharityEvent()
            } else {
                val donateState = presenter.charityEventManager.getSchedule()
                val shareViews = presenter.charityEventManager.getResources()
                if (donateState == null || shareViews == null) {
                    return
                }
                val endTime = donateState.getEndDate().getTimeInMillis()
                val progress = presenter.charityEventManager.getProgress()
                presenter.view?.showCharityEvent(
                    shareViews.getIcon(),
                    endTime,
                    progress != null,
                    progress?.getPercent() ?: 0F
                )
            }
        }
    }

    /**
     * Only PROGRESS shows the advent, with the manager's end date in milliseconds; every other
     * state hides it.
     */
    private class ChristmasAdventCollector(private val presenter: PackageSelectorEventsIconsPresenter) :
        FlowCollector<AdventState> {

        override suspend fun emit(value: AdventState) {
            when (value){
                AdventState.PROGRESS -> {
                    presenter.view?.showChristmasAdvent(
                        presenter.christmasAdventManager.getEndDate().timeInMillis
                    )
                }
                else -> {
                    presenter.view?.hideChristmasAdvent()
                }
            }
        }
    }

    /**
     * ACTIVE shows the skin file and end time only when both the schedule and the skin resources
     * exist, SKIP shows a cooldown through handle, and all other states hide the icon; nothing is
     * drawn while the view is null.
     */
    private class SollaVexCollector(private val presenter: PackageSelectorEventsIconsPresenter) :
        FlowCollector<EventState> {

        override suspend fun emit(value: EventState) {
            when (value){
                EventState.ACTIVE -> {
                    val cache = presenter.sollaVexManager.getSchedule()
                    val res = presenter.sollaVexManager.getSkinResources()
                    presenter.view?.let {
                        if (cache != null && res != null) {
                            it.showSollaVex(res.getSkinFile(), cache.getEndDate().timeInMillis)
                        }
                    }
                }
                EventState.SKIP -> {
                    val data = presenter.sollaVexManager.getSkinResources()
                    handle(data)
                }
                else -> {
                    presenter.view?.hideSollaVex()
                }
            }
        }

        /**
         * Null resources leave the view unchanged; otherwise the skin file is shown with the
         * manager's time left as the cooldown.
         */
        private suspend fun handle(Data: SkinResources2?) {
            if (Data != null) {
                presenter.view?.let {
                    val skin = Data.getSkinFile()
                    val canMove = presenter.sollaVexManager.getTimeLeft()
                    it.showSollaVexCooldown(skin, canMove)
                }
            }
        }
    }

    /**
     * ACTIVE needs both the schedule and the season, otherwise the emission is dropped; it shows
     * the icon and end time, then the reward availability. Every other state hides the icon.
     */
    private class BeldaVexCollector(private val presenter: PackageSelectorEventsIconsPresenter) :
        FlowCollector<BeldaVexState> {

        override suspend fun emit(value: BeldaVexState) {
            when (value){
                BeldaVexState.ACTIVE -> {
                    val cache = presenter.beldaVexManager.getSchedule()
                    val res = presenter.beldaVexManager.getSeason()
                    if (cache == null || res == null) {
                        return
                    }
                    presenter.view?.showBeldaVex(res.getIcon(), cache.getEndDate().timeInMillis)

                    val isAvailable = presenter.beldaVexManager.hasReward()
                    presenter.view?.setBeldaVexRewardAvailable(isAvailable)
                }
                else -> {
                    presenter.view?.hideBeldaVex()
                }
            }
        }
    }
}
