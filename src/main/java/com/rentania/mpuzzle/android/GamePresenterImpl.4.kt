package com.rentania.mpuzzle.android

import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable
import app.advent2.AdventManager
import android.net.Uri
import audio.MusicManager2
import app.game.board.PieceGroup
import com.rentania.mpuzzle.android.completedpacks.CompletedPacksManager
import com.rentania.mpuzzle.android.constansts.AsyncSettings
import com.rentania.mpuzzle.android.game.data.DroppedPieceEffects
import com.rentania.mpuzzle.android.game.fragments.BasePresenter
import com.rentania.mpuzzle.android.game.fragments.dialog.belvibex.BelviBexProvider
import com.rentania.mpuzzle.android.game.fragments.dialog.belvibex.models.BelviBexItem
import com.rentania.mpuzzle.android.game.fragments.dialog.rateit.RateItManager
import com.rentania.mpuzzle.android.puzzle.Puzzle
import com.rentania.mpuzzle.android.startconditions.StartConditionsChecker
import com.rentania.mpuzzle.android.user.RewardCalculator
import com.rentania.mpuzzle.database.SocialPuzzleStore
import com.rentania.utils.ad.settings.AdSettings
import com.rentania.utils.audioad.AudioAdPlayer
import com.rentania.utils.audioad.DifficultyCheck
import com.evrito.feature.backgrounds.domain.BackgroundsRepository
import com.evrito.feature.offerssystem.domain.OffersManager
import app.download.ImageDownloader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import moneybox2.MoneyboxOffer
import moneybox2.MoneyboxProgressState
import app.pattern.PatternShape
import app.pattern.PatternType
import app.reward.RewardStateStore
import rewards.RewardCoinsCalculator
import app.scene.TrayInfo
import app.vibration.VibrationControl
import wallpaper.Background
import wallpaper.BuiltInBackground
import background.wallpaper.ExternalBackground
import java.io.File

