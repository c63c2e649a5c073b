package com.jaldavo.sdk.internal

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.Date
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import dagger.internal.Provider

class GamePresenter(
    private val state: GameState,
    private val router: PuzzleStartParams,
    private val coinsWallet: PackagesRepository,
    private val analytics2: PuzzleOfferProvider,
    private val interstitialLimiter: StartConditionsInteractor,
    private val achievements: RewardsManager,
    private val repository: PuzzleRepository,
    private val achievementTracker: MoneyboxOfferManager,
    private val analyticsTracker2: RateItManager,
    private val achievementChecker: MissionsManager,
    private val hintManager: ImagesDownloadManager,
    private val billing: LevelManager,
    private val interstitialAds: AdsMediation,
    private val bannerController: SubscribeManager,
    private val appSettings: AppSettings,
    private val analytics: AnalyticsManager,
    private val lanviTec: LanviTec,
    private val bannerShown: Boolean,
    private val billing2: Router2,
    private val adsController2: SessionController,
    private val router2: GameRouter,
    private val fileSaver: Provider,
    private val audioPlayer: PuzzleSource,
    private val flag: TutorialInteractor,
    private val backgroundRepository2: AppDataStore,
    private val adController: AdController,
    private val adManager: SubjectProvider2,
    private val adDisableOfferEventProvider: AdDisableOfferEventProvider
) : BasePresenter<GameView>(), GameEvents {

    /**
     * Must be initialized before any subscribe helper runs. Otherwise add() throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var disposables: CompositeDisposable

    private var listenToSubscriptionJob: Job? = null

    private lateinit var norsaTia: NorsaTia

    private var areAdsLoaded: Boolean = false

    private fun showGameScene(
        isAfterCutPieces: Boolean,
        onShowGameScene: Callback
    ) {
        coroutineScope.launch {
            val cutoutId = norsaTia.cutout()?.id()
            val showBanner = getIsAdsShown()
            val showNext = isBelviBexAvailable()
            val showJigsaw = isJigsawUnlockedFor()
            val showShop = isLockedFor()
            val showIndicator = isLocked()

            val uiState = UiGameViewConnector2(
                showBanner, showNext, showJigsaw,
                showShop, showIndicator, norsaTia.isCustom()
            )
            backgroundsData = getBackgrounds()
            val cutoutForDownload = cutoutRepository.findCutout(router.difficulty())

            // The start condition is only checked while a session is running
            val tryUseFromStart = sessionTracker.isStarted() && interstitialLimiter.canUseFromStart()

            view?.showScene(
                norsaTia.imageUri(), cutoutId, backgroundsData, puzzleType, trayInfo,
                cutoutForDownload, isAfterCutPieces, canShowBelviBex(),
                tutorialSettings, rewardsResolver.isAvailable(),
                isSceneLocked(), tryUseFromStart,
                uiState, null, interstitialController, onShowGameScene
            )

            loadingState.complete()

            // The last-played date is written on the IO scheduler. norsaTia is emitted to the
            // subject only after that write completes, and nothing is emitted if it fails.
            val plus = repository.updateLastPlayed(norsaTia, Date())
            val disposable = plus
                .doOnComplete { adManager.subject.onNext(norsaTia) }
                .subscribeOn(Schedulers.io())
                .subscribe()
            // Kept so the write is disposed together with the other subscriptions.
            disposables.add(disposable)
        }
    }

    private fun downloadImage(imageForDownload: DownloadImage) {

        subscribeToRatings()

        hintManager.download(norsaTia.product().code(), imageForDownload)
    }

    private fun subscribeToEvents() {
        val pieEvents = bannerController.getEvents()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { onGameEvent(it) }
        disposables.add(pieEvents)
    }

    private fun refreshTray(needAnimation: Boolean) {
        if (hasView()) {
            // A null tray list counts as empty, the same as a list with no items.
            val showEmptyMessage = (getState().trayPuzzles().value().isNullOrEmpty())
            getState().setTrayShown(true)
            view?.updateTray(isLocked() || showEmptyMessage, needAnimation)
        }
    }

    private fun onGameEvent(event: SubscriptionChangedEvent) {
        view?.onSubscriptionChanged()
    }

    private suspend fun showInterstitial(timeout: Long, reason: InterstitialReason) {

        Logger2.tag("INTERSTITIAL_ADS").log("check isReady")

        val info = InterstitialInfo(AdPlacement.INTER_FROM_LOCATION_GAME, reason, ReasonWrapper(reason))
        // Waits at most the given timeout for readiness. When the wait ends without a ready ad,
        // the same info goes to onTimeout instead of show.
        val adReady = interstitialAds.awaitAdReady(AdFormat2.INTERSTITIAL, timeout)
        if (adReady) {
            interstitialAds.show(info)
        } else {
            Logger2.tag("INTERSTITIAL_ADS").log("wait timeout")
            interstitialAds.onTimeout(info)
        }
    }

    private suspend fun findAnniversaryOffer(norsaTia: NorsaTia): List<BelviBex>? {

        val loadBelviBex = analytics2.loadBelviBex(norsaTia)
        // No next puzzle yields null rather than an empty list.
        return loadBelviBex?.let { listOf(it) }

    }

    private suspend fun maybeShowInterstitial() {
        // Without loaded ads, fall back to the path that checks whether this reason is enabled and
        // whether the limiter allows a show.
        if (!areAdsLoaded) {
            showInterstitialAfterGameNormal()
            return
        }
        showAd(AdFormat2.INTERSTITIAL, reason = InterstitialReason.AFTER_PUZZLE_ASSEMBLED)
    }

    private fun clearFlag() {
        if (flag.isActive()) {
            flag.setActive(false)
        }
    }

    private fun listenToSubscriptionNewPlans() {

        // Cancel any earlier collector first so repeated calls leave only one job reacting to new
        // plans.
        listenToSubscriptionJob?.cancel()
        listenToSubscriptionJob = coroutineScope.launch {
            effectsPlayer.newPlans().collect {
                onReadyState(it)
            }
        }

    }

    private suspend fun showInterstitialAfterGameNormal() {

        val reason = InterstitialReason.AFTER_PUZZLE_ASSEMBLED
        if (!interstitialAds.isEnabledFor(reason)) {
            return
        }

        if (interstitialLimiter.canShowInterstitial()) {
            showInterstitial(100, reason)
        }
    }

    /**
     * Integer division truncates, so 25 pieces at 10 per checkpoint gives checkpoint 2. A
     * piecesPerCheckpoint of zero throws ArithmeticException.
     */
    private fun calculateCheckpoint(currentPiecesCount: Int, piecesPerCheckpoint: Int): Int {
        return currentPiecesCount / piecesPerCheckpoint
    }

    private fun observeSubscriptionPlans() {
        billing2.loadPuzzles(getState().session().pack().id())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { l -> submitPuzzleList(l) }
            .also {
                disposables.add(it)
            }
    }

    private fun prepareCutoutDownload() {
        // The first callback receives the cutout to download. The second starts the game without
        // any cutout download.
        loadCutoutForDifficulty(router.difficulty(), {
            startCutoutDownload(it)
        }, {
            startGameWithoutCutoutDownload()
        })
    }

    companion object
}
