/*
 * Decides which popups the home screen should show and adds them to PopupQueue, each with a
 * priority. showPopup launches a coroutine in the home scope that collects getPopupFlow. The flow
 * runs a fixed series of checks against the feature managers on Dispatchers.IO. Each due popup
 * becomes a PopupEntry built from a DialogNavigator factory call, and the collector enqueues it
 * unless an equal DialogRequest is already showing or waiting. Priorities come from the companion
 * ids, so they do not depend on the order the checks emit in. showDialog lets other code enqueue a
 * request through the same duplicate check.
 */
package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.api.model.legacy.configs.GameConfigsManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.advent2.AdventManager
import app.device.DeviceInfo
import app.rewards.BraneVexRepository
import com.evrito.feature.beldavex.domain.BeldaVexManager
import com.evrito.feature.dailybonus.domain.DailyBonusRepository
import com.evrito.feature.melritec.domain.GetMelriTecData
import com.evrito.feature.offerssystem.domain.OffersManager
import com.evrito.feature.offerssystem.domain.conversion.BraneDorManager
import com.evrito.feature.qualavan.domain.QualaVanManager
import com.evrito.feature.sollavex.domain.SollaVexController
import com.evrito.feature.talretix.domain.TalreTixManager
import com.evrito.feature.velvodor.domain.PackGiftInteractor
import com.evrito.feature.weldedex.domain.WeldeDexRepository
import com.rentania.domain.CharityEventManager
import com.rentania.domain.StartupManager
import com.rentania.mpuzzle.android.activities.MainActivity
import com.rentania.mpuzzle.android.activities.navigation.DialogNavigator
import com.rentania.mpuzzle.android.activities.navigation.DialogRequest
import com.rentania.mpuzzle.android.activities.navigation.PopupQueue
import com.rentania.mpuzzle.android.blackfriday.BlackFridayManager
import com.rentania.mpuzzle.android.collectevent.core.CollectEventManager
import com.rentania.mpuzzle.android.game.fragments.dialog.ads.AdsPopupManager
import com.rentania.mpuzzle.android.game.fragments.packageselector.PopupDialogHost
import com.rentania.mpuzzle.android.game.fragments.packageselector.RandomboxController
import com.rentania.mpuzzle.android.interactor.DailyInteractor
import com.rentania.mpuzzle.android.missions.MissionManager
import com.rentania.mpuzzle.android.offers.subscription.SubscriptionOfferManager
import com.rentania.mpuzzle.android.recipeevent.RecipeEventService
import com.rentania.mpuzzle.android.referral.ReferralManager
import com.rentania.mpuzzle.android.tournament.TournamentManager
import com.rentania.mpuzzle.database.SocialPuzzleStore
import com.rentania.utils.ad.provider.AdProvider
import com.rentania.mpuzzle.android.activities.navigation.DialogQueueState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import com.rentania.domain.EventType
import app.analytics.AdPlacement
import app.advent2.AdventState
import app.goals.GoalsFromLocation
import app.goals.GoalsTab
import app.leaderboard.TournamentStartType
import app.offers.conversion.ConversionMode
import app.rewards.OfferType as AppOfferType
import com.evrito.feature.beldavex.data.BeldaVexState
import com.evrito.feature.sollavex.data.SollaVexPhase
import com.evrito.feature.sollavex.domain.SollaVexState
import com.rentania.domain.CharityState
import com.rentania.mpuzzle.android.game.fragments.dialog.collectevent.CollectEventState
import com.rentania.utils.analytics.PaywallSource
import com.rentania.utils.analytics.SubscribeSource
import com.rentania.utils.analytics.SubscriptionInfo
import offers2.OfferType
import app.store.StoreOffer

/**
 * Checks which popups are due on the home screen and puts them into the popup queue.
 */
