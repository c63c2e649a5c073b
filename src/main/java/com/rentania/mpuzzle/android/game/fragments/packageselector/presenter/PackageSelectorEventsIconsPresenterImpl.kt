/*
 * Presenter for the package selector's event tabs. It reads offer, moneybox, random box, collect
 * event, recipe, tournament, conversion and seasonal event managers, pushes icons, timers and
 * visibility to the attached view, and sends clicks to the router along with analytics presses.
 * attachView wires the collect event, recipe, moneybox, random box and tournament streams and
 * launches the state collectors and the conversion timer. init adds the offer timers and must run
 * after attachView because it adds to the disposable created there. The collector classes call
 * back into this presenter's public managers and view, and the icon holder state comes from the
 * shared eventsIconsState.
 */
package com.rentania.mpuzzle.android.game.fragments.packageselector.presenter

import android.text.TextUtils
import app.advent2.AdventManager
import app.device.DeviceInfo
import app.melsavo.EventsIconsState
import app.errors.FilteringErrorConsumer
import app.events.tabs.EventTabsView2
import app.events.tabs.IconsHolderState
import app.leaderboard.TournamentAnnouncementType
import app.leaderboard.TournamentStartType
import app.navigation.routers.PopupRouter
import app.recipe.RecipeEvent
import app.store.StoreOffer
import com.rentania.domain.CharityEventManager
import com.rentania.mpuzzle.android.GameInteractor
import com.rentania.mpuzzle.android.ad.AdPolicy
import com.rentania.mpuzzle.android.collectevent.core.CollectEventManager
import com.rentania.mpuzzle.android.game.fragments.BasePresenter
import com.rentania.mpuzzle.android.game.fragments.dialog.collectevent.CollectEventState
import com.rentania.mpuzzle.android.game.fragments.packageselector.RandomboxController
import com.rentania.mpuzzle.android.recipeevent.RecipeEventService
import com.rentania.mpuzzle.android.tournament.TournamentManager
import com.rentania.mpuzzle.android.user.behaviour.BehaviourConfig
import com.rentania.mpuzzle.android.widget.offer.MoneyboxOfferBigIcon
import com.rentania.utils.analytics.EvritoAnalyticsManager
import com.evrito.feature.sollavex.domain.SollaVexController
import com.evrito.feature.offerssystem.domain.OffersManager
import com.evrito.feature.offerssystem.domain.conversion.BraneDorManager
import com.evrito.feature.offerssystem.domain.conversionnew.ConversionNewOffersRepository
import com.evrito.feature.beldavex.domain.BeldaVexManager
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import moneybox2.MoneyboxProgressState
import offers2.OfferType
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import tournament.TournamentResources

/**
 * Drives the event tabs on the package selector. Rx subscriptions go into compositeDisposable,
 * which is rebuilt on each attach and disposed on detach. The state collectors run in
 * coroutineScope, are launched on each attach and cancelled by detachView.
 */
