/*
 * Drives the puzzle difficulty dialog: when a view attaches, it loads the package and puzzle,
 * derives the playable pattern types and levels, restores or picks a difficulty, and renders
 * patterns, levels, rewards, ads and the play button. View events change the selection fields and
 * re-render through the same update methods, which all read the shared lateinit state and the
 * computed currentDifficulty. Pressing play opens a paywall, downloads a single puzzle, offers a
 * rewarded video, or builds a game model and hands it on according to mode. attachView must run
 * before the other calls, and detachView clears the Rx subscriptions and saves the selection. Two
 * extensions at the end run an alternative suspending attach sequence through accessor calls.
 */
package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.constansts.GameSettings
import com.rentania.utils.TimeUtils
import io.reactivex.subjects.BehaviorSubject
import android.net.Uri
import com.rentania.mpuzzle.android.showcase.DownloadSinglePuzzleException
import java.io.File
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import io.reactivex.android.schedulers.AndroidSchedulers
import app.legal.LegalLinks
import app.localization.PackageInfo2
import app.localization.PackageType
import com.evrito.feature.beldavex.domain.BeldaVexManager
import com.rentania.mpuzzle.android.billing.PurchaseState
import app.pattern.DifficultyLevel
import com.rentania.mpuzzle.android.interactor.TutorialInteractor
import com.rentania.mpuzzle.android.showcase.ShowcaseManager
import com.rentania.mpuzzle.billing.VipAccountStorage
import ads.RewardLocation
import navigation2.NavigationScreen
import com.rentania.mpuzzle.android.game.fragments.dialog.difficultyselection.DifficultySelectionContext
import com.rentania.mpuzzle.android.widget.difficulty.PatternItem
import com.rentania.mpuzzle.android.game.fragments.dialog.difficultyselection.DifficultySelectionPresenter
import com.rentania.mpuzzle.android.widget.difficulty.LevelItem
import ads.RewardType
import com.rentania.mpuzzle.android.game.fragments.dialog.difficultyselection.DifficultySelectListener
import com.rentania.mpuzzle.android.constansts.AsyncSettings
import com.rentania.mpuzzle.android.levels.TicketsRewardInteractor
import com.rentania.mpuzzle.android.PuzzleListener
import com.rentania.mpuzzle.android.game.fragments.dialog.difficultyselection.DifficultySelectionView2
import com.rentania.mpuzzle.android.talmetro.TalmeTroManager
import com.rentania.mpuzzle.android.widget.difficulty.CompletenessItem
import com.rentania.mpuzzle.android.user.behaviour.BehaviourConfig
import com.rentania.utils.analytics.PaywallSource
import com.rentania.mpuzzle.android.recipeevent.RecipeEventService
import com.rentania.mpuzzle.android.game.fragments.dialog.addisableoffer.AdDisableOfferEventProvider

/**
 * coroutineScope goes only to BasePresenter2. mode decides where startPuzzleLoad sends the built
 * game model, and isFirstLoad decides whether initSelectedDifficulty also applies the context
 * target or the last session.
 */