class GamePresenterImpl(
    internal val gameConfig: PuzzleStartParams,

    private val router: PopupRouter,

    private val belviBexProvider: BelviBexProvider,
    private val startConditions: StartConditionsChecker,
    private val rateItManager: RateItManager,
    private val analytics2: RewardStateStore,
    private val puzzleDatabase: SocialPuzzleStore,
    private val completedPacks: CompletedPacksManager,
    private val settingsRepository: ImageDownloader,
    private val appConstants: AsyncSettings,
    private val noAdsOffers: OffersManager,

    private val rewardCalculator: RewardCalculator,
    private val checkpointRewards: RewardCoinsCalculator,

    private val effectsPlayer: GameSoundPlayer,
    private val vibrator: VibrationControl,

    private val boostsProvider: MusicManager2,
    private val adsManager: MoneyboxOffer,
    private val adController: AdventManager,
    private val adSettings: AdSettings,
    private val backgroundsInteractor: BackgroundsRepository,
    private val audioAdManager: AudioAdPlayer,
    private val audioAdChecker: DifficultyCheck,

    private val panelSizes: TrayInfo
) : BasePresenter<GameView2>(), GameView {

    private var isPaused = false
    private lateinit var disposables: CompositeDisposable
    private lateinit var norsaTia: Puzzle
    private var interstitialClosed = false

    private fun playAudioAd(totalGroups: List<PieceGroup>) {
        // Counted before the launch, so the coroutine uses the count from call time.
        val connectPiecesCount = countPiecesInGroups(totalGroups)

        coroutineScope.launch(Dispatchers.Default) {
            if (adSettings.isAudioAdAllowed.not()) {
                return@launch
            }

            val difficultyLevel = gameConfig.difficulty.difficultyLevel
            val canStartPlayAudioAd = audioAdChecker.invoke(difficultyLevel, connectPiecesCount)
            if (canStartPlayAudioAd.not()) {
                return@launch
            }

            audioAdManager.playAd()

            // Stores the piece count of the current difficulty level, not the connected count. It
            // is only reached when the ad actually played.
            val lastPuzzlePiecesCountAudioAdShowed = gameConfig.difficulty.difficultyLevel.pieces
            appConstants.setLastPuzzlePiecesCountAudioAdShowed(lastPuzzlePiecesCountAudioAdShowed)
        }
    }

    private fun getBuiltInBackgrounds(): List<Background> {
        // CHRISTMAS is never offered among the built-in backgrounds.
        return BuiltInBackground.entries.filter { it != BuiltInBackground.CHRISTMAS }
    }

    private suspend fun getExternalBackgrounds() : List<Background> {
        // Preview and pattern are local file paths, wrapped as file URIs.
        return backgroundsInteractor.getDownloaded().map {
            ExternalBackground(
                it.id,
                Uri.fromFile(File(it.preview)),
                Uri.fromFile(File(it.pattern)),
                it.trayColor
            )
        }
    }

    private fun playDroppedInRightPlaceEffects(droppedInRightPlaceEffectsToPlay: DroppedPieceEffects?) {
        // Null means no effects. Vibration and sound are checked independently, so either may play
        // alone.
        droppedInRightPlaceEffectsToPlay?.let {
            if (it.isPlayVibration()) {
                vibrator.vibrateOneShot(20, 150)
            }
            if (it.isPlaySound()) {
                boostsProvider.playConnect()
            }
        }
    }

    private fun showMoneyboxReward() {
        val moneyboxProgressState = adsManager.getMoneyboxProgressState()
        // Shows the popup for STARTED or COMPLETED_PART. COMPLETED_FULL shows it only when the
        // full-reward popup is still due. Any other state shows nothing.
        if (moneyboxProgressState == MoneyboxProgressState.STARTED ||
            moneyboxProgressState == MoneyboxProgressState.COMPLETED_PART ||
            (moneyboxProgressState == MoneyboxProgressState.COMPLETED_FULL && adsManager.needShowFullRewardPopup())
        ) {
            val difficultyParams = gameConfig.difficulty
            val totalRewardCoins = checkpointRewards.getTotalRewardCoins(difficultyParams)
            val count = rewardCalculator.calcRewardValue(totalRewardCoins).count
            router.showMoneyboxRewardPopup(count)
        }
    }

    private fun getBackgroundSettings(): PatternShape {
        // Only CIRCLE maps to a circle shape. Every other pattern type falls back to JIGSAW.
        return if (gameConfig.difficulty.patternType == PatternType.CIRCLE) {
            PatternShape.CIRCLE
        } else {
            PatternShape.JIGSAW
        }
    }

    private fun playGameFinish() {
        // Plays the finish jingle, then the finish background loop once the jingle is done
        val jingle = Completable.create { emitter -> effectsPlayer.playGameFinishJingle { emitter.onComplete() } }
            .andThen(Completable.fromAction { effectsPlayer.playGameFinishBgLoop() })
            .subscribe()
        // Tracked in disposables so the chain is disposed with them. disposables must be
        // initialised before this runs, or the lateinit access throws.
        disposables.add(jingle)
    }

    private fun showNextPuzzles() {
        val nextPuzzles = state.gameBelviBexState.nextPuzzles
        // A null or empty list shows nothing and leaves shown false.
        if (nextPuzzles != null && !nextPuzzles.isEmpty()) {
            view?.showNextPuzzles(
                gameConfig.puzzleId,
                nextPuzzles,
                state.gameBelviBexState.belviBexState,
                panelSizes.menuPanelSize,
                panelSizes.totalSize,
                isNotBlocked()
            )

            // Set only after the view was asked to show the list, including when view is null.
            state.gameBelviBexState.shown = true
        }
    }

    companion object

    private fun showNoAds() {
        // Does nothing unless an interstitial was closed since the last call.
        if (!interstitialClosed)
            return

        coroutineScope.launch {
            if (noAdsOffers.isNoAdsEnabled() && noAdsOffers.isNoAdsAutoShowAvailable())
                router.showVelnoNixPopup()
        }
        // The flag is cleared right away, before the launched check runs, so each closed
        // interstitial leads to at most one no-ads check.
        interstitialClosed = false
    }

    private suspend fun getNextPuzzles2(): List<BelviBexItem> {
        // Story puzzles take precedence. isPaused is only checked for non-story puzzles.
        return if (norsaTia.isStory) {
            getNextPuzzlesStories()
        } else if (isPaused) {
            getNextPuzzlesSollaVex()
        } else {
            getNextPuzzlesDefault()
        }
    }

    private suspend fun getNextPuzzlesSollaVex(): List<BelviBexItem> {
        // A null result from the provider gives an empty list rather than null.
        return belviBexProvider.getBelviBexForSollaVex()?.let { listOf(it) } ?: emptyList()
    }

    private fun showRateIt() {
        coroutineScope.launch {
            if (rateItManager.isTimeForRateIt())
                router.showRateIt()
        }
    }

    private fun showPuzzleName(needAnimation: Boolean) {
        // The state flag is set even when view is null, so visibility is kept in state.
        state.puzzleNameVisible = true
        view?.showPuzzleName(needAnimation)
    }
}
