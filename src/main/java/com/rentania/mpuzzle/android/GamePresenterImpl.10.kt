package com.rentania.mpuzzle.android

import ads.InterstitialReason
import ads.RewardLocation
import app.device.DeviceInfo
import app.download.ImageDownloader
import app.pattern.Difficulty
import app.pattern.PatternShape
import app.reward.RewardStateStore
import app.scene.TrayInfo
import com.rentania.mpuzzle.android.cloud.CloudImageManager
import com.rentania.mpuzzle.android.completedpacks.CompletedPacksManager
import com.rentania.mpuzzle.android.game.fragments.BasePresenter
import com.rentania.mpuzzle.android.game.fragments.dialog.brinetix.BrineTixType
import com.rentania.mpuzzle.android.game.fragments.dialog.brinetix.ValueReward
import com.rentania.mpuzzle.android.interactor.TutorialInteractor
import com.rentania.mpuzzle.android.puzzle.Puzzle
import com.rentania.mpuzzle.android.startconditions.StartConditionsChecker
import com.rentania.mpuzzle.database.SocialPuzzleStore
import com.rentania.utils.InstallTimeProvider
import com.rentania.utils.StartGameInterShowDelay
import com.rentania.utils.audioad.AudioAdManager
import com.evrito.feature.sollavex.domain.SollaVexController
import com.evrito.feature.offerssystem.domain.conversion.ConversionCallback
import com.evrito.feature.beldavex.data.BeldaVexState
import com.evrito.feature.beldavex.domain.BeldaVexManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger2
import rewards.RewardCalculator

