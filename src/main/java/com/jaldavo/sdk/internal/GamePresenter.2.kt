package com.jaldavo.sdk.internal

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class GamePresenter(
    private val state: GameState,
    private val startParams: PuzzleStartParams,
    private val router: GameRouter,
    private val puzzleController: PuzzleController,
    private val sceneController: SceneController,
    private val saveManager: SaveManager,
    private val dialogManager: DialogManager,
    private val analytics: AnalyticsManager,
    private val puzzleDao: PuzzleDao,
    private val adsController: AdsController,
    private val backgroundsLoader: BackgroundsLoader,
    private val achievementTracker: AchievementTracker,
    private val gameSoundManager: GameSoundManager,
    private val purchaseHandler: PurchaseHandler,
    private val appSettings: AppSettings,
    private val puzzleDeliveryManager: PuzzleDeliveryManager,
    private val achievementChecker: AchievementChecker,
    private val coinRewardService: CoinRewardService,
    private val eventDispatcher: EventDispatcher,
    private val rateItManager: RateItManager,
    private val iconProvider: MedalDataProvider,
    private val dailyRewardController: DailyRewardController,
    private val offerService: OffersService,
    private val bannerState: BannerStateProvider,
    private val timeHelper: TimeHelper,
    private val adManager: AdManager,
) : BasePresenter<GameView>(), PuzzleView2 {
    companion object

    private lateinit var eventTimer: EventTimer

    private lateinit var disposables: CompositeDisposable

    private lateinit var norsaTia: NorsaTia

    // Текущая загрузка картинки паззла
    private var imageDownloadDisposable: Disposable? = null

    // Заводит нулевую запись прогресса для текущей сложности, если её ещё нет
    private suspend fun saveCompletness() {
        val difficulty = startParams.difficulty
        if (norsaTia.completeness.getResult(difficulty) == null) {
            norsaTia.completeness.setScore(difficulty, 0)
            norsaTia.completeness.setTime(difficulty, 0)
            // Persists only when a zero record was just created, so an existing score and time for
            // this difficulty are never reset.
            puzzleDao.saveCompleteness(norsaTia.completeness)
        }
    }

    private fun onPuzzleImageDownloadFinish(downloadedPuzzle: NorsaTia) {
        // Clears the finished download's handle before the new image path is applied.
        disposeImageDownload()
        norsaTia.imagePath = downloadedPuzzle.imagePath
        view?.showPuzzleImage(norsaTia.imagePath)
        Logger.log("onPuzzleImageDownloadFinish")
    }

    private fun handleSollaVex() {
        viewScope.launch {
            if (!isDecorEnabled()) {
                return@launch
            }
            decorInteractor.loadDecor(norsaTia.puzzleId)
            val decor = decorInteractor.getNewDecor()
            if (decor != null) {
                if (decor.isNew()) {
                    // Экран декора открывается после закрытия текущих диалогов
                    val disposable = dialogsClosed.subscribe { router.showDecor() }
                    disposables.add(disposable)
                }
            }
            // Runs whether or not a new decor was found, but is skipped entirely when decor is
            // disabled.
            onDecorHandled()
        }
    }

    // Восстанавливает награду и медали после пересоздания экрана
    private fun restoreDialogs() {
        if (getState().reward.isPending) {
            showReward()
        }
        if (getState().medalsState.isShown) {
            showMedals(getState().medalsState.medals)
            view?.setMedalsVisible(false)
        }
    }

    private suspend fun handleMissionsPuzzleSolve() {
        val ac = achievementChecker
        // A secret puzzle counts as SECRET_PUZZLE instead of SOLVE_PUZZLE, never as both.
        val type = if (norsaTia.isSecret) PuzzleType2.SECRET_PUZZLE
        else PuzzleType2.SOLVE_PUZZLE
        // This puzzle's missions are loaded before the solve event is sent.
        ac.loadPuzzleMissions(norsaTia)
        ac.onEvent(MissionEvent(PuzzleSpec(type, startParams.difficulty), MissionOperation.ADD, 1, norsaTia))
    }

    // Восстанавливает открытые панели без анимации и настройки вида
    private fun restoreViewState() {
        if (getState().isPauseMenuShown) {
            showPauseMenu(false)
        }
        if (getState().isSettingsShown) {
            showSettings(false)
        }
        if (getState().isBackgroundsPanelShown) {
            showBackgroundsPanel(false)
        }
        if (getState().isPreviewShown) {
            showPreview(false)
        }
        // Controls stay disabled once the game has reached GAME_FINISHED.
        view?.setControlsEnabled(getState().phase != GamePhase.GAME_FINISHED)
        view?.setSoundEnabled(appSettings.isSoundEnabled())
        view?.setMusicEnabled(appSettings.isMusicEnabled())
        view?.setShadowEnabled(appSettings.isShadowEnabled())
        view?.setRotationEnabled(appSettings.isRotationEnabled())
        view?.setBannerShown(bannerState.isShown())
    }

    private fun createConnectPiecesEvent(mergeInfo: MergeInfo, norsaTia: NorsaTia, difficulty: Difficulty): Completable =
        achievementChecker.onEventCompletable(
            MissionEvent(PuzzleSpec(PuzzleType2.CONNECT_PIECES, difficulty), MissionOperation.ADD, mergeInfo.count, norsaTia)
        )

    private fun handleRecipeEvent() {
        viewScope.launch {
            val progress = puzzleProgress.getProgress()
            // findRecipe runs on the IO dispatcher; any exception it throws becomes null, so a
            // failed lookup ends the launch the same way as no recipe.
            val recipe = withContext(Dispatchers.IO) {
                runCatching { findRecipe(progress) }
            }.getOrNull() ?: return@launch
            if (canShowRecipe()) {
                // The router call waits until dialogsClosed emits; the subscription is kept in
                // disposables so it is released with them.
                val disposable = dialogsClosed.subscribe { router.showRecipe(recipe.id) }
                disposables.add(disposable)
            }
        }
    }

    private fun updateCompleteness(idNorsaTia: Long, completeness: PuzzleCompleteness.Data): Completable {
        return Completable.create { emitter ->
            puzzleDao.updateCompleteness(idNorsaTia, completeness)
            emitter.onComplete()
        }
    }

    private fun disposeImageDownload() {
        if (imageDownloadDisposable != null) {
            imageDownloadDisposable!!.dispose()
            // Nulling the field makes a repeated call a no-op.
            imageDownloadDisposable = null
        }
    }

    // События миссий о соединённых кусках выполняются строго по очереди
    private fun createConnectPiecesEvents(mergeInfo: List<MergeInfo>, norsaTia: NorsaTia, difficulty: Difficulty): Completable {
        val events = ArrayList<Completable>()
        for (info in mergeInfo) {
            events.add(createConnectPiecesEvent(info, norsaTia, difficulty))
        }
        // Each event is subscribed only after the previous one completes; an empty list completes
        // at once.
        return Completable.concatArray(*events.toTypedArray())
    }

    private fun handleBeldaVex() {
        viewScope.launch {
            val reward = getState().solveResult.beldaVexReward
            // Rewards of zero or fewer points add nothing.
            if (reward.points > 0) {
                beldaVexController.addPoints(reward.points, PointsSource.PUZZLE)
            }
        }
    }

    // Заменяет заглушку медали на полученную за решение; без неё заглушка убирается
    private fun replacePendingMedal() {
        val medals = getState().medalsState.medals
        val index = medals.indexOfFirst { it is Medal.Pending }
        if (index != -1) {
            val medal = iconProvider.getMedal(getState().solveResult.medalResult.medalType, false, false)
            if (medal != null) {
                medals[index] = medal
                view?.let {
                    it.updateMedal(index, medal)
                    // With a view present, returning here keeps removeMedal from dropping the
                    // medal just stored at this index.
                    return
                }
            }
            removeMedal(index)
        }
    }

    private fun handleMergeMissions(mergeInfo: List<MergeInfo>) {
        val disposable = createConnectPiecesEvents(mergeInfo, norsaTia, startParams.difficulty)
            .subscribeOn(Schedulers.io())
            .subscribe()
        disposables.add(disposable)
    }
}
