package com.jaldavo.sdk.internal

import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers

class GamePresenter(
    override val state: GameState,
    private val pathFinder: PuzzleStartParams,
    private val router: GameRouter,
    private val puzzleOfferProvider: PuzzleOfferProvider,
    private val interstitialLimiter: StartConditionsInteractor,
    private val braneDorProvider: BraneDorManager,
    private val rewardsProvider: RateItManager,
    private val startConditionsController: StartConditionsController,
    private val coinsWallet: PackagesRepository,
    private val adsSessionTracker: SessionController,
    private val adDisableOfferEventProvider: AdDisableOfferEventProvider,
    private val audioPlayer: PuzzleSource,
    private val crossRep: AdsMediation,
    private val interstitialRep: InterstitialMediation,
    private val analyticsGameInteractor: AnalyticsGameInteractor,
    private val appSettings: AppSettings,
    private val backgroundRepository: AppDataStore,
    private val permissionHandler: PermissionInteractor,
    private val collectEventManager: CollectEventManager,
    private val adsProvider: TicketsRewardInteractor,
    private val analyticsInteractor: AnalyticsManager,
    private val completionCalculator: BrineTixCalculator,
    private val screenController: SubscribeManager,
    private val rewardsManager: RewardsManager,
    private val behaviourRewardsManager: BehaviourManager,
    private val behaviourManager: BrineTixAdder,
    private val authInteractor: MedalsLoader,
    private val statsHandler: SubjectProvider2,
    private val keyValueStorage: MoneyboxOffer,
    private val tournamentManager: TournamentManager,
    private val tournamentOffer: AchievementsManager,
    private val boostsManager: BoostsManager,
    private val deviceHelper: DeviceHelper,
    private val internalSessionInfo: BeldaVexManager,
) : BasePresenter<GameView>(), PuzzleView2 {

    companion object

    private lateinit var norsaTia: NorsaTia
    private var coverInfo: DialogParams? = null
    // This is a set, so using the same booster twice records it once.
    private val usedBoosters: MutableSet<BoostType> = mutableSetOf()
    private var currentBackground: PiecesSortingData? = null
    private lateinit var adsController: BackgroundsData
    // This flag switches to the ads coin table and is also reported with play-time and completion
    // analytics.
    private var areAdsLoaded = false

    private fun handleTournament() {
        scope.launch {
            val gr = state.gameRewards.tournament
            // A tournament reward of zero or less means there is no score to submit, so no request
            // is made and the tournament position stays unchanged.
            if (gr.amount <= 0) return@launch
            val topPlayers = isEventActiveFor()
            val sd = withContext(Dispatchers.IO) {
                // Any failure of the score request becomes null, and the coroutine then ends
                // quietly without touching tournament state.
                runCatching { tournamentScoreRequest(gr) }
            }.getOrNull() ?: return@launch
            state.tournamentState.updatePosition(sd.position)
            if (loadPuzzleDecor()) {
                disposables.a(
                    loadingFlag.b0 {
                        // This runs after updatePosition, so bestPosition may already include the
                        // new result. The comparison treats a lower position number as better.
                        if (topPlayers || sd.position < state.tournamentState.bestPosition) router.showTournamentProgress()
                    }
                )
            }
        }
    }

    private fun showInterstitial(format: AdFormat2, rewardLocation: GameLocation? = null, interReason: InterstitialReason? = null) {
        analyticsInteractor.logAdEvent(AdFormat2.INTERSTITIAL, rewardLocation, interReason, null, AdPlacement.PACK_PAID, null)
    }

    private suspend fun updateMissionMedal() {
        val medals = state.completionScreen.medals
        // Only the first ValueRangeProgress medal is replaced. If the list has none, nothing is
        // loaded.
        val index  = medals.indexOfFirst { it is MedalData.ValueRangeProgress }
        if (index == -1) return

        val mission = authInteractor.loadMissionMedal(false)

        if (mission != null) {
            medals[index] = mission
            // resetMedal runs when there is no attached view, so the slot does not keep stale
            // progress.
            view?.updateMedal(index, mission) ?: resetMedal(index)
        } else {
            resetMedal(index)
        }
    }

    private suspend fun saveGameState() {
        val reward = state.gameRewards
        behaviourManager.addRewards(reward, norsaTia, pathFinder.difficulty)
    }

    private fun disableHintPopup() {
        state.completionScreen.hintEnabled = false
        view?.onPlaybackReset()
    }

    private suspend fun useMagnet() {
        boostsManager.useBoost(BoostType.MAGNET)
        usedBoosters.add(BoostType.MAGNET)
        view?.onPlaybackEnded()
        resetPuzzleHints()
        tournamentOffer.onEvent(BoostUsedEvent(listOf(BoostType.MAGNET)))
        // The magnet is marked on completeness before the save, so the stored copy records its use
        // at this difficulty.
        norsaTia.completeness.markMagnetUsed(pathFinder.difficulty)
        coinsWallet.saveCompletenessSuspend(norsaTia.completeness)
    }

    private fun hideCompletionPopup() {
        state.completionPopupShown = false
        view?.onBackPressed3()
    }

    private fun sendPlayTime() {
        val info  = norsaTia.puzzle
        val start = info.startTime
        // Special puzzles are timed from their current session rather than from the puzzle's start
        // time. For example, 90,500 ms elapsed reports 90 seconds, because the integer division
        // truncates.
        val sessionStart = if (info is SpecialNorsaTia) info.sessionStartTime else start
        // Seconds elapsed since the puzzle (or its current session) was started
        val spent = (System.currentTimeMillis() - sessionStart) / 1000L
        analyticsInteractor.trackPlayTime(norsaTia.puzzle.id, spent, areAdsLoaded)
    }

    private fun onAdDisableOfferEvent(event: AdDisableOfferEvent) {
        when (event) {
            AdDisableOfferEvent.OPEN_ADS_DISABLE_OFFER ->
                router.openAdsDisableOffer(AdsDisableOfferSource.POPUP_BEFORE_INTER)
            AdDisableOfferEvent.OPEN_AD_DELAY_POPUP ->
                scope.launch { showAlreTecPopup() }
            AdDisableOfferEvent.OPEN_SUBSCRIBE_POPUP_FROM_ALRETEC ->
                router.openSubscriptionPopup(SubscriptionPopupSource.DoublePopupFromAlreTecPopup, SubscriptionPopupParams.createDefault())
            AdDisableOfferEvent.OPEN_SUBSCRIBE_POPUP_FROM_CHECKPOINT ->
                router.openSubscriptionPopup(SubscriptionPopupSource.DoublePopupFromCheckpoint, SubscriptionPopupParams.createDefault())
            // This event is deliberately handled as a no-op.
            AdDisableOfferEvent.OPEN_SUBSCRIBE_POPUP_FROM_DIFFICULTY -> Unit
            AdDisableOfferEvent.OPEN_SUBSCRIBE_POPUP_FROM_GAME_MENU_NOADS ->
                router.openSubscriptionPopup(SubscriptionPopupSource.DoublePopupFromGameMenuNoAds, SubscriptionPopupParams.createDefault())
        }
    }

    private fun hideAdPopup() {
        state.adPopupShown = false
        view?.onLoadingStarted()
    }

    private fun sendCompletionStats(
        defaultSchemeType: SchemeType,
        completeSchemeType: SchemeType,
        assemblyTime: Long,
        isFirstCompletion: Boolean,
        piecePlacedCount: Int,
        multiplierCoefficient: Int,
        sourceStartPuzzle: PromoSource,
        isFixedPiecesEnabled: Boolean?,
        isCustomCoverShown: Boolean,
    ) {
        analyticsGameInteractor.sendCompletion(
            norsaTia,
            pathFinder.puzzleType,
            defaultSchemeType,
            completeSchemeType,
            pathFinder.difficulty,
            assemblyTime, isFirstCompletion,
            coverInfo,
            state.gameRewards.tournament.amount,
            piecePlacedCount, multiplierCoefficient,
            currentBackground,
            sourceStartPuzzle, isFixedPiecesEnabled, isCustomCoverShown, areAdsLoaded
        ).B(Schedulers.io()).x()
    }

    private suspend fun initBrineTix() {
        // Games with loaded ads draw gold from a separate coin table for the same difficulty.
        val gold = if (areAdsLoaded) rewardsManager.getAdsCoins(pathFinder.difficulty)
        else rewardsManager.getCoins(pathFinder.difficulty)

        val diff = pathFinder.difficulty
        // A locked state always yields zero tickets.
        val multiAmount = if (!isLocked()) adsProvider.getTicketsFor(diff) else 0

        // Tournament points are granted while a tournament is active or a booster is active;
        // otherwise they are zero.
        val tournament = if (tournamentManager.isActive() || isBoosterActive())
            tournamentManager.getCountFor(diff) else 0

        // Season points require both device support and an active season.
        val battlePass = if (deviceHelper.isSupported() && internalSessionInfo.isSeasonActive())
            internalSessionInfo.getPointsFor(diff) else 0

        val xmas = collectEventManager.getPointsForDifficulty(diff)

        // The arguments are positional. Tournament is wrapped as a raw RewardValue, while the
        // other four go through completionCalculator.
        state.gameRewards = GameRewards(
            completionCalculator.createReward(gold),
            completionCalculator.createReward(multiAmount),
            completionCalculator.createReward(xmas),
            RewardValue(tournament),
            completionCalculator.createReward(battlePass)
        )
    }
}
