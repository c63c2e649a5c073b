package com.jaldavo.sdk.internal

import kotlinx.coroutines.launch

class GamePresenterImpl(

) : BasePresenter<GameView>(), GamePresenter {

    private var bannerShown2: Boolean = false
    private var completionPending: Boolean = false
    private lateinit var norsaTia: NorsaTia
    private var areAdsLoaded: Boolean = false
    private val state: GameState
    private val router: PuzzleStartParams
    private val router2: PresenterRouter
    private val analytics2: PuzzleOfferProvider
    private val interstitialLimiter: StartConditionsInteractor
    private val analyticsTracker: BraneDorManager
    private val analyticsTracker2: RateItManager
    private val clock: StartConditionsController
    private val coinsWallet: PackagesRepository
    private val adsController2: SessionController
    private val adsController3: PuzzlePackageRepository
    private val lanviTec: LanviTec
    private val interstitialAds: AdsMediation
    private val bannerController: SubscribeManager
    private val billing2: VipAccountStorage
    private val configProvider: ConfigProvider
    private val appSettings: AppSettings
    private val backgroundRepository2: AppDataStore
    private val collectEventManager: CollectEventManager
    private val bannerShown: Boolean
    private val closeHandler: ApiService
    private val medalsProvider: MedalsProvider
    private val dropAnimator: TrayLayoutFactory
    private val gameTrack: GameTrack
    private val adsSession: CheckpointManager2
    private val cache: TournamentManager
    private val boostsManager: BoostsManager
    private val deviceHelper: DeviceHelper
    private val progressTracker: BeldaVexManager
    private val finishedSignal: MissionSharedFlow<Boolean>
    private lateinit var trayInfo: TrayInfo
    private lateinit var backgroundsData: BackgroundsData

    /**
     * Medals are added in a fixed order: season, game, puzzle, collected. seasonState must be set
     * by initSeasonState beforehand, or the season medal is skipped.
     */
    private suspend fun initMedals() {
        val seasonMedal = getState().seasonState?.let { medalsProvider.seasonMedal(puzzleSeason = it) }
        seasonMedal?.let { getState().medalsState.medals.add(it) }
        medalsProvider.gameMedal(getState().tournamentState)?.let { getState().medalsState.medals.add(it) }
        medalsProvider.puzzleMedal(getState().brineTix.rewardValue.count, true, true)?.let { getState().medalsState.medals.add(it) }
        medalsProvider.collectedMedal(true)?.let { getState().medalsState.medals.add(it) }
    }

    private fun updatePositionState() {
        val popup = getState().brineTix.popupParams
        val best = cache.getPosition()
        // Offline, the best stored position is used instead of the position for this popup's
        // count.
        val position = if (DeviceUtils2.hasInternetConnection()) cache.getPositionForCount(popup.count) else best
        getState().tournamentState = TournamentState(
            cache.isActive(),
            best,
            position
        )
    }

    private fun applySavedBackground() {
        val id = appSettings.getGameBackground()
        // backgroundsData is lateinit; until it is set, the saved background is not applied.
        if (::backgroundsData.isInitialized) {
            val bg = backgroundsData.backgrounds.firstOrNull { it.id == id }
            bg?.let {
                view?.onErrorOccurred(it)
            }
        }
    }

    /**
     * Any early return leaves seasonState unset, so initMedals then adds no season medal.
     */
    private suspend fun initSeasonState() {
        if (!deviceHelper.isNetworkAvailable()) return
        if (!progressTracker.isSeasonStartAllowed()) return
        val pass = progressTracker.loadBeldaVexData() ?: return
        val current = pass.stepProgress
        val gained = current.start + getState().brineTix.amount.count
        val next = progressTracker.loadStepProgress(gained, pass.steps)
        var startPoints = 0
        var points = next.points
        var range = next.range
        // A new step starts from zero; with no points in it yet, the current step is shown as full.
        if (current.index != next.index) {
            if (next.points <= 0) {
                startPoints = current.points
                points = current.range
                range = current.range
            }
        } else {
            // Within the same step, the bar moves from the current points to the new points.
            startPoints = current.points
        }
        getState().seasonState = SeasonPointsState(startPoints, points, range)
    }

    private fun launchOnEvent(mission: Mission) {
        coroutineScope.launch {
            attachViewReload()
        }
    }

    /**
     * All four conditions must hold; evaluation stops at the first false one.
     */
    private suspend fun checkPremiumEligibility(): Boolean {
        return bannerShown
            && DeviceUtils2.hasInternetConnection()
            && collectEventManager.isEnabled()
            && interstitialLimiter.checkStartConditions()
    }

    private fun isTrayMissing(): Boolean {
        return !isLocked()
    }

    private suspend fun initTrayInfo() {
        trayInfo = dropAnimator.createLayout(
            getPuzzleType() == GameMode.JIGSAW,
            getPuzzleType() == GameMode.JIGSAW && !isPuzzleReady() && !isLocked(),
            isPuzzleReady() && !areAdsLoaded,
        )
    }

    private fun showBanner() {
        if (!bannerShown2 && ::trayInfo.isInitialized) {
            coroutineScope.launch {
                if (interstitialAds.isBannerAllowed()) {
                    // bannerShown2 is checked again after the suspending isBannerAllowed call, so
                    // another launch that passed the outer check meanwhile does not call
                    // onPlayFinished a second time.
                    if (trayInfo.hasBanner() && !bannerShown2) {
                        bannerShown2 = true
                        view?.onPlayFinished()
                    }
                }
            }
        }
    }

    private suspend fun showAlreTecPopup(needDelay: Boolean = true, recheckCooldown: Boolean = false) {
        Logger3.v("INTERSTITIAL_ADS").a("check isReady")

        val reason = InterstitialReason.INTER_REASON_START
        val ew = InterstitialInfo(
            InterstitialLocation.INTER_FROM_LOCATION_GAME,
            reason,
            ReasonWrapper(reason)
        )
        // If the ad is not ready within 10000, the timeout is reported and nothing is shown.
        val isReady = interstitialAds.awaitReady(AdFormat2.INTERSTITIAL, 10000)
        if (!isReady) {
            Logger3.v("INTERSTITIAL_ADS").a("wait timeout")
            interstitialAds.reportTimeout(ew)
            return
        }

        // The cooldown is checked again only when asked, since it may have changed while waiting
        // for readiness.
        if (recheckCooldown && !interstitialAds.checkCooldown(reason, false)) {
            Logger3.v("INTERSTITIAL_ADS").a("skip after isReady: cooldown not passed")
            return
        }

        if (needDelay) {
            router2.scheduleInterstitial(ew)
        } else {
            interstitialAds.show(ew)
        }
    }

    /**
     * trayInfo and norsaTia must be initialized before this runs. Every path ends by emitting
     * finishedSignal, and the popups after the guards run one after another.
     */
    private suspend fun showAfterGamePopups() {
        if (!isLocked()) reportPieceCount()
        showRewardsDialog(trayInfo.traySize, trayInfo.totalHeight)
        if (isLocked()) {
            finishedSignal.tryEmit(true)
            return
        }
        if (!isInterstitialAllowed()) {
            finishedSignal.tryEmit(true)
            return
        }
        unlockPackageBackgrounds(norsaTia.puzzleId, norsaTia.`package`.packageId)
        showSollaVexFinish()
        subscribeToGameState()
        showDravaVoPopup()
        subscribeToStateStream()
        updateBeldaVex()
        checkVipStatus()
        showRateIt()
        showNoAds()
        observeSubscriptionPlans()
        checkBeldaVexStart()
        finishedSignal.tryEmit(true)
    }

    private suspend fun isInterstitialAllowed(): Boolean {
        return !(completionPending)
    }

    private suspend fun isPuzzleReady(): Boolean {
        return interstitialAds.isReady() && !isLocked()
    }

    private fun invokeCallback3(function: (Any?) -> Unit, params: Any?) {
        function.invoke(params)
    }

    companion object {

    }
}