class DifficultySelectionPresenterImpl(
	coroutineScope: CoroutineScope, private val mode: StartScreenType,
	private val analyticsDialogName: String, private val context: DifficultySelectionContext,
	private val gameListener: PuzzleListener?,
	private val difficultySelectionListener: DifficultySelectListener?,
	private val router: DifficultySelectionView2,
	private val policyRouter: LegalLinks,
	private val adDisableOfferEventProvider: AdDisableOfferEventProvider,
	private val playDiffLevelsInteractor: ItemLoader,
	private val repository: PuzzleRepository3,
	private val gameModelFactory: GameModelFactory,
	private val commonPreferences: DifficultyPrefs,
	private val vipAccountStorage: VipAccountStorage,
	private val subscribeManager: SubscriptionManager,
	private val adSettings: AdController2,
	private val appSettings: GameSettings,
	private val appDataStore: AsyncSettings,
	private val collectEventManager: GameBoostController,
	private val offersManager: PurchaseState,
	private val isFirstLoad: Boolean,
	private val ticketsRewardInteractor: TicketsRewardInteractor,
	private val rewardCalculator: RewardCalculator,
	private val tutorialInteractor: TutorialInteractor,
	private val analyticsManager: AnalyticsManager,
	private val behaviourManager: BehaviourConfig,
	private val recipeEventManager: RecipeEventService,
	private val deviceHelper: DeviceHelper,
	private val configFlowManager: EventRepository,
	private val rewardsManager: RewardsManager,
	private val showcaseManager: ShowcaseManager,
	private val talmeTro: TalmeTroManager,
	private val sollaVexManager: GameStorage,
	private val dataController: ShopRepository,
	private val beldaVexManager: BeldaVexManager,
	private val startFlowSinglePuzzlesAbTest: StartFlowSinglePuzzlesAbTest,
	private val getSourceStartPuzzleUseCase: TutorialLauncher
) :
	BasePresenter2<DifficultyView>(coroutineScope), DifficultySelectionPresenter {

	companion object {
		/**
		 * Level that isDefaultDifficulty treats as VIP-only unless all content is unlocked; for
		 * non-VIP users it locks the level item and turns the play action into GET_VIP.
		 */
		private val defaultLevel: DifficultyLevel = DifficultyLevel.DIFF_41x29
		/**
		 * Pattern types gated by isVipPattern: updatePatternList locks them for non-VIP users, and
		 * updatePlayAction maps each to its own paywall source.
		 */
		private val vipPatternTypes = arrayOf(PatternType.ANIMAL, PatternType.MANDALA)
	}

	//region Lateinit properties
	// Presenter state
	private lateinit var selectedPatternType: PatternType
	private lateinit var selectedLevel: DifficultyLevel
	// Holds the user's raw choice; the effective value comes from isRotationEnabled, which also
	// needs a rotatable pattern or a visible panel.
	private var rotation: Boolean = false
	// Mirrors the last value passed to updatePanelVisibility; isRotationEnabled reads it when
	// rotation is not in the menu.
	private var panelVisible = false
	//endregion

	//region Difficulty dialog data
	private lateinit var difficultySelectionModel: DifficultySelectionModel
	// Stays null unless the puzzle is shared or received and its status is SHARED_HIDDEN.
	private var hiddenPuzzleMessage: HiddenPuzzleMessage? = null
	private lateinit var packageInfo: PackageInfo2
	private lateinit var norsaTia: NorsaTia
	// When non-null, play goes through startPlaySinglePuzzle; the coin, VIP and subscription offer
	// checks all return false while it is null.
	private var singlePuzzle: SinglePuzzle? = null
	// Single puzzles flow
	private var singlePuzzleFlow = false
	// Play button
	private var playAction: StartAction = StartAction.NEW_GAME
	// Paywall source paired with a GET_VIP action and reset on each updatePlayAction;
	// openVipPurchase does nothing while it is null.
	private var popupType: PaywallSource? = null
	// Set once the user picks a different pattern and never reset here; logDialogEvent reports it.
	private var patternChanged = false
	// Copied from the context in setupPackageInfo; canShowRewardVideo uses it when reward videos
	// are not always available.
	private var rewardVideoAvailable = false
	//endregion

	//region Calculated properties extracted from data
	private lateinit var playDifficulties: List<Difficulty2>
	private lateinit var defaultDifficulty: Difficulty2
	private lateinit var availablePatternTypes: List<PatternType>
	// Levels per pattern in play-difficulty order; several readers index it with !!, so
	// selectedPatternType must always be one of its keys.
	private lateinit var availableDifficultyLevels: Map<PatternType, List<DifficultyLevel>>
	//endregion

	private var purchaseSubject: BehaviorSubject<Boolean> = BehaviorSubject.create<Boolean>()
	// Holds every Rx subscription made here; detachView clears it, which disposes them but leaves
	// the container usable for the next attach.
	private val disposables = CompositeDisposable()

	//region Update difficulty dialog view
	/**
	 * Show the list of pattern types with their lock, new and completeness state.
	 */
	private fun updatePatternList() {
		// A pattern is locked when it is VIP-gated and the user is not VIP, is marked new when the
		// model lists it, and shows its completeness for the currently selected level.
		val items = availablePatternTypes.map { patternType ->
			val po = isVipPattern(patternType) && !vipAccountStorage.isVip()
			val pu =
				difficultySelectionModel.getNewPatternTypes().contains(patternType)
			PatternItem(patternType, po, pu, createLevelInfo(patternType, selectedLevel))
		}

		// Matches by identity; -1 is passed to the view unchanged when the selected pattern is not
		// among the available types.
		val x = items.indexOfFirst { it.getPatternType() === selectedPatternType }

		view?.showPatternTypes(items, x)
	}

	private fun applyPuzzleDifficulty(norsaTia: NorsaTia) {
		// Only a puzzle with a recorded last session changes the selection; otherwise the earlier
		// choice stays.
		val lastSession = norsaTia.progressInfo.getLastSession()
		if (lastSession != null) applyDifficulty(lastSession.difficulty)
	}

	private fun applyDifficulty(difficulty: Difficulty2) {
		selectedPatternType = difficulty.getPatternType()
		selectedLevel = difficulty.getLevel()
		rotation = difficulty.isRotation()
	}

	private fun updatePanelVisibility(isVisible: Boolean) {
		panelVisible = isVisible
		// The second flag tells the view whether rotation lives in the menu rather than on the
		// panel.
		view?.setRotationPanelVisible(isVisible, behaviourManager.isRotationInMenu())
	}

	private suspend fun setupPackageInfo() {
		// Both lookups use !!, so an unknown package or puzzle id throws, and nothing after this
		// in attachView's coroutine runs.
		packageInfo = repository.getPackageInfo(context.getPackageId())!!
		norsaTia = packageInfo.getPuzzle(context.getPuzzleId())!!
		logInfo("Difficulty selection loaded: package ${packageInfo.getCode()} puzzle ${norsaTia.puzzleId}")

		rewardVideoAvailable = context.isRewardVideoAvailable()
	}

	//region Click handlers
	/**
	 * Show reward ads confirmation screen.
	 */
	private fun showRewardScreen(rewardInfo: PlacementInfo) {
		router.showRewardedVideo(rewardInfo)
	}

	/**
	 * Open VIP purchase popup.
	 */
	private fun openVipPurchase() {
		// Without a paywall source from updatePlayAction, the click opens nothing.
		popupType?.let { type ->
			if (isVipPattern(selectedPatternType) &&
				difficultySelectionModel.getNewPatternTypes().contains(selectedPatternType) &&
				DeviceUtils2.isOnline()
			) {
				// A new VIP pattern is marked seen and removed from the model's new set only while
				// online, so an offline tap keeps its new badge.
				appSettings.addSeenPatternId(selectedPatternType.getId())
				difficultySelectionModel.getNewPatternTypes().remove(selectedPatternType)
			}

			router.showSubscriptionPopup(type)
		}
	}

	/**
	 * Set difficulty dialog preview icon.
	 */
	private fun setPuzzleIconIfEnabled(icon: File) {
		// The background image is shown on tablets only.
		if (deviceHelper.isTablet()) {
			view?.setEventBackground(icon)
		}
	}

	/**
	 * Show puzzle info popup.
	 */
	private fun showNorsaTia() {
		if (DeviceUtils.canShowNorsaTia()) {
			view?.showNorsaTia(norsaTia, context.isHidePreview())
		}
	}

	/**
	 * Set difficulty dialog preview icon.
	 */
	private fun setPuzzleIcon(icon: File) {
		view?.setEventIcon(icon)
	}

	/**
	 * Show puzzle description if the puzzle has one.
	 */
	private fun showPuzzleDescription() {
		if (norsaTia.hasDescription()) {
			view?.showPuzzleDescription()
		}
	}

	private fun playPuzzleWithReward() {
		val rewardLocation = getRewardType()
		// Without a reward location, the placement carries only RewardType.PLAY.
		val placementInfo =
			if (rewardLocation != null) PlacementInfo(
				RewardType.PLAY,
				rewardLocation,
				RewardTypeInfo(rewardLocation)
			) else PlacementInfo(RewardType.PLAY)

		// When no rewarded video can be shown the puzzle loads at once with isAfterRewardVideo
		// false; offline, it also logs an ad-not-shown event with reason OFFLINE first.
		if (canShowRewardVideo()) {
			// Need to send analytic event if no internet connection
			if (DeviceUtils2.isOnline()) {
				showRewardScreen(placementInfo)
			} else {
				analyticsManager.logAdNotShown(
					AnalyticsAdType.REWARDED_VIDEO,
					placementInfo.getLocation(),
					null,
					null,
					AdFailureReason.OFFLINE,
					null
				)
				startPuzzleLoad(false)
			}
		} else {
			startPuzzleLoad(false)
		}
	}

	private fun startPuzzleLoad(isAfterRewardVideo: Boolean) {
		// Offline, a pending subscription for this puzzle is cleared before loading.
		if (!DeviceUtils2.isOnline() &&
			subscribeManager.hasPendingSubscription(norsaTia)
		) {
			subscribeManager.clearPendingSubscription()
		}
		// The game model is built on the io scheduler and delivered on the main thread, where the
		// dialog is dismissed before routing; the subscription sits in disposables, so detachView
		// stops a delivery still pending.
		Single.create { emitter ->
			emitter.onSuccess(gameModelFactory.create(norsaTia, currentDifficulty))
		}
			.subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe { wp ->
				view?.dismiss()
				// For CALLBACK the model goes to the listener, and a null listener means nothing
				// happens after the dismiss.
				when (mode) {
					StartScreenType.START_GAME ->
						router.startGame(
							wp, gameListener,
							isAfterRewardVideo,
							getSourceStartPuzzleUseCase.getSourceStartPuzzle(
								singlePuzzleFlow,
								context.getSourceScreen()
							)
						)
					StartScreenType.PUZZLE_SELECTOR_TUTORIAL -> router.startTutorialGame(
						wp, gameListener,
						isAfterRewardVideo, context.getSourceScreen(), true
					)
					StartScreenType.CALLBACK ->
						difficultySelectionListener?.onDifficultySelect(wp, isAfterRewardVideo)
				}
			}
			.let { disposables.add(it) }
	}

	/**
	 * Run actions for single puzzle.
	 */
	private fun startPlaySinglePuzzle(singlePuzzle: SinglePuzzle) {
		presenterScope.launch {
			// Downloaded or anniversary puzzles go straight to the play flow; otherwise the first
			// matching offer wins in the order VIP reward, coins, subscription, and with none the
			// click does nothing.
			if (dataController.isPuzzleDownloaded(singlePuzzle.getId())
				|| singlePuzzle.isAnniversary()
			) {
				playPuzzleWithReward()
			} else
				when {
					hasVipReward() -> downloadSinglePuzzleByFree()
					hasCoinsOffer() -> downloadSinglePuzzleByCoins()
					hasFreeOffer() -> downloadSinglePuzzleBySubscription()
				}
		}
	}

	/**
	 * Subscribe to purchase result.
	 */
	private fun subscribeToPurchaseResult() {
		// purchaseSubject is a BehaviorSubject, so a result sent before this subscription is
		// replayed to it; each result loads the puzzle only while the play action is a play, with
		// the flag as isAfterRewardVideo.
		purchaseSubject
			.subscribe { isPurchased ->
				if (isPlayAction()) {
					startPuzzleLoad(isPurchased)
				}
			}
			.let { disposables.add(it) }
	}

	private fun isPlayAction(): Boolean {
		// GET_VIP is the only action excluded.
		val values = listOf(StartAction.NEW_GAME, StartAction.CONTINUE, StartAction.REPLAY)

		return playAction in values
	}
	//endregion

	//region Update difficulty dialog views
	/**
	 * Show or hide reward ad button.
	 * Show or hide Ad disable offer view.
	 */
	private fun updateAdsViewsVisibility() {
		presenterScope.launch {
			// The reward button is updated only while online, so offline it keeps its last
			// visibility; the ad-disable offer is updated either way.
			if (DeviceUtils2.isOnline()) {
				val canShow = canShowRewardVideo()
				view?.setRewardVideoButtonVisible(canShow)
			}

			view?.setAdDisableOfferVisible(offersManager.isAdDisableOfferAvailable())
		}
	}

	private fun createLevelInfo(
		patternType: PatternType,
		level: DifficultyLevel
	): CompletenessItem {
		// Progress is looked up with the effective rotation, so toggling rotation changes the
		// completeness shown.
		val d = Difficulty2(patternType, level, isRotationEnabled())
		val puzzle = norsaTia.progressInfo
		return CompletenessItem(puzzle.getProgress(d), puzzle.isStarted(d), puzzle.isCompleted(d))
	}

	/**
	 * Show or hide Anniversary view.
	 */
	private fun updateAnniversaryViews() {
		if (singlePuzzle?.isAnniversary() == true) {
			view?.setAnniversaryMode(true)

			// Starts true only when the anniversary has a package code.
			var anniversaryPackage =
				singlePuzzle?.getAnniversary()?.getPackageCode() != null
			presenterScope.launch {
				// The chain is non-null only when the package is found, so a missing code or
				// missing package both reach the run branch and hide the entry; a found package
				// stays visible unless its purchase status is RESTORED or SUBSCRIBED.
				singlePuzzle?.getAnniversary()?.getPackageCode()?.let { packageId ->
					dataController.getPackageByCode(packageId)?.let { anniversary ->
						view?.showAnniversaryPackage(anniversary.getTitle(), norsaTia.iconFileSystemPath)
						val purchaseInfo = anniversary.getPurchaseInfo()
						if (purchaseInfo != null &&
							(purchaseInfo.getStatus() == PackagePurchaseInfo.Status.RESTORED ||
									purchaseInfo.getStatus() == PackagePurchaseInfo.Status.SUBSCRIBED)
						) {
							anniversaryPackage = false
						}
					}
				} ?: run { anniversaryPackage = false }

				view?.setAnniversaryPackageVisible(anniversaryPackage)
			}
		}
	}

	/**
	 * Create hidden puzzle message for shared hidden puzzles.
	 */
	private suspend fun createMelriTecModel(): HiddenPuzzleMessage? {
		if (!norsaTia.isShared && !norsaTia.isReceived) return null

		// The received record is checked first; the shared record is read only when that yields no
		// status.
		val hiddenStatus =
			dataController.getReceivedPuzzle(norsaTia.puzzleId.toLong())?.getSharedStatus()
				?: dataController.getSharedPuzzle(norsaTia.puzzleId.toLong())?.getSharedStatus()

		if (hiddenStatus == SharedStatus.SHARED_HIDDEN) {
			// The flag is true while no difficulty of this puzzle has been completed.
			return HiddenPuzzleMessage(!norsaTia.progressInfo.hasCompletedAny())
		}

		return null
	}

	/**
	 * Update play button title and action.
	 */
	private fun updatePlayAction() {
		val diff = currentDifficulty
		val unlocked = norsaTia.progressInfo.isStarted(diff)
		val completed = norsaTia.progressInfo.isCompleted(diff)
		val userVipStatus = vipAccountStorage.isVip()

		val isSinglePuzzlePayed = isPuzzleUnlocked() || hasFreeOffer()
		// Cleared first so a non-paywall action leaves no stale source for openVipPurchase.
		popupType = null
		// Branches are checked in order, so paywalls win over progress: a non-VIP user on an
		// unlocked single puzzle gets GET_VIP with SinglePuzzle even on a started difficulty,
		// while a VIP user gets CONTINUE if started, REPLAY if only completed, else NEW_GAME.
		playAction = when {
			isSinglePuzzlePayed && !userVipStatus -> {
				popupType = PaywallSource.SinglePuzzle
				StartAction.GET_VIP
			}
			isDefaultDifficulty(selectedLevel) && !userVipStatus -> {
				popupType = PaywallSource.DifficultyDlg
				StartAction.GET_VIP
			}
			isVipPattern(selectedPatternType) && !userVipStatus -> {
				popupType = when (selectedPatternType) {
					PatternType.ANIMAL -> PaywallSource.AnimalsPuzzles
					PatternType.MANDALA -> PaywallSource.FiguredPuzzles
					else -> null
				}
				StartAction.GET_VIP
			}
			unlocked -> StartAction.CONTINUE
			completed -> StartAction.REPLAY
			else -> StartAction.NEW_GAME
		}

		view?.setPlayAction(playAction)
	}
	//endregion

	/**
	 * Begin download puzzle package and open puzzle.
	 */
	private suspend fun downloadSinglePuzzleByCoins() {
		view?.showProgress(true)

		val isSubscribed = vipAccountStorage.isVip()

		// A subscriber downloads without paying; anyone else buys with coins.
		val result =
			if (isSubscribed) showcaseManager.downloadSinglePuzzleForSubscriber(norsaTia.puzzleId.toLong())
			else showcaseManager.buySinglePuzzleForCoins(norsaTia)

		if (result.isSuccess) {
			playPuzzleWithReward()
		} else {
			// A failed result always carries an exception; error code 4 shows the not-enough-coins
			// screen, and any other failure shows the generic download error.
			when (val exception = result.exceptionOrNull()!!) {
				is DownloadSinglePuzzleException -> {
					if (exception.getErrorCode() == 4) {
						router.showNotEnoughCoins()
					} else {
						router.showDownloadError()
					}
				}
				else -> {
					router.showDownloadError()
				}
			}
		}
		view?.showProgress(false)
	}

	/**
	 * Update difficulty scale view (circles).
	 */
	private fun updateDifficultyScaleView() {
		view?.updateDifficultyScale(
			selectedPatternType, difficultyScale
		)
	}

	/**
	 * Begin download puzzle package and open puzzle.
	 */
	private suspend fun downloadSinglePuzzleByFree() {
		view?.showProgress(true)

		val result = showcaseManager.downloadFreeSinglePuzzle(norsaTia.puzzleId.toLong())
		if (result.isSuccess) {
			playPuzzleWithReward()
		} else {
			router.showDownloadError()
		}
		view?.showProgress(false)
	}

	/**
	 * Run actions when player select another pattern.
	 */
	private fun applyPatternSelection(patternItem: PatternItem) {
		if (selectedPatternType != patternItem.getPatternType()) patternChanged = true

		selectedPatternType = patternItem.getPatternType()
		updatePanelVisibility(canRotatePattern())

		// groupBy creates a key only with at least one level, so index 0 exists; a level the new
		// pattern does not offer falls back to its first listed level.
		val xv = availableDifficultyLevels[selectedPatternType]!!
		if (!xv.contains(selectedLevel)) {
			selectedLevel = xv[0]
		}

		// Levels and scale are redrawn before rewards and the play action, which read the new
		// currentDifficulty.
		updateDifficultyLevels()
		updateDifficultyScaleView()
		view?.setSelectedDifficulty(currentDifficulty)
		updateDifficultySelection()
		updateDifficultyScrollState(false)
	}

	private suspend fun downloadSinglePuzzleBySubscription() {
		view?.showProgress(true)

		val result = showcaseManager.downloadSinglePuzzleForSubscriber(norsaTia.puzzleId.toLong())
		if (result.isSuccess) {
			playPuzzleWithReward()
		} else {
			router.showDownloadError()
		}
		view?.showProgress(false)
	}

	private suspend fun tryHidePlayBtnTutorial() {
		// Skipped while the config flow is active, so the tutorial stays up and controls stay as
		// they are.
		if (!configFlowManager.isConfigFlowActive() && tutorialInteractor.isPlayButtonTutorialActive()) {
			tutorialInteractor.setPlayButtonTutorialActive(false)
			view?.setPlayButtonTutorialVisible(false)
			view?.setControlsEnabled(true)
		}
	}

	/**
	 * Update difficulty scroll view enable status.
	 */
	private fun updateDifficultyScrollState(isDifficultyLevelScrolling: Boolean) {
		if (!isViewAttached()) return
		val unlocked = norsaTia.progressInfo.isStarted(currentDifficulty)
		// Scrolling is enabled only when the user is not mid-scroll and the current difficulty has
		// not been started, so a started difficulty stays pinned.
		view?.setDifficultyScrollEnabled(
			!isDifficultyLevelScrolling && !unlocked,
			currentDifficulty
		)
	}

	/**
	 * Return preview image url for selected puzzle.
	 */
	private fun getPuzzlePreviewUri(
		norsaTia: NorsaTia, hidePreview: Boolean
	): Uri {
		return if (hidePreview)
			norsaTia.hiddenIconUri
		else
			norsaTia.iconFileSystemPath
	}

	private fun showVipOrCoinsDialog() {
		val isSubscribed = vipAccountStorage.isVip()
		// The VIP prompt takes priority over the coin price; the price falls back to 0 without a
		// single puzzle.
		if (!isSubscribed && (isPuzzleUnlocked() || hasFreeOffer())) {
			view?.showUnlockType(UnlockType.VIP)
		} else if (hasCoinsOffer()) {
			view?.showUnlockPrice(
				UnlockType.COINS, singlePuzzle?.getPrice()
					?: 0
			)
		}
	}

	private fun formatPuzzleDate(norsaTia: NorsaTia): String {
		val publish = norsaTia.publishInfo
		// Falls back to today's date when the puzzle has no publish info.
		return TimeUtils.getDayMonthString(publish?.getDate() ?: Date())
	}

	/**
	 * Update experience reward values and visibility of all depending views.
	 */
	private fun updateRewardViews() {
		// A missing experience reward for the current difficulty throws with the map size in the
		// message; the event-ticket and BeldaVex maps below use !! and throw likewise.
		val expReward =
			difficultySelectionModel.getExperienceRewards()[currentDifficulty]
				?: throw RuntimeException(
					"no reward for : ${currentDifficulty} " +
							"expRewards size: ${difficultySelectionModel.getExperienceRewards().size}"
				)

		logInfo("Selected difficulty: ${currentDifficulty}")
		var experienceReward: ExperienceReward = rewardCalculator.calculate(expReward)
		// The maximum reward for the same difficulty is shown beside the current value.
		val maxExperienceReward: ExperienceReward =
			rewardCalculator.calculate(rewardsManager.getMaxReward(currentDifficulty))
		view?.showExperienceReward(
			experienceReward.getValue(),
			maxExperienceReward.getValue()
		)

		if (collectEventManager.isEventActive()) {
			val timeReward = collectEventManager.getEventReward(currentDifficulty)
			view?.showCollectEventReward(timeReward, collectEventManager.getCurrentEvent()!!.getRewardIcon())
		}

		val eventTickets = difficultySelectionModel.getEventTickets()
		// Tickets appear only when the model has them, its event is active and
		// deviceHelper.supportsMelsaVo() is true.
		if (eventTickets != null) {
			val progress = eventTickets[currentDifficulty]!!

			val db = difficultySelectionModel.getEvent()
			if (db?.isActive() == true && deviceHelper.supportsMelsaVo()) {
				view?.showEventTicketsReward(progress, db.getConfig().getTicketIcon())
			}
		}

		val diff = difficultySelectionModel.getBeldaVexReward()
		if (diff != null) {
			val reward = diff.getRewards()[currentDifficulty]!!
			// experienceReward is reused for the BeldaVex value; the general reward already went
			// to the view above.
			experienceReward = rewardCalculator.calculate(reward)
			view?.showBeldaVexReward(
				experienceReward.getValue(),
				diff.getIcon()
			)
		} else {
			view?.hideBeldaVexReward()
		}
	}

	private fun ensureDefaultDifficulty() {
		// Fall back to the default difficulty when the current one is not playable
		if (!playDifficulties.contains(currentDifficulty)) {
			applyDifficulty(defaultDifficulty)
		}
	}

	/**
	 * Returns the difficulty scale step for the specified pattern type.
	 */
	private fun getPatternSpacing(patternTypeId: PatternType): Float {
		return if (patternTypeId == PatternType.CIRCLE) {
			0.2f
		} else {
			0.25f
		}
	}

	/**
	 * Return puzzle title for selected puzzle.
	 */
	private fun getPuzzleTitle(
		norsaTia: NorsaTia, hidePreview: Boolean
	): String {
		return if (hidePreview)
			formatPuzzleDate(norsaTia)
		else
			norsaTia.name
	}

	private suspend fun getNewFreeformPatterns(): List<PatternType> {
		// Runs on the IO dispatcher and keeps freeform pattern types that are unseen and have a
		// play count of exactly 0.
		return withContext(Dispatchers.IO) {
			val seenPatternIds = appSettings.getSeenPatternIds()
			return@withContext PatternType.values()
				.filter { it.isFreeform() && !seenPatternIds.contains(it.getId()) }
				.let(repository::getPatternPlayCounts)
				.filter { it.value == 0 }
				.keys.toMutableList()
		}
	}

	/**
	 * Get reward location type.
	 */
	private fun getRewardType(): RewardLocation? {
		// A rewarded puzzle always maps to PACK_REWARDED; otherwise the source screen decides, and
		// selector screens map to PLAY_DAILY_PUZZLE only when rewarded play is enabled.
		if (norsaTia.isRewarded) {
			return RewardLocation.PACK_REWARDED
		}

		return when (context.getSourceScreen()) {
			NavigationScreen.FeedDetail, NavigationScreen.FeedDownloads, NavigationScreen.BelviBexSocial -> {
				RewardLocation.SOCIAL_PUZZLE
			}
			NavigationScreen.DoubleCard365, NavigationScreen.BelviBexDaily -> {
				RewardLocation.PLAY_DAILY_PUZZLE
			}
			NavigationScreen.ShowcaseSocialPuzzle -> {
				RewardLocation.SOCIAL_PUZZLE_BLOCK
			}
			NavigationScreen.PuzzleSelector, NavigationScreen.PuzzleSelectorStartedPuzzles, NavigationScreen.PuzzleSingleBlockSelector -> {
				if (context.isRewardedPlayEnabled()) {
					RewardLocation.PLAY_DAILY_PUZZLE
				} else {
					null
				}
			}
			else -> null
		}
	}

	// Built fresh on each read from the selected fields and the effective rotation, so it throws
	// until the lateinit selection is set.
	private val currentDifficulty: Difficulty2
		get() = Difficulty2(
			selectedPatternType,
			selectedLevel, isRotationEnabled()
		)

	/**
	 * Set puzzle preview icons
	 */
	private fun updatePuzzleIcons(model: DifficultySelectionModel) {
		// An active collect event takes precedence and skips the model's event; the background
		// reaches the view only on tablets.
		if (collectEventManager.isEventActive()) {
			val bundle = collectEventManager.getCurrentEvent()!!
			setPuzzleIconIfEnabled(bundle.getBackground())
			setPuzzleIcon(collectEventManager.getCurrentEvent()!!.getIcon())
			return
		}

		val db = model.getEvent()
		if (db != null && db.isActive() && deviceHelper.supportsMelsaVo()) {
			setPuzzleIconIfEnabled(db.getConfig().getBackground())
			setPuzzleIcon(db.getConfig().getIcon())
		}
	}

	private fun initTalmeTroTimer() {
		presenterScope.launch {
			// Without an active multiplier no timer is started.
			talmeTro.getActiveMultiplier()?.let { timer ->
				view?.startTalmeTroTimer(
					timer.getExpiration(), timer.getMultiplier()
				)
			}
		}
	}

	/**
	 * Setup user selected puzzle difficulty or puzzle default.
	 */
	private suspend fun initSelectedDifficulty() {
		val isPatternRotationAllowed = behaviourManager.isRotationInMenu()
		// With rotation in the menu the data-store default overrides any saved rotation; otherwise
		// the saved value is used, or false when nothing is saved.
		val defaultRotation =
			if (isPatternRotationAllowed) appDataStore.getDefaultRotation() else false
		val prevPatternType = commonPreferences.getPatternType()
		// detachView saves the pattern and level together, which the !! on getLevel relies on.
		if (prevPatternType != null) {
			selectedPatternType = prevPatternType
			selectedLevel = commonPreferences.getLevel()!!
			rotation =
				if (isPatternRotationAllowed) defaultRotation else commonPreferences.isRotation()
			Difficulty2.getAll().contains(currentDifficulty)
		} else {
			applyDifficulty(defaultDifficulty)
			if (isPatternRotationAllowed) rotation = defaultRotation
		}

		// On first load the context target wins over the puzzle's last session, and
		// ensureDefaultDifficulty then falls back to defaultDifficulty if the result is not in
		// playDifficulties, for example a saved level this puzzle does not offer.
		if (isFirstLoad) {
			val defaultDifficulty = context.getTargetDifficulty()
			if (defaultDifficulty != null) {
				applyDifficulty(defaultDifficulty)
			} else {
				applyPuzzleDifficulty(norsaTia)
			}

			if (isPatternRotationAllowed) rotation = defaultRotation

			ensureDefaultDifficulty()
		}
	}

	//region Common view updates
	private fun refreshView() {
		if (!isDataLoaded) {
			return
		}

		updatePatternList()
		updateDifficultyLevels()
		view?.setRotationChecked(rotation)
		val playButtonTutorialActive = tutorialInteractor.isPlayButtonTutorialActive()
		updatePanelVisibility(canRotatePattern())
		// The third setNorsaTia flag is false on tablets and while the play-button tutorial is
		// active.
		val isWidgetProcessInfoAvailable =
			!deviceHelper.isTablet() && !playButtonTutorialActive
		view?.setNorsaTia(
			getPuzzleTitle(
				norsaTia, context.isHidePreview()
			), getPuzzlePreviewUri(
				norsaTia, context.isHidePreview()
			), isWidgetProcessInfoAvailable
		)
		view?.initDifficultyScale(
			selectedPatternType, difficultyScale
		)
		view?.showContent()

		updateDifficultySelection()
	}

	private fun updateDifficultySelection() {
		// Only packageInfo is checked here; before it is set, rewards and the play action are left
		// as they are.
		if (!::packageInfo.isInitialized) {
			return
		}

		updateRewardViews()
		updatePlayAction()
	}
	//endregion

	//region Utility properties
	private fun canShowRewardVideo(): Boolean {
		// Requires rewarded play for this context, ads available, and the video either always
		// available or flagged by the context, plus a play action other than GET_VIP, so
		// updatePlayAction must have run for that last check to be current.
		val isRewardVideoAvailable =
			adSettings.isAdAvailable() &&
					(adSettings.isRewardVideoAlwaysAvailable() || rewardVideoAvailable)
		return context.isRewardedPlayEnabled() &&
				isRewardVideoAvailable &&
				playAction != StartAction.GET_VIP
	}

	private fun isPuzzleUnlocked(): Boolean {
		return subscribeManager.isSubscriptionPuzzle(norsaTia) ||
				norsaTia.packageInfo.let {
					if (it is ContentEvent) {
						TypeIdUtils.isSubscriptionType(it.getTypeId())
					} else {
						false
					}
				}
	}

	private fun isRotationEnabled(): Boolean {
		// In the menu case the pattern must be rotatable, otherwise the panel must be visible; for
		// example, rotation true on a CIRCLE pattern gives false in the menu case.
		return if (behaviourManager.isRotationInMenu()) {
			rotation && canRotatePattern()
		} else {
			rotation && panelVisible
		}
	}

	private fun canRotatePattern(): Boolean {
		return mode !== StartScreenType.PUZZLE_SELECTOR_TUTORIAL && selectedPatternType !== PatternType.CIRCLE
	}

	private fun hasCoinsOffer(): Boolean {
		// True only for a coin offer with a positive price on an unpurchased puzzle, and false
		// without a single puzzle.
		return singlePuzzle?.let { puzzle ->
			puzzle.getOffer()
				.isCoins() && puzzle.getPrice() > 0 && !norsaTia.isPurchased
		} == true
	}

	private fun hasVipReward(): Boolean {
		return singlePuzzle?.getOffer()?.isFree() == true
	}

	private fun hasFreeOffer(): Boolean {
		// A subscription offer counts only for unpurchased puzzles and non-VIP users.
		return singlePuzzle?.let { puzzle ->
			puzzle.getOffer().isSubscription() && !norsaTia.isPurchased && !vipAccountStorage.isVip()
		} == true
	}

	private val difficultyScale: Float
		get() {
			val availableLevels =
				availableDifficultyLevels[selectedPatternType]!!
			val levelIndex = availableLevels.indexOf(selectedLevel)
			val spacing = getPatternSpacing(selectedPatternType)
			// Earlier levels in the list get larger scales: with 4 levels and spacing 0.25, index
			// 0 gives 1 + 3 × 0.25 = 1.75 and the last gives 1.0, and a level not in the list
			// (index -1) gives 2.0.
			return 1.0f + (availableLevels.size - 1 - levelIndex) * spacing
		}

	private fun isDefaultDifficulty(level: DifficultyLevel): Boolean {
		// Unlocking all content removes the VIP lock from the default level.
		return defaultLevel == level && !behaviourManager.hasUnlockedAllContent()
	}

	private fun isVipPattern(patternTypeId: PatternType): Boolean {
		return vipPatternTypes.contains(
			patternTypeId
		) && !behaviourManager.hasUnlockedAllContent()
	}

	// All four fields must be set; refreshView, detachView, logDialogEvent and
	// getSelectedDifficulty rely on this check.
	private val isDataLoaded: Boolean
		get() = ::packageInfo.isInitialized
				&& ::difficultySelectionModel.isInitialized
				&& ::selectedPatternType.isInitialized
				&& ::selectedLevel.isInitialized
	//endregion

	/**
	 * Show difficulty levels of the selected pattern type.
	 */
	private fun updateDifficultyLevels() {
		val levels: List<DifficultyLevel> =
			availableDifficultyLevels[selectedPatternType]!!

		// A level item is locked when it is the default level and the user is not VIP.
		val items = levels.mapIndexed { i, level ->
			val locked = isDefaultDifficulty(level) && !vipAccountStorage.isVip()
			val rotated = isRotationEnabled()

			LevelItem(i, level, rotated, locked, createLevelInfo(selectedPatternType, level))
		}

		view?.showDifficultyLevels(items,
			levels.indexOf(selectedLevel)
		)
	}

	override fun onTalmeTroTimerClick() {
		presenterScope.launch {
			// Nothing is shown without an active multiplier; the season skin is passed only while
			// a BeldaVex season is active.
			if (beldaVexManager.isSeasonActive()) {
				val beldaVex = beldaVexManager.getCurrentSeason()
				val skinUri = beldaVex?.getSkinFile()

				talmeTro.getActiveMultiplier()?.let { timer ->
					view?.showTalmeTroInfo(
						timer.getExpiration(), skinUri
					)
				}
			} else {
				talmeTro.getActiveMultiplier()?.let { timer ->
					view?.showTalmeTroInfo(
						timer.getExpiration(), null
					)
				}
			}
		}

	}

	override fun detachView() {
		super.detachView()

		// Subscriptions are cleared first; the selection is then saved only when fully loaded, so
		// closing during loading keeps the earlier preferences.
		disposables.clear()
		// Save selected puzzle difficulty
		if (isDataLoaded) {
			commonPreferences.setRotation(rotation)
			commonPreferences.setLevel(selectedLevel)
			commonPreferences.setPatternType(selectedPatternType)
			Difficulty2.getAll().contains(currentDifficulty)
		}
	}

	override fun onDifficultyLevelScrolling(isScrolling: Boolean) {
		updateDifficultyScrollState(isScrolling)
	}

	override fun onAnniversaryPackClicked() {
		presenterScope.launch {
			val packageId =
				singlePuzzle?.getAnniversary()?.getPackageCode() ?: return@launch
			dataController.getPackageByCode(packageId)?.let { anniversary ->
				router.openPackage(anniversary.getId())
			}
		}
	}

	override fun onPrivacyPolicyClick() {
		analyticsManager.logLinkOpened("TermsOfUse / PrivacyPolicy", "Tutorial")
		policyRouter.openPrivacyPolicy()
	}

	override fun onViewReady() {
		refreshView()
	}

	override fun attachView(view: DifficultyView) {
		super.attachView(view)

		// Progress shows until the launched load finishes, while the Rx subscriptions and timer
		// below are set up right after the launch without waiting for it.
		view.showProgress(true)
		// Order matters: norsaTia must exist before the single puzzle and the hidden message are
		// looked up. playDifficulties feeds the default difficulty, pattern types, level map and
		// model. All of these must be set before initSelectedDifficulty and refreshView read them.
		presenterScope.launch {
			setupPackageInfo()
			singlePuzzle = showcaseManager.getSinglePuzzle(norsaTia.puzzleId.toLong())
			singlePuzzleFlow = startFlowSinglePuzzlesAbTest.isEnabled()
			hiddenPuzzleMessage = createMelriTecModel()
			playDifficulties = playDiffLevelsInteractor.getPlayDifficulties(norsaTia)
			defaultDifficulty = playDiffLevelsInteractor.getDefaultDifficulty(playDifficulties)
			availablePatternTypes = playDifficulties.map { it.getPatternType() }.distinct()
			availableDifficultyLevels = playDifficulties.groupBy({ it.getPatternType() }, { it.getLevel() })
			// Built from the play difficulties and the new freeform patterns found on the IO
			// dispatcher.
			val model = playDiffLevelsInteractor.getDifficultySelectionModel(playDifficulties, getNewFreeformPatterns())
			difficultySelectionModel = model
			initSelectedDifficulty()
			updatePuzzleIcons(model)
			view.showProgress(false)
			refreshView()
			updateAnniversaryViews()
			showVipOrCoinsDialog()
			updateAdsViewsVisibility()
			showNorsaTia()
			showPuzzleDescription()
			// Subscribed only after loading, so a purchase result can reach startPuzzleLoad only
			// once norsaTia is set.
			subscribeToPurchaseResult()
			// An active play-button tutorial starts the play flow once everything is loaded.
			if (tutorialInteractor.isPlayButtonTutorialActive()) {
				startPlayFlow(singlePuzzleFlow)
			}
		}

		// Only a change to enabled refreshes the ads views; a false value does nothing here.
		offersManager.observeAdDisableOfferAvailability().observeOn(AndroidSchedulers.mainThread()).subscribe { isEnabled ->
			if (isEnabled) updateAdsViewsVisibility()
		}.let { disposables.add(it) }

		// Opens the paywall with the DoublePopupFromDifficulty source, whose declined result
		// onPopupResult turns into closing the dialog.
		adDisableOfferEventProvider.getSubject().subscribe { event ->
			if (event == AdDisableOfferEvent.OPEN_SUBSCRIBE_POPUP_FROM_DIFFICULTY) {
				router.showSubscriptionPopup(PaywallSource.DoublePopupFromDifficulty)
			}
		}.let { disposables.add(it) }

		// Any subscription event rechecks the ads views.
		subscribeManager.getSubscriptionEvents().subscribe {
			updateAdsViewsVisibility()
		}.let { disposables.add(it) }

		initTalmeTroTimer()

		if (behaviourManager.isRotationInMenu()) {
			view.showRotationInMenu()
			showRotationTutorialHint()
		}
	}

	private fun showRotationTutorialHint() {
		presenterScope.launch {
			// The hint appears once, only when the repository has at least one puzzle, and after a
			// 500 ms delay.
			if (appDataStore.isRotationMovedToMenuHintShown()) {
				return@launch
			}
			val hasPuzzles = repository.getPuzzlesCount(true) > 0
			if (!hasPuzzles) {
				return@launch
			}
			delay(500L)
			view?.showRotationMovedToMenuHint()
		}
	}

	override fun onTutorialPiecesRotationMovedToMenuHintClosed() {
		presenterScope.launch {
			analyticsManager.logHintClosed("RotationSettings")
			appDataStore.setRotationMovedToMenuHintShown(true)
		}
	}

	override fun onPopupResult(actionAccepted: Boolean, location: TextProvider) {
		// Only a declined popup from the DoublePopupFromDifficulty source closes the dialog; other
		// results are ignored.
		if (!actionAccepted && location === PaywallSource.DoublePopupFromDifficulty) {
			router.closeDialog()
		}
	}

	override fun onRotationChanged(isRotation: Boolean) {
		// Levels are redrawn before patterns and rewards so all of them show the new effective
		// rotation.
		rotation = isRotation
		updateDifficultyLevels()
		updatePatternList()
		updateDifficultySelection()
		updateDifficultyScrollState(false)
	}

	override fun setDifficulty(patternType: PatternType, difficultyLevel: DifficultyLevel, rotation: Boolean) {
		// Only writes the fields; nothing is redrawn, and the values are not checked against the
		// available levels.
		selectedPatternType = patternType
		selectedLevel = difficultyLevel
		this.rotation = rotation
	}

	override fun onPlayButtonClick() {
		offersManager.setAdDisableOfferPending(false)

		// The tutorial is hidden in a launched coroutine, so the play action below does not wait
		// for it.
		presenterScope.launch {
			tryHidePlayBtnTutorial()
		}

		// Clicks before the package loads are ignored, after the pending ad-disable offer has
		// already been cleared.
		if (!::packageInfo.isInitialized) {
			return
		}

		when (playAction) {
			StartAction.NEW_GAME, StartAction.CONTINUE, StartAction.REPLAY -> {
				// With a single puzzle the offer and download path runs; otherwise the reward or
				// direct-load path runs.
				singlePuzzle?.let { startPlaySinglePuzzle(it) } ?: playPuzzleWithReward()
			}
			StartAction.GET_VIP -> openVipPurchase()
		}
	}

	override fun onPatternSelected(patternItem: PatternItem) {
		applyPatternSelection(patternItem)
	}

	override fun onPurchaseResult(success: Boolean) {
		// Goes through purchaseSubject so subscribeToPurchaseResult decides whether to load.
		purchaseSubject.onNext(success)
	}

	override fun getSelectedDifficulty(): Difficulty2? {
		// Null until isDataLoaded holds.
		return if (isDataLoaded) currentDifficulty else null
	}

	override fun onLevelSelected(level: LevelItem) {
		selectedLevel = level.getLevel()
		updatePatternList()
		updateDifficultyScaleView()
		updateDifficultySelection()
	}

	override fun onCloseClick() {
		router.closeDialog()
	}

	override fun onNorsaTiaClick() {
		router.openNorsaTia(norsaTia)
	}

	override fun onTermsOfUseClick() {
		analyticsManager.logLinkOpened("TermsOfUse / PrivacyPolicy", "Tutorial")
		policyRouter.openTermsOfUse()
	}

	override fun logDialogEvent(dlgName: String, isContinue: Boolean) {
		if (isDataLoaded) {
			analyticsManager.logDifficultyDialog(
				dlgName, isContinue, patternChanged, selectedPatternType
			)
		}
	}

	private fun startPlayFlow(isStartFlowSinglePuzzles: Boolean) {
		view?.setPlayButtonTutorialVisible(true)
		val d: Difficulty2 = currentDifficulty
		tutorialInteractor.setTutorialDifficulty(d)

		// The tutorial difficulty is stored in every case; tutorial mode, the hidden close button
		// and the hint apply only in the tutorial mode or the single-puzzle start flow.
		if (mode === StartScreenType.PUZZLE_SELECTOR_TUTORIAL || isStartFlowSinglePuzzles) {
			val v = view
			if (v != null) {
				v.setTutorialMode(true)
				v.hideCloseButton()
				v.showPlayButtonHint()
			}
		}
	}
}

