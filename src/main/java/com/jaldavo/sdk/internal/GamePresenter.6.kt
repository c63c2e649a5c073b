package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.activities.navigation.DialogState
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import io.reactivex.disposables.CompositeDisposable

class GamePresenter(
    override val state: GameState,
    private val puzzleStartParams: PuzzleStartParams,
    private val router: PopupRouter,
    private val puzzleOfferProvider: PuzzleOfferProvider,
    private val rateItManager: RateItManager,
    private val startConditionsController: StartConditionsController,
    private val packagesRepository: PackagesRepository,
    private val behaviourManager: BehaviourManager,
    private val adDisableOfferProvider: AdDisableOfferProvider,
    private val puzzlePackageRepository: PuzzlePackageRepository,
    private val lanviTec: LanviTec,
    private val appSettings: GamePreferences,
    private val bannerShown: Boolean,
    private val analytics: AnalyticsManager,
    private val closeHandler: AndroidNavigator,
    private val recipeEventManager: RecipeEventManager,
    private val gameSessionTracker: GameSessionTracker,
    private val gameSoundManager: GameMergeController,
    private val dropAnimator: DropAnimator,
    private val gameTrack: GameTrack,
    private val adManager: AdManager,
    private val adsSession: AdsSession,
    private val vibrationController: VibrationController,
    private val moneyboxOfferManager: MoneyboxOfferManager,
    private val tournament: Tournament,
    private val eventDispatcher: AchievementsManager,
    private val boostsManager: BoostsManager,
    private val boostsAnalyticsManager: BoostsAnalytics
) : BasePresenter<GameView>(), GameApi {

    companion object

    private var lastRightPlacedPieces: Int = 0
    /**
     * These lateinit fields must be assigned before any callback reads them, or access throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var trayInfo: TrayInfo
    private lateinit var disposables: CompositeDisposable
    private lateinit var norsaTia: NorsaTia

    // Boosts that were already reported as used
    private val achievementSet: MutableSet<BoostType> = mutableSetOf()

    override fun onMagnetState(haveMagnetPieces: Boolean, x: Int, y: Int) {
        // Without magnet pieces, boosts are not even fetched.
        if (!haveMagnetPieces) return

        coroutineScope.launch {
            val boosts = boostsManager.getBoosts()
            // With zero or fewer magnets the tray is shown at the given point, otherwise the solve
            // runs.
            if (boosts.magnets <= 0) {
                router.showMagnetsTray(
                    MagnetsTrayState(
                        x,
                        y,
                        trayInfo.isExpandableMenuUsed,
                        trayInfo.totalHeight
                    )
                )
            } else {
                loadPuzzleSolve()
            }
        }
    }

    override fun showRecipe(recipeEvent: RecipeEvent) {
        router.showRecipe(recipeEvent)
    }

    /**
     * Sums the sizes of all saved items, e.g. items of 3 and 5 pieces give 8. An empty save resets
     * the count to 0.
     */
    override fun restoreSave(puzzleSave: PlacementState) {
        var piecesCount = 0
        for (mr in puzzleSave.getItems()) {
            piecesCount += mr.getSize()
        }
        lastRightPlacedPieces = piecesCount
        gameTrack.setTimestamp(puzzleSave.getTimestamp())
    }

    override fun setProgress(percent: Float) {
        appSettings.setBrightnessBackgroundPercent(percent)
    }

    override fun hideRecipe() {
        val view = view ?: return
        view.onPieceCountChanged()
    }

    override fun showRewardBonus() {
        coroutineScope.launch {
            // Stamps the start difficulty onto the completeness record before it is saved.
            norsaTia.getCompleteness().setDifficulty(puzzleStartParams.getDifficulty())
            packagesRepository.saveCompleteness(norsaTia.getCompleteness())
        }
    }

    override fun hideRewardBonus() {
        coroutineScope.launch {
            ensureBonusAvailable()
        }
    }

    override fun showSchemePreview(puzzle: GameConfig, schemeType: SchemeType) {
        // Magnet updates are wired up only if a view is attached when this is called.
        if (isViewAttached()) {
            coroutineScope.launch {
                view?.setBonus(purchaseHandler.isBonusPurchased())

                delay(50L)
                hideCompletionPopup()

                // Reads the current count once. The subscription below supplies later changes.
                val boosts = boostsManager.getBoosts()
                view?.setMagnetsCount(boosts.magnets)
            }
            val subscription = boostsManager.observeBoosts()
                .observeOn(UiSchedulers.main())
                .subscribe { boosts -> view?.setMagnetsCount(boosts.magnets) }
            // Kept in the bag so the subscription is released together with the others.
            disposables.add(subscription)
        }
        router.setDialogListener(object : DialogListener {
            override fun onDialogClosed(dialogTag: String) {
                if ("ExtendedLanviTecDialogFragment" == dialogTag) {
                    lanviTec.onPromoDialogClosed()
                }
            }

            override fun onAllDialogsClosed() {
                // The animation is requested only if the game had already finished when the last
                // dialog closed.
                if (state.gameStatus == GameStatus.GAME_FINISHED) {
                    setNeedAnimation(true)
                }
            }
        })

        if (bannerShown) {
            coroutineScope.launch {
                // Resets the count before the coroutine suspends waiting for progress.
                setPieceCount(0)
                val progress = progressTracker.awaitProgress()
                val pieces = progress.toInt()
                pieceCounter.showSchemeResult(
                    norsaTia = norsaTia,
                    puzzleType = puzzleStartParams.getPuzzleType(),
                    schemeType = schemeType,
                    difficulty = puzzleStartParams.getDifficulty(),
                    fromVideo = puzzleStartParams.isStartedAfterRewardVideo(),
                    params = dialogParams,
                    rightPiecesCount = pieces,
                    saveFlow = puzzleSaveFlow,
                    promoSource = puzzleStartParams.getPromoSource(),
                    bonus = checkBonusAvailable(),
                    purchased = awaitPurchaseCheck(),
                    isInterstitialBlocked = isInterstitialBlocked()
                )
            }
        }
        // Marks the flag once, so later calls skip the write.
        if (!appSettings.isFirstPuzzleStarted()) {
            appSettings.markFirstPuzzleStarted()
        }
    }

    override fun hideSchemePreview() {
        // When online, the background popup replaces the current one and nothing is hidden. When
        // offline, the popup is just hidden.
        if (ConnectivityChecker.hasInternetConnection()) {
            router.showPopup(PopupType3.Background, null)
            return
        }
        router.hidePopup()
    }

    override fun showMenu() {
        replaceMedal()
    }

    override fun showMergeEffects(
        mergeInfo: List<MergeInfo>,
        dropType: PlacementSource,
        totalGroups: List<PieceGroup>,
        sectorsPieces: Int
    ) {
        subscribeMerge(mergeInfo)
        // Sound and vibration fire only for manual drops. In that case mergeInfo must not be
        // empty, because its first entry is read directly.
        if (dropType === PlacementSource.MANUAL) {
            gameSoundManager.merge(mergeInfo[0], totalGroups.size, sectorsPieces, shapeType)
            vibrationController.vibrate(20L, 150)
        }
    }

    override fun setZoom(zoomScale: Float) {
        analytics.trackZoomScale(zoomScale)
    }

    override fun hideMenuEffects() {
        if (norsaTia.isCompleted()) {
            router.hideFinishedPuzzle(norsaTia)
        } else {
            router.updateNorsaTia(norsaTia, trayInfo.getTraySize(), trayInfo.totalHeight)
        }
    }

    override fun showTimer() {
        closeHandler.close()
    }

    override fun setHintsOn(isOn: Boolean) {
        // Each boost type is tracked and posted at most once per presenter. Switching off, or
        // switching on again, does nothing. The posted event carries this same set object.
        if (isOn && !achievementSet.contains(BoostType.EDGES)) {
            achievementSet.add(BoostType.EDGES)
            boostsAnalyticsManager.trackBoost(BoostType.EDGES)
            eventDispatcher.post(AchievementSetChanged(achievementSet))
        }
    }

    override fun hideTimer() {
        // Shows the touch panel only when the rules have options. It is never hidden here.
        if (!state.getRules().getOptions().isEmpty()) {
            view?.setTouchPanelVisible(true)
        }
    }

    override fun setPauseOn(isOn: Boolean) {
        // Same once-per-presenter rule as for EDGES. The set then holds every boost type reported
        // so far.
        if (isOn && !achievementSet.contains(BoostType.GHOST)) {
            achievementSet.add(BoostType.GHOST)
            boostsAnalyticsManager.trackBoost(BoostType.GHOST)
            eventDispatcher.post(AchievementSetChanged(achievementSet))
        }
    }

    override fun showLocationAction(actionAccepted: Boolean, location: PopupLocation) {
        // Only a declined action leads anywhere. Locations are matched by identity, and other
        // locations are ignored.
        if (!actionAccepted) {
            if (location === PopupType3.DoublePopupFromAlreTecPopup) {
                router.showTicket(TicketSource.POPUP_BEFORE_INTER)
            } else if (location === PopupType3.DoublePopupFromCheckpoint) {
                router.showTicket(TicketSource.CHECKPOINT)
            } else if (location === PopupType3.Background) {
                // Restoring the background needs an attached view, otherwise the decline is
                // dropped.
                if (isViewAttached()) {
                    applySavedBackground()
                }
            }
        }
    }

    override fun hideLocationAction() {
        eventDispatcher.post(AchievementPiecesEvent(PiecesType.ROTATE))
    }

    override fun showMedal() {
        showMedalPopup()
    }

    override fun setSchemeType(newSchemeType: SchemeType) {
        analytics.changeScaleType(newSchemeType.getName())
        appSettings.setZoomButtonUsed(true)
        appSettings.saveSchemeType(puzzleStartParams.getPuzzleId(), newSchemeType.getId())
    }

    override fun getDialogState(): DialogState {
        return router.getDialogState()
    }

    override fun showPromo() {
        router.dismissAll()
        analytics.trackDlgResult("TooSlowDownload", false)
    }
}
