package com.jaldavo.sdk.internal

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import dagger.internal.Provider
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.Single
import timber.log.Timber
import io.reactivex.android.schedulers.AndroidSchedulers

class GamePresenterImpl(
    private val state: GameState,
    private val router: PuzzleStartParams,
    private val router2: GameRouter,
    private val analytics2: PuzzleOfferProvider,
    private val interstitialLimiter: StartConditionsInteractor,
    private val analyticsTracker: BraneDorManager,
    private val clock: StartConditionsController,
    private val coinsWallet: PackagesRepository,
    private val adsController2: SessionController,
    private val adsController3: PuzzlePackageRepository,
    private val audioPlayer: PuzzleSource,
    private val hintManager: ImagesDownloadManager,
    private val lanviTec: LanviTec,
    private val interstitialAds: AdsMediation,
    private val billing2: Router2,
    private val backgroundRepository2: AppDataStore,
    private val collectEventManager: CollectEventManager,
    private val isAfterRewardVideo: Boolean,
    private val eventBus: PurchaseState,
    private val billing: LevelManager,
    private val achievementChecker: MissionsManager,
    private val analytics: AnalyticsManager,
    private val adController: AdController,
    private val fileSaver: Provider,
    private val achievements: RewardsManager,
    private val behaviourManager: BehaviourManager,
    private val adManager: SubjectProvider2,
    private val adsSession: CheckpointManager2,
    private val checkpointRepository: CutoutRepository,
    private val cache: TournamentManager,
    private val emailSubscriptionManager: EmailSubscriptionManager,
    private val eventDispatcher: AchievementsManager,
    private val christmasAdventManager: Auth,
    private val boostsManager: BoostsManager,
    private val emptyTrayAction: RefreshBraneDorPrice,
    private val achievementSet: Set<BoostType>,
    private val finishedSignal: MissionSharedFlow<Boolean>
) : BasePresenter<GameView>(), PuzzleView2 {

    private lateinit var trayInfo: TrayInfo

    private var currentBackground: PiecesSortingData? = null
    private var cutPieceCount = 0
    private var isInteractive = false

    companion object

    private lateinit var norsaTia: NorsaTia
    private var areAdsLoaded = false
    private var coverInfo: DialogParams? = null
    private lateinit var disposables: CompositeDisposable
    private lateinit var adsController: BackgroundsData
    private var completionPending = false
    private var hasEditorState: Boolean = false
    private var isSceneShown = false

    // Waits 500 ms, then vibrates five times 100 ms apart, so the pattern ends about 500 + 5 × 100
    // = 1000 ms after the call.
    private fun refreshBoosters() {
        getCoroutineScope().launch {
            delay(500L)
            repeat(5) {
                getRewardsResolver().vibrate(20L, 150)
                delay(100L)
            }
        }
    }

    private fun onAchievementsLoaded(list: List<*>) {
        // An empty list shows nothing, so no empty achievements screen is opened.
        if (list.isNotEmpty()) {
            router2.showAchievements(list)
        }
    }

    private fun checkCutoutsForDownload(
        difficulty: Difficulty,
        onHaveCutoutForDownload: DataCallback<CutoutFiles>,
        onHaveNoCutoutForDownload: SimpleCallback
    ) {
        // Exactly one callback runs: onHaveCutoutForDownload with the files found, or
        // onHaveNoCutoutForDownload when the stream finishes without any; errors go to
        // ErrorHandler only.
        val disposable = checkpointRepository.findCutoutsForDownload(difficulty)
            .A(Schedulers.io())
            .t(AndroidSchedulers.mainThread())
            .y(
                { cutoutFiles -> onHaveCutoutForDownload.onData(cutoutFiles) },
                ErrorHandler(),
                { onHaveNoCutoutForDownload.call() }
            )
        // disposables is lateinit and must be set before this runs, otherwise Kotlin throws
        // UninitializedPropertyAccessException.
        disposables.add(disposable)
    }

    private suspend fun needInterstitial(interReason: InterReason): Boolean {
        // The checks run in order and the first match wins; only the pending-completion branch
        // reports the skip through onAdSkipped.
        if (isAdsDisabled()) {
            return false
        }
        // Skips the interstitial only on the first launch of a session started after a reward
        // video.
        if (router.isAdsEnabled() && isAfterRewardVideo && getState().getLaunchCount() == 1) {
            Timber.tag("INTERSTITIAL_ADS").i("skip: StartedAfterRewardVideo")
            return false
        }
        if (!interstitialAds.canShowInterstitial(interReason)) {
            Timber.tag("INTERSTITIAL_ADS").i("skip: delay between ads/start condition/vip/noads")
            return false
        }
        // While completion is pending the interstitial is not shown now
        if (completionPending) {
            onAdSkipped(AdType.INTERSTITIAL, reason = interReason)
            return false
        }
        // Even when every earlier check passes, a finished game never gets an interstitial.
        return getState().getStatus() != GameStatus.GAME_FINISHED
    }

    private fun downloadCutouts(cutoutFilesForDownload: CutoutFiles) {
        view?.showCutoutLoading()
        // Every path that ends the download, error or completion, calls onCutoutDownloadFinished,
        // so each start is paired with a finish.
        onCutoutDownloadStarted()
        val disposable = checkpointRepository.download(cutoutFilesForDownload)
            .g0(Schedulers.io())
            .V(AndroidSchedulers.mainThread())
            .d0(
                { progress: Float -> view?.setCutoutProgress(progress) },
                ErrorHandler({
                    onCutoutDownloadFinished()
                    router2.showDownloadError()
                }),
                {
                    onCutoutDownloadFinished()
                    // onCutoutsApplied runs only after the scene has been shown with the new
                    // cutouts.
                    showGameScene(true) { onCutoutsApplied() }
                }
            )
        disposables.add(disposable)
    }

    private fun isStandardPuzzleSource(): Boolean {
        val types = listOf(
            PackageType.INTERNAL,
            PackageType.USER,
            PackageType.EXTERNAL,
            PackageType.COMMUNITY,
            PackageType.LEVELS_MAP,
            PackageType.SINGLE_PUZZLES,
            PackageType.PRODUCT_PICTURES
        )
        // Any parent type not in this list counts as non-standard and returns false.
        return types.contains(norsaTia.getParent().getType())
    }

    private fun showMedals(medals: List<Medal>) {
        // The shown flag is stored even when no view is attached.
        getState().getCompletionState().setMedalsShown(true)
        view?.showMedals(medals, trayInfo.getRows(), trayInfo.getColumns())
    }

    private fun onPostComplete(difficulty: Difficulty, schemeType: SchemeType, isFirstPuzzleCompletion: Boolean) {
        // The buttons are shown only while a view is attached; the pack button appears only for
        // the last puzzle of a pack.
        if (isViewAttached()) {
            view?.showPuzzleCompleted(norsaTia, isEventPuzzle())
            showShareButton(true)
            showNextButton(true)
            if (norsaTia.isLastInPack()) {
                showPackButton(true)
            }
        }
        // The next puzzle opens even without a view, but never from the last puzzle of a pack.
        if (norsaTia.hasBelviBex() && !norsaTia.isLastInPack()) {
            router2.openBelviBex(norsaTia, trayInfo.getRows(), trayInfo.getColumns())
        }
        getCoroutineScope().launch {
            val score = scoreCalculator.calculate().toInt()
            showCompletionResult(
                SchemeTypeHelper.getDefaultSchemeType(difficulty),
                schemeType,
                gameTimer.getElapsedTime(),
                isFirstPuzzleCompletion,
                cutPieceCount,
                score,
                router.getMode(),
                isOfferAvailable(),
                isRewardAvailable()
            )
        }
        // Demo puzzles skip all progress, offer and event tracking below.
        if (!norsaTia.isDemo()) {
            analyticsTracker.onPuzzleCompleted()
            eventBus.onPuzzleCompleted()
            // Offers are checked after onPuzzleCompleted, so the empty-tray action sees the offer
            // list as it stands after this completion.
            if (analyticsTracker.getOffers().isEmpty()) {
                emptyTrayAction.invoke()
            }
            lanviTec.onPuzzleCompleted()
            if (isEventPuzzle()) {
                adsController2.onPuzzleCompleted()
                updateEventProgress()
            }
            eventDispatcher.onEvent(
                PuzzleCompletedEvent(norsaTia, difficulty, achievementSet, isFirstPuzzleCompletion)
            )
            val parent = norsaTia.getParent()
            if (parent.isFullyCompleted()) {
                // PackCompletedEvent always follows PuzzleCompletedEvent for the same completion.
                eventDispatcher.onEvent(PackCompletedEvent(parent))
            }
            getCoroutineScope().launch {
                // Counts only INTERNAL and EXTERNAL packages and runs in a coroutine, so
                // PuzzlesCountEvent can arrive after the advent call below.
                val count = coinsWallet.countPuzzles(
                    PackageFilter(),
                    arrayOf(PackageType.INTERNAL, PackageType.EXTERNAL)
                )
                eventDispatcher.onEvent(PuzzlesCountEvent(count))
            }
            christmasAdventManager.onPuzzleCompleted(norsaTia.getParent())
        }
    }

    private fun checkMissions() {
        val disposable = Single.fromCallable {
            val missions = achievementChecker.getMissions()
            achievementChecker.hasCompletedMissions(missions) || achievementChecker.hasNewMissions(missions)
        }
            .G(Schedulers.io())
            .y(AndroidSchedulers.mainThread())
            .D { hasMissions: Boolean ->
                if (hasMissions) {
                    router2.openMissions()
                }
            }
        disposables.add(disposable)
    }

    private fun onEventUpdated(update: EventUpdate) {
        view?.updateEvent(update.value())
    }

    private fun refreshPuzzleIfChanged(previous: Int, current: Int) {
        // A change made while the view is detached does not trigger a refresh here.
        if (previous != current && isViewAttached()) {
            view?.refreshPuzzle(norsaTia)
        }
    }
}