class PackageSelectorEventsIconsPresenterImpl(
    coroutineScope: CoroutineScope,
    override val eventsIconsState: EventsIconsState,
    val offersManager: OffersManager,
    val braneDorManager: BraneDorManager,
    val router: PopupRouter,
    val recipeEventManager: RecipeEventService,
    val collectEventManager: CollectEventManager,
    val randomboxScheduler: RandomboxController,
    val deviceHelper: DeviceInfo,
    val behaviourManager: BehaviourConfig,
    val adInteractor: AdPolicy,
    val gameInteractor: GameInteractor,
    val christmasAdventManager: AdventManager,
    val tournament: TournamentManager,
    val charityEventManager: CharityEventManager,
    val conversionNewStartConditionInteractor: ConversionNewOffersRepository,
    val sollaVexManager: SollaVexController,
    val evritoAnalyticsManager: EvritoAnalyticsManager,
    val beldaVexManager: BeldaVexManager,
) : BasePresenter<EventTabsView2>(coroutineScope), PackageSelectorPresenter {

    /**
     * The last holder state sent to the view. It is null until updateEventsIconsHolder first runs,
     * and it is replayed on each attach so that a new view receives it.
     */
    private var eventsIconsHolderState: IconsHolderState? = null

    /**
     * Any method that adds to this, including init, must run after attachView, because reading a
     * lateinit before it is set throws.
     */
    private lateinit var compositeDisposable: CompositeDisposable

    /**
     * The offer shown on the BraneDor tab. It is loaded from braneDorManager.activeOffer while the
     * timer runs, reset when the timer reaches zero, and reused for the ended-offer tab.
     */
    private var braneDor: StoreOffer.OfferType? = null

    /**
     * Supplies the tutorial type for the random box tab. If it is never set, null is passed to the
     * view.
     */
    private var eventsIconsPresenterDataProvider: TutorialTypeProvider? = null

    /**
     * Holds every job launched during attach, including the conversion timer job from initEvents,
     * so detachView can cancel all of them.
     */
    private val collectorJobs = mutableListOf<Job>()

    /**
     * Order matters here: the disposable must exist before initEvents, subscribeRandomboxTimer and
     * initTournament add subscriptions to it.
     */
    override fun attachView(view: EventTabsView2) {
        super.attachView(view)

        // A new container is needed because an RxJava CompositeDisposable that has been disposed
        // also disposes anything added to it later.
        compositeDisposable = CompositeDisposable()

        initEvents()
        subscribeRandomboxTimer()
        initTournament()

        // The state is replayed only if one was computed earlier. Otherwise the first state
        // reaches the view through updateEventsIconsHolder.
        this.eventsIconsHolderState?.also {
            this.view?.updateEventsIconsHolderState(it)
        }

        collectorJobs += initChristmasAdvent()
        collectorJobs += initCharityEvent()
        collectorJobs += initSollaVex()
        collectorJobs += initBeldaVex()
    }

    override fun detachView() {
        // This ends the Rx subscriptions and the coroutine collectors launched at attach.
        compositeDisposable.dispose()
        collectorJobs.forEach { it.cancel() }
        // Clearing the list stops it from growing, across attach cycles, with jobs that are
        // already cancelled.
        collectorJobs.clear()
        super.detachView()
    }

    /**
     * enabled is false only for INACTIVE, and completed is true only for COMPLETED_FULL. For
     * example, COMPLETED_PART with its notification not yet shown gives enabled=true,
     * completed=false and GREEN.
     */
    private fun updateMoneyboxIcon() {
        val progressPublicState = offersManager.moneyboxPublicState
        val progressState = progressPublicState.progressState
        val enabled = progressState != MoneyboxProgressState.INACTIVE
        val coins = progressPublicState.coins
        val completed = progressState == MoneyboxProgressState.COMPLETED_FULL
        // This when has no else branch, so any new MoneyboxProgressState value needs its own
        // branch here.
        val notificationType = when (progressState) {
            MoneyboxProgressState.INACTIVE, MoneyboxProgressState.STARTED -> MoneyboxOfferBigIcon.MoneyboxNotification.NONE
            MoneyboxProgressState.COMPLETED_PART -> if (progressPublicState.isMoneyboxPartCompletedNotificationShown) {
                MoneyboxOfferBigIcon.MoneyboxNotification.NONE
            } else {
                MoneyboxOfferBigIcon.MoneyboxNotification.GREEN
            }
            MoneyboxProgressState.COMPLETED_FULL -> MoneyboxOfferBigIcon.MoneyboxNotification.RED
        }
        view?.updateMoneyboxIcon(enabled, coins, completed, notificationType)
    }

    /**
     * The publisher is subscribed on the io scheduler and its values reach the view on the main
     * thread. The subscription ends with the disposable.
     */
    private fun subscribeRandomboxTimer() {
        compositeDisposable.add(
            randomboxScheduler
                .timerPublisher
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { view?.updateRandomboxTimer(it) }
        )
    }

    /**
     * Acts only while a BelvaDor process runs, sending no offer together with the system state.
     * Otherwise the tab is left to the timer subscriptions.
     */
    private fun refreshBelvaDorTab() {
        if (offersManager.isBelvaDorInProcess) {
            view?.updateBraneDorTab(null, offersManager.belvaDorSystemState)
        }
    }

    /**
     * A last-chance type name that is non-empty (TextUtils treats null as empty) means the offer
     * has ended. In that case the stored braneDor is shown as SuperOfferEnded. Otherwise braneDor
     * is reloaded from the manager and shown as SuperOffer.
     */
    override fun checkBraneDor() {
        if (!TextUtils.isEmpty(offersManager.braneDorLastChanceTypeName)) {
            view?.updateBraneDorTab(braneDor, OfferType.SuperOfferEnded)
        } else {
            braneDor = braneDorManager.activeOffer
            view?.updateBraneDorTab(braneDor, OfferType.SuperOffer)
        }
    }

    /**
     * A finished tournament goes straight to the result screen. Otherwise the tab is disabled
     * while the leaderboard loads and re-enabled on both success and error. On error the router
     * also shows the tournament error.
     */
    private fun updateTournamentLeaderboard() {
        if (tournament.isFinished) {
            showTournamentResultScreen()
        } else {
            view?.setTournamentEnabled(false)

            val subscription = tournament.updateLeaderboard()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        view?.setTournamentEnabled(true)
                    },
                    FilteringErrorConsumer {
                        view?.setTournamentEnabled(true)
                        router.showTournamentError()
                    }
                )

            compositeDisposable.add(subscription)
        }
    }

    /**
     * Does nothing when no view is attached.
     */
    override fun checkRandomboxButtonConditions() {
        if (isViewAttached) {
            view?.updateRandomboxTab(randomboxScheduler.isRandomboxActive(), randomboxScheduler.isRandomboxAvailable(), eventsIconsPresenterDataProvider?.tutorialType())
        }
    }

    override fun checkRandomboxTimer() {
        checkRandomboxButtonConditions()
        updateRandomboxTimerFromRest()
    }

    /**
     * The rest time is truncated to whole seconds, so 2500 ms shows as 2.
     */
    private fun updateRandomboxTimerFromRest() {
        view?.updateRandomboxTimer(
            TimeUnit.MILLISECONDS.toSeconds(
                randomboxScheduler.restTimerMillis()
            )
        )
    }

    /**
     * Wires three streams on the main thread: the BraneDor end-date timer, the generic offer timer
     * and moneybox progress changes. The first two both call updateBraneDorTab, so the tab shows
     * whichever of them emitted last.
     */
    private fun subscribeTimers(isFirstLoad: Boolean) {
        compositeDisposable.also {
            it.add(
                braneDorManager
                    .timerPublisher
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { endDate ->
                        if (offersManager.isBelvaDorInProcess) {
                            // While BelvaDor is in process, BraneDor ticks are ignored, which
                            // leaves the tab set by refreshBelvaDorTab in place.
                            return@subscribe
                        }
                        // An endDate of 0 means the timer has run out. With a last-chance name the
                        // tab switches to the ended offer and starts listening for final
                        // completion. Without one the tab is set to None. braneDor is reset in
                        // both cases, so the next run reloads it.
                        if (endDate == 0L) {
                            if (!TextUtils.isEmpty(offersManager.braneDorLastChanceTypeName)) {
                                view?.updateBraneDorTab(
                                    braneDor,
                                    OfferType.SuperOfferEnded
                                )
                                subscribeSuperOfferFinished()
                            } else {
                                view?.updateBraneDorTab(null, OfferType.None)
                            }
                            braneDor = null
                        } else {
                            // The active offer is read once per run and reused on later ticks
                            // until the timer reaches zero.
                            if (braneDor == null) {
                                braneDor = braneDorManager.activeOffer
                            }
                            view?.updateBraneDorTab(
                                braneDor,
                                OfferType.SuperOffer
                            )
                            view?.updateBraneDorTimer(endDate)
                        }
                    }
            )

            it.add(
                offersManager
                    .offerTimer
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { pair: Pair<OfferType, Long> ->
                        var type = pair.first
                        val time = pair.second
                        // A zero time replaces the emitted type, so (SuperOffer, 0) sends (null,
                        // None) and then a timer of 0, while (SuperOffer, 120) keeps SuperOffer
                        // and sends 120.
                        if (time == 0L) {
                            type = OfferType.None
                        }
                        view?.updateBraneDorTab(null, type)
                        view?.updateBraneDorTimer(time)
                    }
            )

            offersManager.setAppFirstLaunched(isFirstLoad)

            // Applies the BelvaDor state once right away, because the BraneDor timer skips its
            // updates while that process runs.
            refreshBelvaDorTab()
        }

        compositeDisposable.also {
            it.add(
                offersManager
                    .onMoneyboxOfferProgressStateChangedSubject
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        // Each change recomputes the whole icon from offersManager, and the
                        // emitted value is not used.
                        updateMoneyboxIcon()
                    }
            )
        }
    }

    /**
     * Must be called after attachView. The subscriptions it creates end on the next detach and are
     * not recreated by attachView.
     */
    override fun init(isFirstLoad: Boolean) {
        subscribeTimers(isFirstLoad)

    }

    //-----------------------------------------------------
    // event icons
    //-----------------------------------------------------

    override fun onEventsIconsChanged(iconsCount: Int) {
        // The count is stored in the shared eventsIconsState, and the holder state is recomputed
        // from it.
        eventsIconsState.visibleIconsCounter = iconsCount
        updateEventsIconsHolder()
    }

    /**
     * Applies the recipe state once, then applies it again on each UI refresh, and routes
     * event-end emissions through onRecipeEventEnd.
     */
    private fun subscribeRecipeEvents() {
        updateRecipeEvent()

        compositeDisposable.also { disposables ->
            disposables.add(
                recipeEventManager
                    .onRefreshUI
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { updateRecipeEvent() }
            )

            disposables.add(
                recipeEventManager
                    .eventEndTimerSubject
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        onRecipeEventEnd(it)
                    }
            )
        }
    }

    override fun onRecipeEventSkipClick() {
        sendSweetWeekendAnalytics()
        router.showRecipeEventWelcome()
    }

    /**
     * The main screen opens only when the internet is available. Otherwise the no-internet popup
     * opens, and the analytics press is sent in both cases.
     */
    override fun onRecipeEventActiveClick() {
        sendSweetWeekendAnalytics()
        if (deviceHelper.isInternetAvailable()) {
            router.showRecipeEventMain()
        } else {
            router.showNoInternetPopup()
        }
    }

    /**
     * Unlike the tab click, this skips both the internet check and analytics.
     */
    override fun onRecipeEventIntentAction() {
        router.showRecipeEventMain()
    }

    /**
     * Without a skin nothing changes. In the skip state the skip tab shows until skipTo. Otherwise
     * the current event is loaded: a found event goes through applyRecipeEvent, and an empty
     * result hides the tab. Each call adds one more subscription to the disposable.
     */
    private fun updateRecipeEvent() {
        val skin = recipeEventManager.skin ?: return
        if (recipeEventManager.isSkip) {
            view?.initRecipeEventSkip(skin.iconHomeButtonNormal, recipeEventManager.skipTo)
        } else {
            compositeDisposable.also {
                val subscription = recipeEventManager
                    .currentEventMaybe
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSuccess { recipeEvent ->
                        applyRecipeEvent(recipeEvent)
                    }
                    .doOnComplete {
                        view?.setRecipeEventTabVisibility(false)
                    }
                    .subscribe()
                it.add(subscription)
            }
        }
    }

    /**
     * Shows the end popup and then refreshes the tab from the event, which hides the tab once the
     * event is no longer active.
     */
    override fun onRecipeEventEnd(recipeEvent: RecipeEvent) {
        router.showRecipeEventEnd(recipeEvent)
        applyRecipeEvent(recipeEvent)
    }

    override fun onRecipeEventStart(recipeEvent: RecipeEvent) {
        router.showRecipeEventMain()
        applyRecipeEvent(recipeEvent)
    }

    /**
     * An active event shows the tab with its expire date, and an inactive one hides the tab.
     */
    private fun applyRecipeEvent(recipeEvent: RecipeEvent) {
        if (recipeEvent.isActive()) {
            view?.initRecipeEventActive(recipeEvent.skin.iconHomeButtonNormal, recipeEvent.getExpireDate())
        } else {
            view?.setRecipeEventTabVisibility(false)
        }
    }

    /**
     * checkState runs before collecting so the flow reflects the current state. collect suspends
     * until its job is cancelled.
     */
    private fun initBeldaVex() = coroutineScope.launch {
        beldaVexManager.checkState()
        beldaVexManager.getStateFlow().collect(BeldaVexStateCollector(this@PackageSelectorEventsIconsPresenterImpl))
    }

    override fun onBeldaVexClick() {
            router.showBeldaVexMain()
            evritoAnalyticsManager.sendButtonPressed("BeldaVexStart")
    }

    /**
     * If the tournament is not yet activated, the tab is set only after checkActivation emits. In
     * both cases the refresh and active-time-end streams re-evaluate the tab, and onFinished opens
     * the result screen.
     */
    private fun initTournament() {
        if (tournament.isActivated) {
            updateTournamentState()
        } else {
            compositeDisposable.let {
                it.add(
                    tournament
                        .checkActivation()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe {
                            updateTournamentState()
                        }
                )
            }
        }

        compositeDisposable.let {
            it.add(
                tournament
                    .onActiveTimeFinished
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        updateTournamentState()
                    }
            )

            it.add(
                tournament
                    .onRefreshUI
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        updateTournamentState()
                    }
            )

            it.add(
                tournament
                    .onFinished
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        showTournamentResultScreen()
                    }
            )
        }
    }

    private fun updateTournamentState() {
        // Without resources the tab is left as it is rather than hidden.
        val resources = tournament.resources ?: return

        when {
            tournament.isActive -> {
                initTournamentTab(resources)
                view?.showTournamentActive(tournament.activeTo, tournament.position)
            }
            (tournament.isStarted && !tournament.isActive) || tournament.isFinished -> {
                initTournamentTab(resources)
                view?.showTournamentResult()
            }
            tournament.isCoolDown -> {
                initTournamentTab(resources)
                view?.showTournamentCoolDown(tournament.coolDownTo)
            }
            tournament.isSkip -> {
                initTournamentTab(resources)
                view?.showTournamentSkipped(tournament.skipTo)
            }
            tournament.isReady -> {
                initTournamentTab(resources)
                view?.showTournamentStart()
            }
            else -> {
                // No known state matched, so the tab is hidden.
                view?.setTournamentVisible(false)
            }
        }
    }

    private fun initTournamentTab(resources: TournamentResources) {
        view?.initTournamentTab(resources.homeButtonNormal)
    }

    /**
     * The screen opens only when there is both a result for the current position and a league.
     * Otherwise nothing happens.
     */
    private fun showTournamentResultScreen() {
        val result = tournament.getResult(tournament.position)
        val league = tournament.league
        if (result != null && league != null) {
            router.showTournamentResult(result, league, tournament.position)
        }
    }

    private fun showTournamentStartScreen() {
        // A player who has joined is offered NEXT, and anyone else is offered JOIN.
        val startType = if (tournament.isJoined) TournamentStartType.NEXT else TournamentStartType.JOIN
        router.showTournamentStart(startType)
    }

    override fun onTournamentStartClick() {
        sendChampionshipAnalytics()
        showTournamentStartScreen()
    }

    override fun onTournamentActiveClick() {
        sendChampionshipAnalytics()
        router.showTournamentLeaderboard()
    }

    override fun onTournamentSkippedClick() {
        sendChampionshipAnalytics()
        router.showTournamentStart(TournamentStartType.NEXT)
    }

    override fun onTournamentCoolDownClick() {
        sendChampionshipAnalytics()
        router.showTournamentAnnouncement(TournamentAnnouncementType.NEXT)
    }

    override fun onTournamentResultClick() {
        sendChampionshipAnalytics()
        updateTournamentLeaderboard()
    }

    /**
     * Intent actions choose the screen from isActive alone and send no analytics.
     */
    override fun onTournamentIntentAction() {
        if (tournament.isActive) {
            router.showTournamentLeaderboard()
        } else {
            showTournamentStartScreen()
        }
    }

    /**
     * A negative count or a disabled holder gives EMPTY. Otherwise 0 gives EMPTY, 1 gives SINGLE
     * and any higher count gives MULTIPLE, so 3 visible icons give MULTIPLE.
     */
    private val actualIconsHolderState: IconsHolderState
        get() {
            val iconsCounter = eventsIconsState.visibleIconsCounter
            if ((iconsCounter < 0) || !eventsIconsState.isIconsHolderEnabled) {
                return IconsHolderState.EMPTY
            }
            return when (iconsCounter) {
                0 -> IconsHolderState.EMPTY
                1 -> IconsHolderState.SINGLE
                else -> IconsHolderState.MULTIPLE
            }
        }

    private fun updateEventsIconsHolder() {
        val state = actualIconsHolderState
        // Identity comparison: the view is updated only when the state differs from the last one
        // sent, or when none has been sent yet.
        if (eventsIconsHolderState !== state) {
            eventsIconsHolderState = state
            view?.updateEventsIconsHolderState(state)
        }
    }

    override fun setEventsIconsPresenterDataProvider(dataProvider: TutorialTypeProvider?) {
        eventsIconsPresenterDataProvider = dataProvider
    }

    /**
     * Disabling the holder forces EMPTY through actualIconsHolderState, whatever the count is.
     */
    override fun updateIconsHolderEnabled(isIconsHolderEnabled: Boolean) {
        eventsIconsState.isIconsHolderEnabled = isIconsHolderEnabled
        updateEventsIconsHolder()
    }

    /**
     * The partial-completion notice is marked as shown only for COMPLETED_PART, and the icon is
     * then recomputed from offersManager.
     */
    override fun onMoneyboxOfferClick() {
        router.showMoneyboxOfferPopup()
        if (offersManager.moneyboxPublicState.progressState ===
            MoneyboxProgressState.COMPLETED_PART
        ) {
            offersManager.onMoneyboxPartCompletedNotificationShown()
        }
        updateMoneyboxIcon()
    }

    override fun onRandomBoxClick() {
        router.moveRandomBox()
    }

    /**
     * Rechecks the holder on resume. The view receives a state only if it differs from the last
     * one sent.
     */
    override fun onResume() {
        updateEventsIconsHolder()
    }

    override fun onChristmasAdventClick() {
        router.showChristmasAdventProgress()
    }

    /**
     * checkState runs before collecting, as in initBeldaVex. The job stays suspended in collect
     * until detachView cancels it.
     */
    private fun initChristmasAdvent() = coroutineScope.launch {
        christmasAdventManager.checkState()
        christmasAdventManager.getStateFlow().collect(
            ChristmasAdventStateCollector(this@PackageSelectorEventsIconsPresenterImpl)
        )
    }

    private fun initCharityEvent() = coroutineScope.launch {
        charityEventManager.checkState()

        charityEventManager
            .stateFlow
            .collect(CharityEventStateCollector(this@PackageSelectorEventsIconsPresenterImpl))
    }

    override fun onCharityEventClick() {
        router.showCharityEventProgress()
    }

    /**
     * With a last-chance name, the router gets the store offer type looked up by that name
     * together with SuperOfferEnded, and the tab is reset to SuperOffer. Otherwise the router gets
     * braneDor and the manager's current offer state.
     */
    override fun moveBraneDor() {
        val lastOfferName = offersManager.braneDorLastChanceTypeName
        if (!TextUtils.isEmpty(lastOfferName)) {
            val lastOfferType = StoreOffer.OfferType.getTypeByName(lastOfferName)
            router.moveBraneDor(lastOfferType, OfferType.SuperOfferEnded)
            view?.updateBraneDorTab(null, OfferType.SuperOffer)
        } else {
            router.moveBraneDor(braneDor, offersManager.currentOffer)
        }
    }

    override fun onBraneDorNewClicked(offerSystemState: OfferType) {
        router.moveBraneDorNew(offerSystemState)
    }

    /**
     * The first value comes from timeLeftMillis, and the ticks take over after that. Integer
     * division turns 90500 ms into 90 seconds, and a null time left becomes -1, which shows None.
     */
    private suspend fun subscribeConversionNewOfferUpdates() {
        val timeLeft = conversionNewStartConditionInteractor.timeLeftMillis()
        if (timeLeft != null) {
            val sec = timeLeft / 1000
            updateBraneDorNewState(sec)
        } else {
            updateBraneDorNewState(-1)
        }

        // collect never returns while its job is alive, so this function suspends until the
        // job is cancelled.
        conversionNewStartConditionInteractor
            .onTimerSecondsLeftTick
            .collect { updateBraneDorNewState(it) }
    }

    /**
     * Clears the tab to None once the manager reports final completion. Emissions of false are
     * ignored.
     */
    private fun subscribeSuperOfferFinished() {
        val disposable = braneDorManager.onSuperOfferFinallyFinishedSubject()
            .subscribe { finished ->
                if (finished) {
                    view?.updateBraneDorTab(null, OfferType.None)
                }
            }
        compositeDisposable.add(disposable)
    }

    /**
     * Positive seconds show the timer and the BraneDorNew tab, exactly 0 shows the ended tab, and
     * any negative value, including the -1 for no timer, shows None.
     */
    private fun updateBraneDorNewState(timeLeftSeconds: Long) {
        if (timeLeftSeconds > 0) {
            view?.updateBraneDorNewTimer(timeLeftSeconds)
            view?.updateBraneDorNewTab(OfferType.BraneDorNew)
        } else if (timeLeftSeconds == 0L) {
            view?.updateBraneDorNewTab(OfferType.BraneDorNewEnded)
        } else {
            view?.updateBraneDorNewTab(OfferType.None)
        }
    }

    private fun sendSweetWeekendAnalytics() {
        evritoAnalyticsManager.sendButtonPressed("SweetWeekend_Event")
    }

    private fun sendChampionshipAnalytics() {
        evritoAnalyticsManager.sendButtonPressed("Championship")
    }

    override fun onCollectEventOpenBoost() {
        router.showCollectEventBoost()
    }

    override fun onCollectEventEnd() {
        router.moveEventPopup(CollectEventState.End)
    }

    /**
     * Waiting takes precedence over active. When neither holds, no popup opens, but the analytics
     * press is still sent.
     */
    override fun moveEventPopup() {
        if(collectEventManager.isEventWaiting()) {
            router.moveEventPopup(CollectEventState.Begin)
        } else if(collectEventManager.isEventActive()) {
            router.moveEventPopup(CollectEventState.InProgress)
        }
        evritoAnalyticsManager.sendButtonPressed("Gardener_Event")
    }


    /**
     * Calls update(false) on the collect event manager, shows its button if its timer is needed,
     * and redraws the button on each state change. It then starts the recipe streams, draws the
     * moneybox icon and launches the conversion timer, whose job goes into collectorJobs.
     */
    private fun initEvents() {
        collectEventManager.update(false)

        if (collectEventManager.needShowEventTimer()) {
            // Only the show case is applied at attach. The hide branch and its end popup run only
            // from later state changes.
            updateEventButton(true)
        }

        compositeDisposable.also {
            it.add(
                collectEventManager
                .stateChangePublisher
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    updateEventButton(collectEventManager.needShowEventTimer())
                }
            )
        }

        subscribeRecipeEvents()
        updateMoneyboxIcon()

        collectorJobs += coroutineScope.launch {
            subscribeConversionNewOfferUpdates()
        }
    }

    /**
     * Showing the button needs a skin, and without one nothing is drawn. Hiding also opens the end
     * popup when the manager says it is due.
     */
    private fun updateEventButton(show: Boolean) {
        if (show) {
            val skin = collectEventManager.skin
            skin?.let {
                view?.displayEventButton(
                    it.homebuttonNormal,
                    it.homebuttonPointerover,
                    it.homebuttonPressed,
                    collectEventManager.eventFinishTime
                )
            }
        } else {
            view?.hideEventButton()
            if (collectEventManager.needShowEndPopup()) {
                router.moveEventPopup(CollectEventState.End)
            }
        }
    }

    override fun onSollaVexSkipClick() {
        router.showSollaVexStart()
    }

    override fun onSollaVexActiveClick() {
        router.showSollaVexRoom()
        evritoAnalyticsManager.sendButtonPressed("Location_Event")
    }

    private fun initSollaVex() = coroutineScope.launch {
        sollaVexManager.checkState()

        sollaVexManager
            .getStateFlow()
            .collect(SollaVexStateCollector(this@PackageSelectorEventsIconsPresenterImpl))
    }
}
