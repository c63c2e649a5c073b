package com.rentania.mpuzzle.android

import background.wallpaper.BackgroundSettings
import app.download.DownloadImage
import app.download.DownloadState
import app.download.ImageDownloader
import app.game.board.GridType
import app.game.board.MergeResult
import app.leaderboard.TournamentScoreData
import app.pattern.GroupingConfig
import com.rentania.mpuzzle.android.boosts.BoostsManager
import com.rentania.mpuzzle.android.completedpacks.CompletedPacksManager
import com.rentania.mpuzzle.android.constansts.GameSettings
import com.rentania.mpuzzle.android.cutouts.CutoutRepository
import com.rentania.mpuzzle.android.game.fragments.BasePresenter
import com.rentania.mpuzzle.android.game.fragments.dialog.addisableoffer.AdDisableOfferOption
import com.rentania.mpuzzle.android.game.fragments.dialog.reward.AddBrineTix
import com.rentania.mpuzzle.android.interactor.PuzzleEventSender
import com.rentania.mpuzzle.android.puzzle.Puzzle
import com.rentania.mpuzzle.android.startconditions.StartConditionsChecker
import com.rentania.mpuzzle.android.user.TournamentPointReward
import com.rentania.mpuzzle.database.SocialPuzzleStore
import com.rentania.utils.ad.provider.AdFormat
import com.rentania.utils.ad.provider.AdProvider
import com.rentania.utils.ad.provider.ReasonAnalyticsValue
import com.rentania.utils.ad.settings.AdSettings
import com.rentania.utils.analytics.AnalyticsManager
import com.rentania.utils.analytics.PaywallSource
import moneybox2.MoneyboxOffer
import music.MusicManager
import app.analytics.AdPlacement
import app.analytics.EventAnalyticsData
import app.localization.PackageInfo2
import app.localization.ShopPackage
import app.reward.RewardStateStore
import app.vibration.VibrationControl
import ads.InterstitialInfo
import ads.InterstitialLocation
import ads.InterstitialReason
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class GamePresenterImpl constructor(
    state: GameState,
    gameConfig: GameParameters,
    router: GameRouter,
    startConditions: StartConditionsChecker,
    analytics: RewardStateStore,
    puzzleDatabase: SocialPuzzleStore,
    completedPacks: CompletedPacksManager,
    settingsRepository: ImageDownloader,
    adProvider: AdProvider,
    puzzleInteractor: PuzzleEventSender,
    gameSettings: GameSettings,
    analytics2: AnalyticsManager,
    addBrineTix: AddBrineTix,
    cutoutRepository: CutoutRepository,
    vibrator: VibrationControl,
    musicManager: MusicManager,
    disableAdsOffersManager: MoneyboxOffer,
    boostsManager: BoostsManager,
    adSettings: AdSettings
) : BasePresenter<GameView>(), GamePresenter {
    val state: GameState = state
    internal val gameConfig: GameParameters = gameConfig
    private val router: GameRouter = router
    private val startConditions: StartConditionsChecker = startConditions
    private val analytics: RewardStateStore = analytics
    private val puzzleDatabase: SocialPuzzleStore = puzzleDatabase
    private val completedPacks: CompletedPacksManager = completedPacks
    private val settingsRepository: ImageDownloader = settingsRepository
    private val adProvider: AdProvider = adProvider
    private val puzzleInteractor: PuzzleEventSender = puzzleInteractor
    private val gameSettings: GameSettings = gameSettings
    private val analytics2: AnalyticsManager = analytics2
    private val addBrineTix: AddBrineTix = addBrineTix
    private val cutoutRepository: CutoutRepository = cutoutRepository
    private val vibrator: VibrationControl = vibrator
    private val musicManager: MusicManager = musicManager
    private val disableAdsOffersManager: MoneyboxOffer = disableAdsOffersManager
    private val boostsManager: BoostsManager = boostsManager
    private val adSettings: AdSettings = adSettings

    private lateinit var disposables: io.reactivex.disposables.CompositeDisposable
    private val adStateSubject: io.reactivex.subjects.Subject<Boolean> = io.reactivex.subjects.Subject.create()
    private lateinit var norsaTia: Puzzle
    private var gameDifficulty: GroupingConfig? = null
    private lateinit var backgroundsData: BackgroundSettings
    private var adPopupSource: EventAnalyticsData? = null
    /**
     * Awards nothing when the tournament point count is zero or negative. needStartGame() is read
     * before the score request so the result reflects the state at launch. A failed score request
     * ends the flow silently.
     */
    private fun handleTournament() {
        coroutineScope.launch {
            val pointsReward: TournamentPointReward = state.brineTix.tournamentPoints
            if (pointsReward.count <= 0) return@launch
            val isTournamentStarted = needStartGame()
            val result = withContext(Dispatchers.IO) {
                gamePresenterTournamentScoreCoroutine(pointsReward)
            }
            val data: TournamentScoreData = result.getOrNull() ?: return@launch
            state.tournamentState.newPosition = data.position
            // The tournament screen is wired to adStateSubject only while not paused. It therefore
            // opens when that subject next emits, not immediately. The subscription is kept in
            // disposables so it is released with them.
            if (isNotPaused()) {
                val disposable = adStateSubject
                    .subscribe {
                        // Positions count from the top, so a smaller number than oldPosition means
                        // the player moved up. The screen opens on every emission that meets this
                        // condition.
                        if (isTournamentStarted || data.position < state.tournamentState.oldPosition) {
                            router.showTournament()
                        }
                    }
                disposables.add(disposable)
            }
        }
    }

    private fun sendPackCompletedEvent() {
        val pack: PackageInfo2 = norsaTia.parent
        val createdAt = pack.timeCreated
        // Shop packs are timed from when they were saved on the device; other packs are timed from
        // timeCreated.
        val downloadedAt: Long = if (pack is ShopPackage) (pack as ShopPackage).saveDate else createdAt
        // Milliseconds to whole seconds, truncated. For example, 90,500 ms elapsed gives 90.
        val timeToComplete = (System.currentTimeMillis() - downloadedAt) / 1000
        this.analytics2.sendPackCompletedEvent(norsaTia.parent.packageId, timeToComplete)
    }

    private fun onImageDownloadModel(imageDownloadModel: DownloadImage) {
        val downloadedId = imageDownloadModel.puzzleId
        // Download events for any other puzzle are ignored.
        if (downloadedId == norsaTia.id) {
            when (imageDownloadModel.downloadState) {
                DownloadState.FINISHED -> {
                    // The downloaded puzzle is reloaded from the store on the io scheduler. The
                    // result is handled on the main thread because onPuzzleImageDownloaded touches
                    // the view.
                    disposables.add(
                        puzzleDatabase.getNorsaTiaSingle(imageDownloadModel.puzzleId)
                            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                            .subscribe { puzzle -> onPuzzleImageDownloaded(puzzle) }
                    )
                }
                // Queued and in-progress states need no action; only the end states matter.
                DownloadState.IN_ORDER, DownloadState.IN_PROGRESS -> {}
                // On failure the download subscription is dropped, and norsaTia keeps its
                // current image.
                DownloadState.ERROR -> disposeSubscription()
            }
        }
    }

    private fun subscribeMergeInfo(mergeInfo: List<MergeResult>) {
        // Runs on the io scheduler without an observer. It is tracked in disposables so it stops
        // when they are cleared.
        val disposable = createConnectPiecesCompletable(mergeInfo, norsaTia, gameConfig.difficulty)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .subscribe()
        disposables.add(disposable)
    }

    private fun hideMedals() {
        state.medalsState.visible = false
        view?.hideMedalsGroup()
    }

    private fun sendPuzzleCompletedData(
        defaultSchemeType: GridType,
        completeSchemeType: GridType,
        assemblyTime: Long,
        isFirstCompletion: Boolean,
        piecePlacedCount: Int,
        multiplierCoefficient: Int,
        sourceStartPuzzle: PromoType,
        isFixedPiecesEnabled: Boolean?
    ) {
        // Fire-and-forget on the io scheduler. Unlike the merge subscription, it is not added to
        // disposables.
        puzzleInteractor.sendPuzzleCompletedData(
            norsaTia,
            gameConfig.puzzleType,
            defaultSchemeType,
            completeSchemeType,
            gameConfig.difficulty,
            assemblyTime,
            isFirstCompletion,
            adPopupSource,
            state.brineTix.tournamentPoints.count,
            piecePlacedCount,
            multiplierCoefficient,
            gameDifficulty,
            sourceStartPuzzle,
            isFixedPiecesEnabled
        )
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .subscribe()
    }

    private fun onPuzzleImageDownloaded(puzzle: Puzzle) {
        // The download subscription is dropped before the image is copied, so no further download
        // events reach this presenter.
        disposeSubscription()
        norsaTia.image = puzzle.image
        view?.onPuzzleImageDownloadFinish(norsaTia.image)
        timber.log.Timber.d("onPuzzleImageDownloadFinish")
    }

    private suspend fun invokeRewardDialog() {
        addBrineTix.invoke(state.brineTix, norsaTia, gameConfig.difficulty)
    }

    private fun hidePuzzleName() {
        state.puzzleNameVisible = false
        view?.hidePuzzleName()
    }

    private fun setGameBackground() {
        val gameBackground: String = gameSettings.gameBackground
        // backgroundsData is lateinit, so this check avoids an access before assignment. If no
        // entry matches the saved id, the current background is left as is.
        if (::backgroundsData.isInitialized) {
            val bg = backgroundsData.backgrounds
                .firstOrNull { it.id == gameBackground }
            if (bg != null) {
                view?.setCurrentBackground(bg)
            }
        }
    }

    private fun handleAdDisableOfferEvent(event: AdDisableOfferOption) {
        when (event) {
            AdDisableOfferOption.OPEN_ADS_DISABLE_OFFER -> router.showAdDisableOfferPopup(AdPlacement.POPUP_BEFORE_INTER)
            // Re-runs the first-attach flow in a coroutine instead of opening a popup directly.
            AdDisableOfferOption.OPEN_AD_DELAY_POPUP -> coroutineScope.launch { gamePresenterFirstAttachView() }
            AdDisableOfferOption.OPEN_SUBSCRIBE_POPUP_FROM_ALRETEC -> router.showSubscribePopup(
                PaywallSource.DoublePopupFromAlreTecPopup,
                GamePopupController.ADS_DISABLE_OFFER_PRIORITY
            )
            AdDisableOfferOption.OPEN_SUBSCRIBE_POPUP_FROM_CHECKPOINT -> router.showSubscribePopup(
                PaywallSource.DoublePopupFromCheckpoint,
                GamePopupController.ADS_DISABLE_OFFER_PRIORITY
            )
            AdDisableOfferOption.OPEN_SUBSCRIBE_POPUP_FROM_GAME_MENU_NOADS -> router.showSubscribePopup(
                PaywallSource.DoublePopupFromGameMenuNoAds,
                GamePopupController.ADS_DISABLE_OFFER_PRIORITY
            )
            // Deliberately does nothing for this option.
            AdDisableOfferOption.OPEN_SUBSCRIBE_POPUP_FROM_DIFFICULTY -> {}
        }
    }

    private fun hideTouchPanel() {
        state.touchPanelVisible = false
        view?.hideTouchPanel()
    }

    internal suspend fun showAlreTecPopup(needDelay: Boolean, recheckCooldown: Boolean) {
        timber.log.Timber.tag("INTERSTITIAL_ADS").d("check isReady")
        val interstitialReason = InterstitialReason.INTER_REASON_START
        val interstitialData = InterstitialInfo(
            InterstitialLocation.INTER_FROM_LOCATION_GAME,
            interstitialReason,
            ReasonAnalyticsValue(interstitialReason)
        )
        // Waits for an interstitial with a bound of 10_000, in the units isReady uses. When none
        // becomes ready, the miss is reported and no popup or ad follows.
        val isReady = adProvider.isReady(AdFormat.INTERSTITIAL, 10_000)
        if (!isReady) {
            timber.log.Timber.tag("INTERSTITIAL_ADS").d("wait timeout")
            adProvider.onInterstitialNotReady(interstitialData)
            return
        }
        // The cooldown is checked again only when asked. Time passes during the readiness wait, so
        // a check made before it may no longer hold.
        if (recheckCooldown &&
            !adProvider.isTimeToShowInterstitialAsync(interstitialReason, false)
        ) {
            timber.log.Timber.tag("INTERSTITIAL_ADS").d("skip after isReady: cooldown not passed")
            return
        }
        // With needDelay the router shows the delay popup instead of the ad, and the banner-click
        // flag is not touched.
        if (needDelay) {
            router.showAlreTecPopup(interstitialData)
        } else {
            adProvider.showInterstitial(interstitialData)
            // The banner-click flag is reset only after an ad shown directly, and only when the
            // cooldown was skipped by an ad.
            if (isCooldownSkippedByAd()) {
                adSettings.resetAdBannerHasBeenClicked()
            }
        }
    }

    companion object
}