internal class HomePopupProviderImpl(
    private val homeCoroutineScope: CoroutineScope,
    private val activity: MainActivity,
    private val targetFragment: Fragment,
    private val braneDorManager: BraneDorManager,
    private val dbPackagesRepository: SocialPuzzleStore,
    private val popupQueue: PopupQueue,
    private val transactionParamsProvider: DialogNavigator,
    private val dailyInteractor: DailyInteractor,
    private val collectEventManager: CollectEventManager,
    private val offersManager: OffersManager,
    private val referralManager: ReferralManager,
    private val adsPopupManager: AdsPopupManager,
    private val adsMediation: AdProvider,
    private val missionsManager: MissionManager,
    private val randomboxScheduler: RandomboxController,
    private val gameConfigsManager: GameConfigsManager,
    private val recipeEventManager: RecipeEventService,
    private val christmasAdventManager: AdventManager,
    private val tournament: TournamentManager,
    private val subscriptionOfferManager: SubscriptionOfferManager,
    private val charitySubscriptionManager: StartupManager,
    private val braneVexManager: BraneVexRepository,
    private val blackFridayManager: BlackFridayManager,
    private val talreTixManager: TalreTixManager,
    private val charityEventManager: CharityEventManager,
    private val velvoDorManager: PackGiftInteractor,
    private val weldeDexManager: WeldeDexRepository,
    private val sollaVexManager: SollaVexController,
    private val getMelriTecInfoData: GetMelriTecData,
    private val qualaVanManager: QualaVanManager,
    private val dailyBonusManager: DailyBonusRepository,
    private val beldaVexManager: BeldaVexManager,
    private val deviceHelper: DeviceInfo,
) : PopupDialogHost {

    // Each id is its declaration index, because companion initializers run top to bottom. For
    // example, dailyBonusId is 0, beldaVexId is 1 and gameConfigsId is 34. Inserting or moving a
    // line shifts every id after it, and with it the priority the queue receives.
    companion object {
        // Popup priorities, numbered in declaration order.
        private var idCounter = 0
        /**
         * These values are passed unchanged as the priority argument of popupQueue.add, so their
         * relative order is what the queue compares. The public ones can be read from outside the
         * class. Because dailyBonusId is 0, it shares its priority with the showDialog(params)
         * overload, which also uses 0.
         */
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
    private fun isInQueue(transaction: DialogRequest): Boolean {
        // Check the currently displayed item first.
        val current = popupQueue.getCurrentItem()
        // A match with the item being shown is enough; otherwise the waiting queue is read too.
        if (current != null && current.params == transaction) {
            // Equality here uses the DialogRequest equals method. Two requests built separately
            // for the same dialog match only if that method treats them as equal.
            return true
        }

        // Then check the waiting queue.
        val queue = popupQueue.getQueue()

        // For an empty waiting queue any returns false, so the request counts as new unless it
        // matched the item being shown.
        return queue.any { it.params == transaction }
    }

    /**
     * Checks if the user is currently on the main home screen of the application.
     */
    private fun isHomeScreenShown(): Boolean {
        // showPopup reads this once per call and passes the result into getPopupFlow. A screen
        // change while the checks are running does not stop that pass.
        return activity.isDisplayedOnHomeScreen()
    }

    /**
     * Checks if offers are available by checking the OffersManager.
     */
    private fun isOffersAvailable(): Boolean {
        // This single manager flag decides whether the offers popup, with offersId (20), is
        // emitted in a pass.
        return offersManager.isNoAdsAutoShowAvailable
    }

    // Both conditions must hold. For example, with the scheduler flag set but only 2 puzzles
    // stored, the randombox popup is skipped. The puzzle count is read only when the flag is true.
    private fun isRandomboxReady(): Boolean = randomboxScheduler.needShowCalriLor() && dbPackagesRepository.getPuzzlesCount() >= 3

    // This returns false while missions are not activated. handleMissions calls checkActivation
    // first, so isActivated reflects that refresh.
    private suspend fun isTimeForMissions(): Boolean {
        if (missionsManager.isActivated) {
            // In the restart case only the three mission checks decide, and the auto-show time is
            // not consulted.
            return if (missionsManager.haveMissionsForRestart()) {
                val missions = missionsManager.getMissions(true)
                // The || chain stops at the first true result. For example, when some mission is
                // completed, the manual-complete and progress checks are not run.
                missionsManager.haveCompletedMissions(missions) || missionsManager.haveReadyForManualCompleteMissions(missions) || missionsManager.haveMissionsWithProgressChange(missions)
            } else {
                // When auto-show time has come, this returns true before the mission list is
                // loaded at all.
                if (missionsManager.isTimeForAutoShow()) return true

                val missions = missionsManager.getMissions(true)

                missionsManager.haveCompletedMissions(missions) || missionsManager.haveReadyForManualCompleteMissions(missions) || missionsManager.haveMissionsWithProgressChange(missions)
            }
        } else {
            return false
        }
    }

    // Reading childFragmentManager on a fragment that is not attached throws
    // IllegalStateException. getPopupFlow checks targetFragment.host before any handler reaches
    // this.
    private fun getTargetFragmentManager(): FragmentManager = targetFragment.childFragmentManager

    // This emits at most one popup, chosen by belvaDorSystemState. The states covered here are
    // BelvaDor, SuperOffer, BraneDorNew, NonPayedDiscount and Moneybox, and the remaining two emit
    // nothing.
    private suspend fun setNextOfferForShow(flow: FlowCollector<PopupEntry>) {
        when (offersManager.belvaDorSystemState) {
            OfferType.BelvaDorStandard,
            OfferType.BelvaDorDiscount,
                -> {
                // belvaDorSystemState is read again inside this call, so the state passed to the
                // factory is a second read of the property.
                flow.emit(
                    PopupEntry(
                        belvaDorId, transactionParamsProvider.getBelvaDorPopup(offersManager.belvaDorSystemState, null)
                    )
                )
                // onBelvaDorAutoShow is called after emit returns. It runs even if
                // addPopupInternal later drops the entry as a duplicate.
                offersManager.onBelvaDorAutoShow()
            }

            OfferType.SuperOffer,
            OfferType.SuperOfferEnded,
                -> {
                // When the manager has no next offer, the method ends without a popup.
                val offerType = braneDorManager.getNextOffer() ?: return
                // createConversionPopup uses braneDorId (4), the same priority as the BraneDorNew
                // branch.
                flow.emit(createConversionPopup(offerType))
            }

            OfferType.BraneDorNew -> {
                // BraneDorNew always uses ConversionMode.NORMAL here.
                flow.emit(
                    PopupEntry(
                        braneDorId, transactionParamsProvider.getBraneDorNewPopup(ConversionMode.NORMAL)
                    )
                )
            }

            // These states produce no popup in this pass.
            OfferType.BraneDorNewEnded,
            OfferType.None,
                -> {}

            // The collection discount dialog is queued with nonPayedDiscountId (6).
            OfferType.NonPayedDiscount -> flow.emit(
                PopupEntry(
                    nonPayedDiscountId, transactionParamsProvider.getCollectionDiscountDialog()
                )
            )

            // The moneybox offer is queued with moneyboxId (7).
            OfferType.Moneybox -> flow.emit(
                PopupEntry(
                    moneyboxId, transactionParamsProvider.getMoneyboxOfferPopup()
                )
            )
        }
    }

    // This is the single path to popupQueue.add for both the flow and showDialog, so every enqueue
    // goes through the duplicate check.
    private fun addPopupInternal(popup: PopupEntry) {
        if (!isInQueue(popup.params)) {
            // The entry priority is passed as is. For example, a flow entry for the daily bonus
            // arrives with priority 0.
            popupQueue.add(popup.params, popup.priority)
        }
    }

    // SuperOffer and BraneDorNew both use braneDorId, so they share one priority.
    private fun createConversionPopup(offerType: StoreOffer.OfferType) = PopupEntry(
        braneDorId, transactionParamsProvider.getBraneDorPopup(
            offerType = offerType,
            offerSystemState = braneDorManager.conversationSystemOfferState,
            fromLocation = null
        )
    )

    /**
     * Emits the popups that are due, in the order they are checked.
     */
    private fun getPopupFlow(isOnHomeScreen: Boolean): Flow<PopupEntry> = flow {
        // If popups are disabled or the fragment has no host, the flow completes with no entries.
        // The host check also guards every later childFragmentManager read.
        if (!activity.anyPopupsEnabled() || targetFragment.host == null) {
            return@flow
        }

        // When the user is not on the home screen, nothing is emitted after the guard.
        if (isOnHomeScreen) {
            // Emission order follows the calls below, but queue order follows the ids. For
            // example, the force-update entry is emitted first with priority 34, and the daily
            // bonus is emitted last with priority 0.
            handleGameConfigs(this)
            handleQualaVan(this)
            // These handlers run one after another in the same coroutine, so a slow manager call
            // delays every check after it.
            handleMelriTec(this)
            handleCharityEvent(this)
            handleTalreTix(this)
            handleCharitySubscription(this)
            handleSubscriptionOffer(this)
            handleBraneVex(this)
            handleChristmasAdvent(this)
            // Each handler emits zero or more entries. The collector enqueues each entry as it
            // arrives rather than waiting for the whole pass.
            handleBlackFriday(this)

            if (isOffersAvailable()) {
                // The fragment manager is fetched at emit time and goes into the request the
                // factory builds.
                emit(PopupEntry(offersId, transactionParamsProvider.getVelnoNixPopup(getTargetFragmentManager())))
            }
            // The begin and end popups are checked independently, so both can be emitted in one
            // pass, with ids 19 and 17.
            if (collectEventManager.needShowStartPopup()) {
                emit(
                    PopupEntry(
                        collectEventBeginId,
                        transactionParamsProvider.getCollectionEventMainDialog(CollectEventState.Begin, getTargetFragmentManager())
                    )
                )
            }
            if (collectEventManager.needShowEndPopup()) {
                emit(
                    PopupEntry(
                        collectEventEndId,
                        transactionParamsProvider.getCollectionEventMainDialog(CollectEventState.End, getTargetFragmentManager())
                    )
                )
            }

            handleRecipeEvent(this)
            handleSollaVex(this)
            // Tournament entries use tournamentId (11) whether they show the result or the start
            // dialog.
            handleTournament(this)
            handleMissions(this)
            handleAdsPopup(this)

            // At most one conversion-offer popup comes from this step, chosen by the current offer
            // system state.
            setNextOfferForShow(this)

            if (isRandomboxReady()) {
                // This randombox popup uses randomboxId (3).
                emit(PopupEntry(randomboxId, transactionParamsProvider.getCalriLorDialog()))
            }

            handleReferral(this)
            handleBeldaVex(this)
            // The daily bonus check runs last in the flow but carries the lowest id, 0.
            handleDailyBonus(this)
        }
    }

    // The ready popup returns early, so the end dialog is not considered in the same pass.
    private suspend fun handleRecipeEvent(flow: FlowCollector<PopupEntry>) {
        if (recipeEventManager.isReady) {
            flow.emit(
                PopupEntry(
                    recipeEventReadyId,
                    transactionParamsProvider.getRecipeEventWelcomePopup(getTargetFragmentManager()),
                )
            )
            return
        }

        // getCurrentEventAsync is awaited only when the event is not in the ready state.
        val eventInfo = recipeEventManager.getCurrentEventAsync()
        // All three conditions are needed: an event exists, it has ended, and its end has not been
        // handled. A null event emits nothing.
        if (eventInfo != null && eventInfo.isEnd() && !eventInfo.isEndHandled) {
            flow.emit(
                PopupEntry(
                    recipeEventProgressId,
                    transactionParamsProvider.getRecipeEventEndDialog(eventInfo),
                )
            )
        }
    }

    // This handler runs after the missions check and before the offer selection in the same pass.
    private suspend fun handleAdsPopup(flow: FlowCollector<PopupEntry>) {
        // Needs both the manager's flag and popups enabled. A null model from the manager emits
        // nothing.
        if (!adsPopupManager.isAdsPopupNeedShow() || !activity.anyPopupsEnabled()) return

        adsPopupManager.getNextFeaturedPopupModel()?.let { model ->
            flow.emit(
                PopupEntry(
                    adsPopupId, transactionParamsProvider.getAdsPopupDialog(model)
                )
            )
        }
    }

    private suspend fun handleBlackFriday(flow: FlowCollector<PopupEntry>) {
        when (blackFridayManager.getOffer()) {
            null -> {}
            else -> {}
        }
    }

    private suspend fun handleCharityEvent(flow: FlowCollector<PopupEntry>) {
        // checkState is awaited before getState, so the state read below comes after the refresh
        // in this pass.
        charityEventManager.checkState()

        // Any state other than ACTIVE returns here with no popup.
        when (charityEventManager.getState()) {
            CharityState.ACTIVE -> {
                // In ACTIVE the progress popup is emitted only when needAutoShow is true. The
                // congrats check below still runs either way.
                if (charityEventManager.needAutoShow()) {
                    flow.emit(
                        PopupEntry(
                            charityEventId,
                            transactionParamsProvider.getCharityEventProgress(getTargetFragmentManager()),
                        )
                    )
                }
            }

            else -> return
        }

        // Finished event
        charityEventManager.getCongratsPackage()?.let { type ->
            flow.emit(
                PopupEntry(
                    charityEventId,
                    transactionParamsProvider.getCharityEventCongrats(type, getTargetFragmentManager()),
                )
            )
        }
    }

    private suspend fun handleCharitySubscription(flow: FlowCollector<PopupEntry>) {
        // Without the startup manager's charity timing flag, nothing is emitted.
        if (!charitySubscriptionManager.isTimeForCharitySubscription()) return

        // This popup always comes from the automatic paywall source with the CHARITY subscribe
        // source and event type.
        val type = PaywallSource.Auto
        flow.emit(
            PopupEntry(
                charitySubscriptionId,
                transactionParamsProvider.getSubscribeFullscreenDialog(
                    SubscriptionInfo(
                        subscribeFromLocation = type,
                        subscriptionType = SubscribeSource.CHARITY
                    ),
                    EventType.CHARITY
                ),
            )
        )
    }

    // Only START and CONGRATS emit, and both use christmasAdventId (27). checkState runs before
    // getState as in the other state-based handlers.
    private suspend fun handleChristmasAdvent(flow: FlowCollector<PopupEntry>) {
        christmasAdventManager.checkState()
        when (christmasAdventManager.getState()) {
            AdventState.START -> {
                flow.emit(
                    PopupEntry(
                        christmasAdventId,
                        transactionParamsProvider.getChristmasAdventStart(
                            getTargetFragmentManager(),
                        )
                    )
                )
            }

            AdventState.CONGRATS -> {
                flow.emit(
                    PopupEntry(
                        christmasAdventId,
                        transactionParamsProvider.getChristmasAdventCongrats(
                            getTargetFragmentManager(),
                        )
                    )
                )
            }

            else -> {}
        }
    }

    private suspend fun handleDailyBonus(flow: FlowCollector<PopupEntry>) {
        // Without needDailyBonus, no entry is emitted in this pass.
        if (!dailyBonusManager.needDailyBonus()) {
            return
        }


        // The daily bonus popup uses dailyBonusId (0).
        flow.emit(
            PopupEntry(
                dailyBonusId,
                transactionParamsProvider.getDailyBonusMain(
                    getTargetFragmentManager(),
                )
            )
        )
    }

    // START always emits the START phase. ACTIVE emits the START phase again only when
    // isTimeToShowStartAgain allows it. FINISH emits the FINISH phase. Other states emit nothing,
    // and all entries share sollaVexId (12).
    private suspend fun handleSollaVex(flow: FlowCollector<PopupEntry>) {
        sollaVexManager.checkState()
        when (sollaVexManager.getState()) {
            SollaVexState.START -> {
                flow.emit(
                    PopupEntry(
                        sollaVexId, transactionParamsProvider.getSollaVexAction(
                            action = SollaVexPhase.START,
                            getTargetFragmentManager(),
                        )
                    )
                )
            }

            SollaVexState.ACTIVE -> {
                // In ACTIVE with the re-show timer not due, the handler returns without emitting.
                if (!sollaVexManager.isTimeToShowStartAgain()) return
                flow.emit(
                    PopupEntry(
                        sollaVexId, transactionParamsProvider.getSollaVexAction(
                            action = SollaVexPhase.START,
                            getTargetFragmentManager(),
                        )
                    )
                )
            }

            SollaVexState.FINISH -> {
                flow.emit(
                    PopupEntry(
                        sollaVexId, transactionParamsProvider.getSollaVexAction(
                            action = SollaVexPhase.FINISH,
                            getTargetFragmentManager(),
                        )
                    )
                )
            }

            else -> {}
        }
    }

    private suspend fun handleGameConfigs(flow: FlowCollector<PopupEntry>) {
        // Popups being enabled is checked again here, beyond the guard at the start of the flow.
        if (gameConfigsManager.isForceUpdateRequired() && activity.anyPopupsEnabled()) {
            // The force-update dialog uses gameConfigsId (34), the last id declared.
            flow.emit(
                PopupEntry(
                    gameConfigsId,
                    transactionParamsProvider.getForceUpdateDialog(),
                )
            )
        }
    }

    private suspend fun handleMissions(flow: FlowCollector<PopupEntry>) {
        // checkActivation must run before isTimeForMissions, which reads isActivated first.
        missionsManager.checkActivation()

        if (!isTimeForMissions()) {
            return
        }
        // Missions open on the MISSIONS tab with the AUTOMATICALLY location and a null third
        // argument.
        flow.emit(
            PopupEntry(
                missionsId,
                transactionParamsProvider.getGoalsPopup(
                    GoalsTab.MISSIONS, GoalsFromLocation.AUTOMATICALLY, null,
                )
            )
        )
    }

    private suspend fun handleTalreTix(flow: FlowCollector<PopupEntry>) {
        when (talreTixManager.getOffer()) {
            null -> {}
            else -> {}
        }
    }

    private suspend fun handleBraneVex(flow: FlowCollector<PopupEntry>) {
        // Emits one entry per reward, all sharing braneVexId. Entries whose params are
        // equal are dropped at enqueue. An empty list emits nothing.
        braneVexManager.getBraneVexForShown().forEach { reward ->
            flow.emit(
                PopupEntry(
                    braneVexId,
                    transactionParamsProvider.getBraneVexDialog(reward, AppOfferType.DEFAULT)
                )
            )
        }
    }

    private suspend fun handleMelriTec(flow: FlowCollector<PopupEntry>) {
        // A null result from the use case skips the popup.
        val melriTecInfo = getMelriTecInfoData.invoke() ?: return
        flow.emit(
            PopupEntry(
                melriTecId,
                transactionParamsProvider.getMelriTecInfo(
                    data = melriTecInfo,
                    fragmentManager = getTargetFragmentManager()
                ),
            )
        )
    }

    private suspend fun handleReferral(flow: FlowCollector<PopupEntry>) {
        // When the manager returns no referral data, no popup is emitted.
        val referral = referralManager.referralPopupDataForShow() ?: return
        flow.emit(
            PopupEntry(
                referralId,
                transactionParamsProvider.getReferralPopup(
                    referralPopupData = referral, fragmentManager = getTargetFragmentManager()
                )
            )
        )
    }

    private suspend fun handleBeldaVex(flow: FlowCollector<PopupEntry>) {
        // checkState runs before getState, as in the other state-based handlers. States other than
        // START and FINISH yield null.
        beldaVexManager.checkState()
        val popup = when (beldaVexManager.getState()) {
            BeldaVexState.START -> {
                // The START popup is shown only while the device is online, as in the game screen.
                // The FINISH popup is shown on every device.
                if (deviceHelper.isInternetAvailable()) {
                    transactionParamsProvider.getBeldaVexStart(
                        AdPlacement.MENU,
                        getTargetFragmentManager(),
                    )
                } else null
            }

            BeldaVexState.FINISH -> transactionParamsProvider.getBeldaVexFinish(
                getTargetFragmentManager(),
            )

            else -> null
        }

        if (popup != null) {
            // Both START and FINISH use beldaVexId (1). The null check covers START while offline
            // and the other states.
            flow.emit(PopupEntry(beldaVexId, popup))
        }
    }

    private suspend fun handleSubscriptionOffer(flow: FlowCollector<PopupEntry>) {
        // Two gates apply in order: the daily permission first, then a non-null offer from
        // requestOffer. requestOffer is not called on a day the popup is not allowed.
        if (!subscriptionOfferManager.canShowOfferPopupToday()) return

        val packageKey = subscriptionOfferManager.requestOffer() ?: return

        flow.emit(
            PopupEntry(
                subscriptionOfferId, transactionParamsProvider.getSubscriptionOffer(
                    offer = packageKey,
                    fragmentManager = getTargetFragmentManager(),
                )
            )
        )
    }

    private suspend fun handleQualaVan(flow: FlowCollector<PopupEntry>) {
        // requestOffer-style gating again: isAvailable must be true, and getOffer must return
        // non-null.
        if (!qualaVanManager.isAvailable()) return

        val subscriptionInfo = qualaVanManager.getOffer() ?: return

        flow.emit(
            PopupEntry(
                qualaVanId, transactionParamsProvider.getQualaVanOffer(
                    offer = subscriptionInfo,
                    fragmentManager = getTargetFragmentManager(),
                )
            )
        )
    }

    private suspend fun handleTournament(flow: FlowCollector<PopupEntry>) {
        // A finished tournament takes this branch only. The start dialog is never considered in
        // the same pass.
        if (tournament.isFinished) {
            val currentPosition = tournament.position
            val league = tournament.league
            val info = tournament.getResult(currentPosition)
            // A missing league or result type skips the result dialog. The position is read again
            // for the dialog.
            if (league != null && info != null) {
                flow.emit(
                    PopupEntry(
                        tournamentId,
                        transactionParamsProvider.getTournamentResultDialog(
                            resultType = info,
                            league = league,
                            position = tournament.position,
                            fragmentManager = getTargetFragmentManager(),
                        )
                    )
                )
            }
        } else if (tournament.isReady && !tournament.isStartShown) {
            // A user who already joined gets the NEXT start type, and anyone else gets JOIN.
            val mode = if (tournament.isJoined) TournamentStartType.NEXT else TournamentStartType.JOIN
            flow.emit(
                PopupEntry(
                    tournamentId,
                    transactionParamsProvider.getTournamentStartDialog(type = mode)
                )
            )
        }
    }

    /**
     * Returns the state of the popup queue.
     */
    override fun getPopupQueueState(): DialogQueueState {
        // This delegates to the queue's own state.
        return popupQueue.getState()
    }

    /**
     * Collects the due popups on the home scope and enqueues them.
     */
    override fun showPopup() {
        // Runs in homeCoroutineScope, so the work stops when that scope is cancelled. The
        // home-screen check is read once, before the flow starts. flowOn moves only the checks to
        // Dispatchers.IO, while collect and enqueue stay in the scope's context.
        homeCoroutineScope.launch {
            // Each call launches a separate coroutine, and an earlier pass is not cancelled.
            // Entries from overlapping passes are filtered only by isInQueue, using params
            // equality.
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
    override fun showDialog(priority: Int, params: DialogRequest) =
        addPopupInternal(PopupEntry(priority, params))

    /**
     * Adds a popup with the default priority 0.
     */
    override fun showDialog(params: DialogRequest) {
        // The fixed priority 0 is the same value as dailyBonusId.
        showDialog(0, params)
    }
}

/** One due popup: the queue priority and the dialog to show. */
private class PopupEntry(val priority: Int, val params: DialogRequest)
