package com.rentania.mpuzzle.android

import achievement.AchievementPiecesEvent
import achievement.AchievementType
import achievement.AchievementUsedBoosterEvent
import achievement.PiecesType
import ads.InterstitialReason
import background.wallpaper.Background
import background.wallpaper.BackgroundSettings
import com.rentania.mpuzzle.android.achievements.logic.AchievementManager
import com.rentania.mpuzzle.android.boosts.BoostType
import com.rentania.mpuzzle.android.boosts.BoostsAnalyticsManager
import com.rentania.mpuzzle.android.constansts.AsyncSettings
import com.rentania.mpuzzle.android.constansts.GameSettings
import com.rentania.mpuzzle.android.game.fragments.BasePresenter
import com.rentania.mpuzzle.android.interactor.PermissionRequestHandler
import com.rentania.mpuzzle.android.interactor.TutorialInteractor
import com.rentania.mpuzzle.android.puzzle.Puzzle
import com.rentania.mpuzzle.database.SocialPuzzleStore
import com.rentania.utils.ad.settings.AdSettings
import com.rentania.utils.analytics.EvritoAnalyticsManager
import app.dialog.confirm.ConfirmPopupFragment
import kotlinx.coroutines.launch
import log.Logger
import app.scene.TrayInfo

class GamePresenterImpl(
	private val gameConfig: GameConfig,
	private val router: GameRouter,
	private val puzzleDatabase: SocialPuzzleStore,
	private val gameSettings: GameSettings,
	private val appConstants: AsyncSettings,
	private val permissionHandler: PermissionRequestHandler,
	private val analytics: EvritoAnalyticsManager,
	private val tutorialInteractor: TutorialInteractor,
	private val achievementEvents: AchievementManager,
	private val boostAnalytics: BoostsAnalyticsManager,
	private val adSettings: AdSettings,
	private val panelSizes: TrayInfo,
) : BasePresenter<GameView>(), GamePresenter {
	private val state = GameState()
	/**
	 * Lives only as long as this presenter and is not persisted.
	 */
	private val usedBoosts = mutableSetOf<BoostType>()

	private var hasCompletedLevel = false

	private lateinit var norsaTia: Puzzle
	private lateinit var backgroundsData: BackgroundSettings

	override fun loadPuzzle() {
		// With no view attached, nothing is loaded, including the puzzle itself.
		if (!isViewAttached) return
		// Set before the coroutine starts, so it reflects the completeness state at load time.
		hasCompletedLevel = norsaTia.completeness.maxCompletedLevel != null
		val reason = InterstitialReason.INTER_REASON_BEFORE_GAME
		coroutineScope.launch {
			// Ad branches are checked in priority order and at most one interstitial is shown;
			// each flag is reset after use so it triggers only one interstitial.
			if (isCooldownSkippedByAd()) {
				Logger.tag("INTERSTITIAL_ADS").d("show interstitial before game isAdBannerHasBeenClicked=true")
				adSettings.resetAdBannerHasBeenClicked()
				showBeforeGameInterstitial(reason)
			} else if (isLessCooldownRewardShown()) {
				Logger.tag("INTERSTITIAL_ADS").d("show interstitial before game isRewardHasBeenShowed=true")
				adSettings.resetRewardHasBeenShowed()
				showBeforeGameInterstitial(reason)
			} else {
				// Skip the interstitial check once the game has been resumed more than once
				if (getState().resumesCount <= 1) {
					if (needInterstitial(reason)) {
						Logger.tag("INTERSTITIAL_ADS").d("show interstitial before game needInterstitial=true")
						showBeforeGameInterstitial(reason)
					}
				}
			}
			// Runs after any interstitial branch, so the puzzle always loads whether or not an ad
			// was shown.
			loadPuzzleForDifficulty()
		}
	}

	override fun onAbortDownload() {
		router.exit()
		analytics.sendDialogClosed("TooSlowDownload", false)
	}

	override fun onBackgroundChanged(background: Background) {
		coroutineScope.launch {
			// Reselecting the current background returns early, so the used list, the view and the
			// achievement are not touched again.
			if (gameSettings.gameBackground == background.id) return@launch
			gameSettings.gameBackground = background.id
			val usedBackgrounds = appConstants.getUsedBackgrounds()
			appConstants.setUsedBackgrounds(usedBackgrounds + background.id)
			background.isNew = false
			view?.refreshBackground(background)
			achievementEvents.registerDefaultEvent(AchievementType.BACKGROUND_CHANGE)
		}
	}

	override fun onBackgroundsShow() {
		coroutineScope.launch {
			val currentBackgroundsShowsAmount = appConstants.getBackgroundsShowAmount()
			// The counter starts from the persisted value, for example 2 stored becomes 3 and
			// clears the new markers.
			val newBackgroundsShowAmount = currentBackgroundsShowsAmount + 1
			appConstants.setBackgroundsShowAmount(newBackgroundsShowAmount)
			// From the third showing on, backgrounds are no longer marked as new
			if (newBackgroundsShowAmount >= 3) {
				for (background in backgroundsData.backgrounds) {
					if (background.isNew) {
						background.isNew = false
						view?.refreshBackground(background)
					}
				}
			}
		}
	}

	override fun onBannerContainerReady() {
		view?.runBannerPreload()
	}

	override fun onBrightnessBackgroundChanged(percent: Float) {
		gameSettings.brightnessBackgroundPercent = percent
	}

	override fun onBrightnessBackgroundPreviewChanged(percent: Float) {
		gameSettings.brightnessBackgroundPreviewPercent = percent
	}

	override fun onCircleTutorialComplete() {
		coroutineScope.launch {
			tutorialInteractor.onGameTutorialCircleComplete()
		}
	}

	override fun onCircleTutorialStart() {
		tutorialInteractor.onTutorialCircleGame()
	}

	override fun onClickedBtnSave() {
		permissionHandler.requestPermission(
			onGranted = {
				saveImageToGallery(this@GamePresenterImpl)
			},
			onCancelled = { noop() }
		)
	}

	override fun onClickedButtonStory() {
		if (norsaTia.isStory) {
			router.showPuzzleDescription(norsaTia)
			return
		}
		router.showGamePuzzleDescription(norsaTia, panelSizes.menuPanelSize, panelSizes.totalSize)
	}

	override fun onCollectEventEnd() {
		router.showCollectEventEnd()
	}

	override fun onCollectEventOpenBoost() {
		router.showCollectEventBoost()
	}

	override fun onConfirmPopupResult(requestCode: Int, type: ConfirmPopupFragment.ConfirmResult) {
		permissionHandler.onConfirmPopupResult(requestCode, type)
	}

	override fun onConnectPiece() {
		achievementEvents.registerEvent(AchievementPiecesEvent(PiecesType.CONNECT))
	}

	override fun onEdgesDisabled() {
		coroutineScope.launch {
			// The counter is raised for the current difficulty before saving, so the stored
			// completeness includes this use.
			norsaTia.completeness.incUsedEdges(gameConfig.difficulty)
			puzzleDatabase.savePuzzleCompletenessAsync(norsaTia.completeness)
		}
	}

	override fun onEdgesPiecesOnlySwitched(isOn: Boolean) {
		if (isOn) {
			val boost = BoostType.EDGES
			// Each boost is reported once per presenter instance; toggling edges off and on again
			// sends nothing more.
			if (!usedBoosts.contains(boost)) {
				usedBoosts.add(boost)
				boostAnalytics.sendBoostUsed(boost)
				// The event carries every boost used so far, not just this one.
				achievementEvents.registerEvent(AchievementUsedBoosterEvent(usedBoosts))
			}
		}
	}

	override fun onExit(confirmRequired: Boolean) {
		if (confirmRequired) {
			router.showExitConfirmPopup()
		} else {
			router.exit()
		}
	}

	override fun onFinishTrayButtonsShowed() {
		if (isViewAttached) {
			// Prevents showing the next-puzzle offer a second time when the tray buttons reappear.
			if (!getState().gameBelviBexState.isShown) {
				showNextPuzzles()
			}
		}
	}

	companion object
}
