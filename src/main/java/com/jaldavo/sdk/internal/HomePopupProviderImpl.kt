package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.collectevent.core.CollectEventManager
import com.rentania.domain.CharityEventManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.rentania.mpuzzle.android.activities.FragmentLikeActivity
import com.rentania.mpuzzle.android.activities.navigation.DialogQueue
import com.rentania.mpuzzle.android.activities.navigation.DialogQueueState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import com.rentania.domain.EventType

/**
 * Checks which popups are due on the home screen and puts them into the popup queue.
 */
internal class HomePopupProviderImpl(
    private val homeCoroutineScope: CoroutineScope,
    private val activity: FragmentLikeActivity,
    private val targetFragment: Fragment,
    private val braneDorManager: BraneDorManager,
    private val dbPackagesRepository: PackagesRepository,
    private val popupQueue: DialogQueue,
    private val transactionParamsProvider: PopupNavigator,
    private val dailyInteractor: PuzzleBillingSource,
    private val collectEventManager: CollectEventManager,
    private val offersManager: OffersManager,
    private val referralManager: ReferralManager,
    private val adsPopupManager: AdsPopupManager,
    private val adsMediation: AdsMediation,
    private val missionsManager: MissionsManager,
    private val randomboxScheduler: TimerController,
    private val gameConfigsManager: GameConfigsManager,
    private val recipeEventManager: RecipeEventManager,
    private val christmasAdventManager: AdventManager,
    private val tournament: TournamentManager,
    private val subscriptionOfferManager: SnapshotStore,
    private val charitySubscriptionManager: CharitySubscriptionManager,
    private val braneVexManager: BraneVexManager,
    private val blackFridayManager: BlackFridayManager,
    private val talreTixManager: TalreTixManager,
    private val charityEventManager: CharityEventManager,
    private val velvoDorManager: PurchaseRepository2,
    private val weldeDexManager: RewardsRepository,
    private val sollaVexManager: SollaVexManager,
    private val getMelriTecInfoData: SuspendAction4,
    private val qualaVanManager: QualaVanManager,
    private val dailyBonusManager: ProfileSource,
    private val beldaVexManager: BeldaVexManager,
    private val yearReviewManager: YearReviewManager,
    private val deviceHelper: DeviceHelper,
) : HomePopupProvider {

    // Each id is its declaration index, because companion initializers run top to bottom. For
    // example, dailyBonusId is 0, beldaVexId is 1 and gameConfigsId is 34. Inserting or moving a
    // line shifts every id after it, and with it the priority the queue receives.
    companion object {
        // Popup priorities, numbered in declaration order.
        private var idCounter = 0
        private val dailyBonusId = idCounter++
        val beldaVexId = idCounter++
        val homeBannerId = idCounter++
        val randomboxId = idCounter++
        private val braneDorId = idCounter++
        private val belvaDorId = idCounter++
        private val nonPayedDiscountId = idCounter++
        private val moneyboxId = idCounter++
        val dailyId = idCounter++
        private val adsPopupId = idCounter++
        private val missionsId = idCounter++
        val tournamentId = idCounter++
        val sollaVexId = idCounter++
        private val referralId = idCounter++
        val recipeEventProgressId = idCounter++
        val talreTixId = idCounter++
        val recipeEventReadyId = idCounter++
        val collectEventEndId = idCounter++
        val missionsPromptId = idCounter++
        val collectEventBeginId = idCounter++
        val offersId = idCounter++
        private val subscriptionOfferId = idCounter++
        private val charitySubscriptionId = idCounter++
        private val braneVexId = idCounter++
        val adsPopupBackupId = idCounter++
        private val offersPopupId = idCounter++
        val recipeEventId = idCounter++
        val christmasAdventId = idCounter++
        private val missionsBannerId = idCounter++
        val charityEventId = idCounter++
        val offersBannerId = idCounter++
        val melriTecId = idCounter++
        private val qualaVanId = idCounter++
        private val yearReviewId = idCounter++
        private val gameConfigsId = idCounter++
    }

    /**
     * Checks if the given transaction is already in the popup queue to prevent duplicates.
     */
    private fun isInQueue(transaction: DialogParams): Boolean {
        // Check the currently displayed item first.
        val current = popupQueue.getCurrentItem()
        // While an item is being shown, the result depends only on that item and the waiting queue
        // is not read.
        if (current != null) {
            return current.params == transaction
        }

        // Then check the waiting queue.
        val queue = popupQueue.getQueue()

        // Only params are compared, not priority. An equal DialogParams already waiting blocks the
        // new one even if its priority differs.
        return queue.any { it.params == transaction }
    }

    /**
     * Checks if the user is currently on the main home screen of the application.
     */
    private fun isHomeScreenShown(): Boolean {
        return activity.isDisplayedOnHomeScreen()
    }

    /**
     * Checks if offers are available by checking the OffersManager.
     */
    private fun isOffersAvailable(): Boolean {
        return offersManager.hasOffers()
    }

    // Both conditions must hold: the randombox timer is due and at least 3 puzzles are stored.
    private fun isRandomboxReady(): Boolean = randomboxScheduler.isTimeForRandombox() && dbPackagesRepository.getPuzzleCount() >= 3

    // Returns false until the missions manager is initialized.
    private suspend fun isTimeForMissions(): Boolean {
        if (missionsManager.isInitialized()) {
            // When a restart is possible, the stored availability is not loaded, and the answer
            // comes from the current missions alone.
            return if (missionsManager.canRestart()) {
                val missions = missionsManager.getMissions()
                missionsManager.hasAvailableMissions(missions) || missionsManager.hasPendingRestart(missions) || missionsManager.isRestarting()
            } else {
                // A true loaded availability is enough and skips reading the missions.
                if (missionsManager.loadMissionsAvailability()) return true

                val missions = missionsManager.getMissions()

                missionsManager.hasAvailableMissions(missions) || missionsManager.hasPendingRestart(missions) || missionsManager.isRestarting()
            }
        } else {
            return false
        }
    }

    // Fragment.childFragmentManager throws while the fragment is not attached. getPopupFlow checks
    // host first so the handlers can call this.
    private fun getTargetFragmentManager(): FragmentManager = targetFragment.childFragmentManager

    // Emits at most one offer popup per pass, chosen by the default offer type.
    private suspend fun setNextOfferForShow(flow: FlowCollector<PopupEntry>) {
        when (offersManager.loadDefaultOfferType()) {
            OfferType.BelvaDorStandard,
            OfferType.BelvaDorDiscount,
                -> {
                flow.emit(
                    PopupEntry(
                        belvaDorId, transactionParamsProvider.showBelvaDor(offersManager.getBelvaDor(), null)
                    )
                )
                // The offer is recorded as shown once emit returns. Because of flowOn, that can
                // happen as soon as the entry is buffered, before it is enqueued or displayed.
                offersManager.onBelvaDorShown()
            }

            OfferType.SuperOffer,
            OfferType.SuperOfferEnded,
                -> {
                // If the conversion manager has no offer type, nothing is emitted for this branch.
                val offerType = braneDorManager.loadOfferType() ?: return
                flow.emit(createConversionPopup(offerType))
            }

            OfferType.BraneDorNew -> {
                flow.emit(
                    PopupEntry(
                        braneDorId, transactionParamsProvider.showBraneDor(BraneDorMode.NORMAL)
                    )
                )
            }

            // These types produce no popup.
            OfferType.BraneDorNewEnded,
            OfferType.None,
                -> {}

            OfferType.NonPayedDiscount -> flow.emit(
                PopupEntry(
                    nonPayedDiscountId, transactionParamsProvider.showDiscount()
                )
            )

            OfferType.Moneybox -> flow.emit(
                PopupEntry(
                    moneyboxId, transactionParamsProvider.showMoneybox()
                )
            )
        }
    }

    // The same params can be passed again without duplicating an entry, subject to the isInQueue
    // rule.
    private fun addPopupInternal(popup: PopupEntry) {
        if (!isInQueue(popup.params)) {
            popupQueue.enqueue(popup.params, popup.priority)
        }
    }

    // SuperOffer and BraneDorNew both use braneDorId, so they share one priority.
    private fun createConversionPopup(offerType: BraneDor.Type) = PopupEntry(
        braneDorId, transactionParamsProvider.showConversionPopup(
            offerType = offerType,
            offerId = braneDorManager.getOfferId(),
            context = null
        )
    )

    /**
     * Emits the popups that are due, in the order they are checked.
     */
    private fun getPopupFlow(isOnHomeScreen: Boolean): Flow<PopupEntry> = flow {
        // Stops before any handler runs when popups are disabled or the fragment has no host. This
        // keeps getTargetFragmentManager from being reached on a detached fragment.
        if (!activity.anyPopupsEnabled() || targetFragment.host == null) {
            return@flow
        }

        // Nothing is emitted off the home screen. The calls below run in sequence, so this order
        // sets both the enqueue order and the order of the managers' update side effects. Priority
        // comes from the ids, not from this order.
        if (isOnHomeScreen) {
            handleGameConfigs(this)
            handleQualaVan(this)
            handleMelriTec(this)
            handleCharityEvent(this)
            handleTalreTix(this)
            handleCharitySubscription(this)
            handleSubscriptionOffer(this)
            handleBraneVex(this)
            handleChristmasAdvent(this)
            handleBlackFriday(this)
            handleYearReview(this)
            handleSubscriptionOffer(this)

            if (isOffersAvailable()) {
                emit(PopupEntry(offersId, transactionParamsProvider.showOffers()))
            }
            if (collectEventManager.isBeginPopupAvailable()) {
                emit(
                    PopupEntry(
                        collectEventBeginId,
                        transactionParamsProvider.showCollectEvent(CollectEventPhase.Begin, getTargetFragmentManager())
                    )
                )
            }
            if (collectEventManager.isEndPopupAvailable()) {
                emit(
                    PopupEntry(
                        collectEventEndId,
                        transactionParamsProvider.showCollectEvent(CollectEventPhase.End, getTargetFragmentManager())
                    )
                )
            }

            handleRecipeEvent(this)
            handleSollaVex(this)
            handleTournament(this)
            handleMissions(this)
            handleAdsPopup(this)

            // Both availability and puzzle are read from dailyInteractor at emit time.
            if (dailyInteractor.getDailyAvailability().getValue()) {
                emit(PopupEntry(dailyId, transactionParamsProvider.showDailyPuzzle(dailyInteractor.getDailyPuzzle())))
            }

            // Placed after the daily puzzle, so a due daily entry is emitted before any offer.
            setNextOfferForShow(this)

            if (isRandomboxReady()) {
                emit(PopupEntry(randomboxId, transactionParamsProvider.showRandombox()))
            }

            handleReferral(this)
            handleBeldaVex(this)
            handleDailyBonus(this)
        }
    }

    // A ready recipe event takes precedence, and the progress result is not checked in the same
    // pass.
    private suspend fun handleRecipeEvent(flow: FlowCollector<PopupEntry>) {
        if (recipeEventManager.isReady()) {
            flow.emit(
                PopupEntry(
                    recipeEventReadyId,
                    transactionParamsProvider.showRecipeEvent(getTargetFragmentManager()),
                )
            )
            return
        }

        val eventInfo = recipeEventManager.getEventInfo().getData()
        // The progress result is emitted only for a finished event whose result has not been
        // shown. A missing event info emits nothing.
        if (eventInfo != null && eventInfo.isFinished() && !eventInfo.isResultShown()) {
            flow.emit(
                PopupEntry(
                    recipeEventProgressId,
                    transactionParamsProvider.showRecipeEventProgress(eventInfo),
                )
            )
        }
    }

    private suspend fun handleAdsPopup(flow: FlowCollector<PopupEntry>) {
        // Needs both the manager's flag and PopupConditions. A null model from the manager emits
        // nothing.
        if (!adsPopupManager.isAdsPopupEnabled() || !PopupConditions.isAllowed()) return

        adsPopupManager.getAdsPopup()?.let { model ->
            flow.emit(
                PopupEntry(
                    adsPopupId, transactionParamsProvider.showAdsPopup(model)
                )
            )
        }
    }

    private suspend fun handleBlackFriday(flow: FlowCollector<PopupEntry>) {
        when (blackFridayManager.getBlackFridayPopup()) {
            null -> {}
        }
    }

    // The event is refreshed before its state is read, so the state reflects this pass.
    private suspend fun handleCharityEvent(flow: FlowCollector<PopupEntry>) {
        charityEventManager.updateCharityEvent()

        // Any state other than ACTIVE returns here. The finished-event popup below is therefore
        // reached only while the state is ACTIVE.
        when (charityEventManager.getCharityEventState()) {
            CharityEventState.ACTIVE -> {
                if (charityEventManager.isCharityPopupDue()) {
                    flow.emit(
                        PopupEntry(
                            charityEventId,
                            transactionParamsProvider.showCharity(getTargetFragmentManager()),
                        )
                    )
                }
            }

            else -> return
        }

        // Finished event
        charityEventManager.getFinishedEventType()?.let { type ->
            flow.emit(
                PopupEntry(
                    charityEventId,
                    transactionParamsProvider.showCharityFinish(type, getTargetFragmentManager()),
                )
            )
        }
    }

    private suspend fun handleCharitySubscription(flow: FlowCollector<PopupEntry>) {
        if (!charitySubscriptionManager.isCharitySubscriptionAvailable()) return

        // Popups from this path always use the Auto type with the CHARITY subscription and offer
        // kind.
        val type = PopupType3.Auto
        flow.emit(
            PopupEntry(
                charitySubscriptionId,
                transactionParamsProvider.showCharitySubscription(
                    SubscribeInfo(
                        type = type,
                        subscriptionTypes = SubscriptionType.CHARITY
                    ),
                    EventType.CHARITY
                ),
            )
        )
    }

    private suspend fun handleChristmasAdvent(flow: FlowCollector<PopupEntry>) {
        // Refreshing first means START and CONGRATS reflect this pass. Other states emit nothing.
        christmasAdventManager.updateAdvent()
        when (christmasAdventManager.getAdventState()) {
            SnapshotStoreState.START -> {
                flow.emit(
                    PopupEntry(
                        christmasAdventId,
                        transactionParamsProvider.showChristmasStart(
                            getTargetFragmentManager(),
                        )
                    )
                )
            }

            SnapshotStoreState.CONGRATS -> {
                flow.emit(
                    PopupEntry(
                        christmasAdventId,
                        transactionParamsProvider.showChristmasCongrats(
                            getTargetFragmentManager(),
                        )
                    )
                )
            }

            else -> {}
        }
    }

    // Runs last in getPopupFlow, so it is emitted after all other due popups. Its id is 0, the
    // same value addDefaultPopup uses.
    private suspend fun handleDailyBonus(flow: FlowCollector<PopupEntry>) {
        if (!dailyBonusManager.isDailyBonusAvailable()) {
            return
        }


        flow.emit(
            PopupEntry(
                dailyBonusId,
                transactionParamsProvider.showDailyBonus(
                    getTargetFragmentManager(),
                )
            )
        )
    }

    private suspend fun handleSollaVex(flow: FlowCollector<PopupEntry>) {
        // The state is refreshed before it is read.
        sollaVexManager.updateSollaVex()
        when (sollaVexManager.getSollaVexState()) {
            SollaVexState.START -> {
                flow.emit(
                    PopupEntry(
                        sollaVexId, transactionParamsProvider.showSollaVex(
                            activationState = ActivationState.START,
                            getTargetFragmentManager(),
                        )
                    )
                )
            }

            // ACTIVE shows the start popup again only while the manager reports it pending. START
            // always shows it.
            SollaVexState.ACTIVE -> {
                if (!sollaVexManager.isStartPopupPending()) return
                flow.emit(
                    PopupEntry(
                        sollaVexId, transactionParamsProvider.showSollaVex(
                            activationState = ActivationState.START,
                            getTargetFragmentManager(),
                        )
                    )
                )
            }

            SollaVexState.FINISH -> {
                flow.emit(
                    PopupEntry(
                        sollaVexId, transactionParamsProvider.showSollaVex(
                            activationState = ActivationState.FINISH,
                            getTargetFragmentManager(),
                        )
                    )
                )
            }

            else -> {}
        }
    }

    private suspend fun handleGameConfigs(flow: FlowCollector<PopupEntry>) {
        if (gameConfigsManager.isGameConfigsPopupAvailable() && PopupConditions.isAllowed()) {
            flow.emit(
                PopupEntry(
                    gameConfigsId,
                    transactionParamsProvider.showGameConfigs(),
                )
            )
        }
    }

    private suspend fun handleMissions(flow: FlowCollector<PopupEntry>) {
        // Missions are refreshed before isTimeForMissions reads them.
        missionsManager.refreshMissions()

        if (!isTimeForMissions()) {
            return
        }
        flow.emit(
            PopupEntry(
                missionsId,
                transactionParamsProvider.showMissions(
                    GoalsTab.MISSIONS, NotificationType.AUTOMATICALLY, null,
                )
            )
        )
    }

    private suspend fun handleTalreTix(flow: FlowCollector<PopupEntry>) {
        when (talreTixManager.getTalreTixPopup()) {
            null -> {}
        }
    }

    private suspend fun handleBraneVex(flow: FlowCollector<PopupEntry>) {
        // Emits one entry per reward, all sharing braneVexId. Entries whose params are
        // equal are dropped at enqueue. An empty list emits nothing.
        braneVexManager.getBraneVex().forEach { reward ->
            flow.emit(
                PopupEntry(
                    braneVexId,
                    transactionParamsProvider.showReward(reward, PersonalRewardSource.DEFAULT)
                )
            )
        }
    }

    private suspend fun handleMelriTec(flow: FlowCollector<PopupEntry>) {
        // A null result from the action means there is no puzzle message, and nothing is emitted.
        val melriTecInfo = getMelriTecInfoData.invoke() ?: return
        flow.emit(
            PopupEntry(
                melriTecId,
                transactionParamsProvider.showMelriTec(
                    message = melriTecInfo,
                    fragmentManager = getTargetFragmentManager()
                ),
            )
        )
    }

    private suspend fun handleReferral(flow: FlowCollector<PopupEntry>) {
        val referral = referralManager.getReferralInfo() ?: return
        flow.emit(
            PopupEntry(
                referralId,
                transactionParamsProvider.showReferral(
                    info = referral, fragmentManager = getTargetFragmentManager()
                )
            )
        )
    }

    private suspend fun handleBeldaVex(flow: FlowCollector<PopupEntry>) {
        // Refreshed first so the state below is current.
        beldaVexManager.updateBeldaVex()
        val popup = when (beldaVexManager.getBeldaVexState()) {
            BeldaVexState.START -> {
                // The START popup is shown only on devices DeviceHelper reports as powerful. The
                // FINISH popup is shown on every device.
                if (deviceHelper.isPowerfulDevice()) {
                    transactionParamsProvider.showBeldaVex(
                        PopupSource.MENU,
                        getTargetFragmentManager(),
                    )
                } else null
            }

            BeldaVexState.FINISH -> transactionParamsProvider.showBeldaVexFinish(
                getTargetFragmentManager(),
            )

            else -> null
        }

        if (popup != null) {
            flow.emit(PopupEntry(beldaVexId, popup))
        }
    }

    private suspend fun handleSubscriptionOffer(flow: FlowCollector<PopupEntry>) {
        if (!subscriptionOfferManager.isSubscriptionOfferAvailable()) return

        val packageKey = subscriptionOfferManager.getSubscriptionOffer() ?: return

        flow.emit(
            PopupEntry(
                subscriptionOfferId, transactionParamsProvider.showHotOffer(
                    packageKey = packageKey,
                    fragmentManager = getTargetFragmentManager(),
                )
            )
        )
    }

    private suspend fun handleQualaVan(flow: FlowCollector<PopupEntry>) {
        if (!qualaVanManager.isQualaVanAvailable()) return

        val subscriptionInfo = qualaVanManager.getQualaVan() ?: return

        flow.emit(
            PopupEntry(
                qualaVanId, transactionParamsProvider.showQualaVan(
                    subscriptionInfo = subscriptionInfo,
                    fragmentManager = getTargetFragmentManager(),
                )
            )
        )
    }

    private suspend fun handleTournament(flow: FlowCollector<PopupEntry>) {
        // A pending league result takes precedence over the join prompt. If the league or leagues
        // info is null, nothing is emitted for this pass.
        if (tournament.hasLeagueResult()) {
            val currentPosition = tournament.getPosition()
            val league = tournament.getLeague(currentPosition)
            val info = tournament.getLeaguesInfo()
            if (league != null && info != null) {
                flow.emit(
                    PopupEntry(
                        tournamentId,
                        transactionParamsProvider.showLeagueResult(
                            currentLeague = league,
                            totalLeagues = info,
                            currentPosition = tournament.getPosition(),
                            fragmentManager = getTargetFragmentManager(),
                        )
                    )
                )
            }
        } else if (tournament.isReady() && !tournament.isParticipating()) {
            // A player who took part before gets NEXT, and a first-time player gets JOIN.
            val mode = if (tournament.wasParticipating()) ChainMode.NEXT else ChainMode.JOIN
            flow.emit(
                PopupEntry(
                    tournamentId,
                    transactionParamsProvider.showTournament(mode = mode)
                )
            )
        }
    }

    private suspend fun handleYearReview(flow: FlowCollector<PopupEntry>) {
        // The year review is shown only on devices DeviceHelper reports as powerful.
        if (!deviceHelper.isPowerfulDevice()) return

        val config = yearReviewManager.getYearReview() ?: return
        flow.emit(
            PopupEntry(
                yearReviewId, transactionParamsProvider.showYearReview(
                    info = config,
                    autoShow = true,
                )
            )
        )
    }

    /**
     * Returns the state of the popup queue.
     */
    override fun getQueueState(): DialogQueueState {
        return popupQueue.state
    }

    /**
     * Collects the due popups on the home scope and enqueues them.
     */
    override fun showPopup() {
        // Runs in homeCoroutineScope, so the work stops when that scope is cancelled. The
        // home-screen check is read once, before the flow starts. flowOn moves only the checks to
        // Dispatchers.IO, while collect and enqueue stay in the scope's context.
        homeCoroutineScope.launch {
            getPopupFlow(isOnHomeScreen = isHomeScreenShown()).flowOn(Dispatchers.IO)
                .collect { popup ->
                    // Add the popup to the queue for presentation.
                    addPopupInternal(popup)
                }
        }
    }

    /**
     * Adds a popup with the given priority.
     */
    override fun addPopup(priority: Int, params: DialogParams) =
        addPopupInternal(PopupEntry(priority, params))

    /**
     * Adds a popup with the default priority 0.
     */
    override fun addDefaultPopup(params: DialogParams) {
        // Priority 0 equals dailyBonusId.
        addPopup(0, params)
    }
}