class GamePresenterImpl(
    private val state: GameState,
    private val gameConfig: GameParameters,
    private val router: PopupRouter,
    private val startConditionsChecker: StartConditionsChecker,
    private val analytics: RewardStateStore,
    private val puzzleDatabase: SocialPuzzleStore,
    private val completedPacksManager: CompletedPacksManager,
    private val cloudInteractor: CloudImageManager,
    private val imageDownloader: ImageDownloader,
    private val ratioProvider: RewardRatioProvider,
    private val tutorialInteractor: TutorialInteractor,
    private val checkpointRewards: RewardCalculator,
    private val bannerController: DeviceInfo,
    private val installTimeProvider: InstallTimeProvider,
    private val gameSessionInteractor: GameSessionInteractor,
    private val conversionCallback: ConversionCallback,
    private val sollaVexController: SollaVexController,
    private val beldaVex: BeldaVexManager,
    private val audioAdManager: AudioAdManager,
    private val panelSizes: TrayInfo
) : BasePresenter<GameView>(), GamePresenter  {
    private lateinit var norsaTia: Puzzle

    private suspend fun completePuzzle() {
            //save completeness
            val puzzleCompleteness = norsaTia.completeness
            // Completeness is tracked per difficulty, and a record is created when this difficulty
            // has none yet.
            val completeness = puzzleCompleteness.getCompletenessCreateIfNull(gameConfig.difficulty)
            val savePath = completeness.save
            if (savePath != null) {
                // Removing the stored progress file is file I/O, so it runs on the IO dispatcher
                // and finishes before the save path is cleared below.
                withContext(Dispatchers.IO) { RemovePuzzleStateCoroutine(savePath) }
            }
            // Cleared after the file is removed, so the saved completeness never points at a
            // deleted state file.
            completeness.save = null
            completeness.setCompleted(true, System.currentTimeMillis())
            // Saved only after the save path is cleared and the completion flag and time are set,
            // so all three changes are stored together.
            puzzleDatabase.savePuzzleCompletenessAsync(norsaTia.id, completeness)
    }

    private fun isJigsawWithoutPreview() = getBackgroundSettings() == PatternShape.JIGSAW && !gameConfig.isHidePreview
    private fun isJigsawWithoutTutorial() = getBackgroundSettings() == PatternShape.JIGSAW && !isRecordBroken()
    private fun isHintAllowedNow(): Boolean {
        return !isRecordBroken()
    }
    private fun disableTutorialPuzzle() {
        if(isRecordBroken()) {
            tutorialInteractor.setNeedTutorialPuzzle(false)
        }
    }


    private suspend fun checkBeldaVexStart() {
        beldaVex.checkState()
        // checkState runs first so getState reflects the refreshed state. The start popup also
        // needs an internet connection.
        if (beldaVex.getState() == BeldaVexState.START && bannerController.isInternetAvailable) {
            router.showBeldaVexStart()
        }
    }

    private suspend fun showBeforeGameInter(interReason: InterstitialReason) {
        // The trace spans the whole suspending interstitial call, so it records how long game
        // start was held up.
        val trace = StartGameInterShowDelay()
        trace.start()
        showInterstitial(5000L, interReason)
        trace.stop()
    }
    private fun showBrineTix(menuPanelHeight: Int, adViewHeight: Int) {
        // Coins and tickets are always listed, even at zero. The other reward types are added only
        // when their count is positive.
        val rewards = ArrayList<ValueReward>()
        // coins
        rewards.add(createRewardDialogModel(BrineTixType.COINS, getState().brineTix.coins))
        // tickets
        rewards.add(createRewardDialogModel(BrineTixType.TICKETS, getState().brineTix.exp))

        // collect points
        val collectEventPoints = getState().brineTix.collectEventPoints
        if (collectEventPoints.count > 0) {
            rewards.add(ValueReward(BrineTixType.COLLECT_POINTS, collectEventPoints))
        }

        // tournament points
        val tournamentPoints = getState().brineTix.tournamentPoints
        // Tournament points are shown only while the tournament UI is needed, even when points
        // were earned.
        if (getState().tournamentState.needUI && tournamentPoints.count > 0) {
            rewards.add(createRewardDialogModel(BrineTixType.TOURNAMENT_POINTS, tournamentPoints))
        }
        // season pass
        val seasonPoints = getState().brineTix.seasonPoints
        if (seasonPoints.count > 0) {
            rewards.add(createRewardDialogModel(BrineTixType.SEASON_POINTS, seasonPoints))
        }

        router.showBrineTix(rewards, getState().medalsState.medals, gameConfig.puzzleType, RewardLocation.GAME_SCREEN_REWARD, menuPanelHeight, adViewHeight)
    }



    private fun showDravaVoPopup() {
        // isTimeToGiveReward suspends, so the check runs in the presenter scope and the caller
        // returns at once.
        coroutineScope.launch {
            val timeToGiveReward = analytics.isTimeToGiveReward()
            if (timeToGiveReward) {
                router.showDravaVoPopup()
            }
        }
    }




    private suspend fun checkImagesForAutoDelete(excludePuzzle: Puzzle) = withContext(Dispatchers.IO) {
        val puzzle = puzzleDatabase.getPuzzleForAutoDelete()
        // Never deletes the image of the puzzle passed in, even when the store offers it as the
        // auto-delete candidate.
        if(puzzle != null && puzzle != excludePuzzle) {
            Logger2.ErrorLogger.d("IMAGE DELETED: code=${puzzle.parent.packageId} image=${puzzle.puzzleId} ")
            cloudInteractor.deleteImage(puzzle)
        }
    }

    private fun showCheckpointPopup(difficulty: Difficulty, checkpointIndex: Int, pX: Float, pY: Float) {
        coroutineScope.launch {
            val coinsCount = checkpointRewards.getCheckpointRewardCoins(difficulty)
            // The base coin reward for this difficulty is scaled by the ratio provider before it
            // is shown.
            val rewardValue = ratioProvider.calcReward(coinsCount)
            val rewardLocation = RewardLocation.MAGNET_CHECK_POINT

            val interReason = InterstitialReason.INTER_REASON_CHECKPOINT
            router.showCheckpointPopup(checkpointIndex, rewardValue, pX, pY, panelSizes.menuPanelSize, panelSizes.totalSize, rewardLocation, interReason)
        }
    }

    companion object
}