/**
 * Calls callStartPlayFlow on presenter only when flag is true; the receiver itself is not used.
 */
private fun DifficultySelectionPresenterImpl.applyFlag(flag: Boolean, presenter: DifficultySelectionPresenterImpl, startFlag: Boolean) {
    if (flag) {
        presenter.callStartPlayFlow(startFlag)
    }
}

/**
 * Suspending attach sequence that loads package info, builds the DifficultySelectionModel, fills
 * the play difficulties, default, pattern types and per-pattern levels, then initialises the
 * selection before any view update reads it.
 */
internal suspend fun DifficultySelectionPresenterImpl.attachViewFlow(difficultyView: DifficultyView) {
    difficultyView.setLoading(true)

    setupPackageInfoSuspend()

    // Season pass rewards are only loaded when the feature is supported and the season is active
    val expRewardMap = if (deviceHelper.isBeldaVexSupported() && beldaVexManager.isSeasonActive()) {
        // Both the season rewards and the current puzzle must load, and either one missing leaves
        // the map null.
        val rewards = beldaVexManager.loadExpRewards()
        val currentPuzzle = beldaVexManager.loadCurrentPuzzle()

        if (rewards != null && currentPuzzle != null) {
            ExpRewardMap(
                map = rewards,
                totalExp = currentPuzzle.totalExp()
            )
        } else {
            null
        }
    } else {
        null
    }

    setDifficultySelectionModel(
        DifficultySelectionModel(
            callGetNewFreeformPatterns(),
            ticketsRewardInteractor.loadTicketRewards(),
            recipeEventManager.getRewardCounts(),
            recipeEventManager.loadRecipeEvent(),
            expRewardMap
        )
    )

    // Set before callInitSelectedDifficulty runs, together with the default difficulty and pattern
    // types.
    setPlayDifficulties(playDiffLevelsInteractor.loadPlayDifficulties(deviceHelper.isTablet()))
    setDefaultDifficulty(playDiffLevelsInteractor.loadDefaultDifficulty())
    setAvailablePatternTypes(playDiffLevelsInteractor.loadPatternTypes())

    // Levels are fetched once per pattern type, passing the same tablet flag as the
    // play-difficulty load.
    setAvailableDifficultyLevels(
        availablePatternTypes.associateWith {
            playDiffLevelsInteractor.loadDifficultyLevels(it, deviceHelper.isTablet())
        }
    )

    callInitSelectedDifficulty()
    setHiddenPuzzleMessage(callCreateMelriTecModel())
    setPanelVisible(callCanRotatePattern())

    callUpdatePuzzleIcons(difficultySelectionModel)
    callShowNorsaTia()
    callSubscribeToPurchaseResult()
    callShowPuzzleDescription()

    // A single puzzle is looked up only for SINGLE_PUZZLES packages; otherwise singlePuzzle keeps
    // its current value.
    if (norsaTia.packageInfo.type == PackageType.SINGLE_PUZZLES) {
        setSinglePuzzle(showcaseManager.loadSinglePuzzle(norsaTia.puzzleId.toLong()))
    }

    difficultyView.setLoading(false)
    callRefreshView()
    callShowVipOrCoinsDialog()
    callUpdateAdsViewsVisibility()
    callUpdateAnniversaryViews()

    hiddenPuzzleMessage?.let {
        difficultyView.showHiddenMessage(it, norsaTia)
    }

    // The tutorial counts as visible only when the config flow is not loaded and a tutorial is
    // pending; the play tutorial needs it hidden and shouldShowDecor false.
    val isTutorialVisible =
        !configFlowManager.isLoaded() &&
                tutorialInteractor.isTutorialPending()

    val isPlayTutorialVisible =
        !isTutorialVisible &&
                !sollaVexManager.shouldShowDecor(norsaTia)

    val isStartFlowEnabled = startFlowSinglePuzzlesAbTest.isEnabled()

    // The single-puzzle flow needs both a visible tutorial and the enabled test.
    setSinglePuzzleFlow(isTutorialVisible && isStartFlowEnabled)

    view?.setPlayTutorialVisible(isPlayTutorialVisible)

    // Deferred until the view is ready, and applyFlag starts the play flow only when the tutorial
    // is visible.
    view?.runWhenReady {
            applyFlag(
                isTutorialVisible,
                this@attachViewFlow,
                isStartFlowEnabled
            )
    }

    analyticsManager.logDialog(analyticsDialogName)
}
