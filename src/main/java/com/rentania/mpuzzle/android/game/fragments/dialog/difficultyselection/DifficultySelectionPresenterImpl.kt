/*
 * Drives the difficulty-selection dialog: it loads the chosen puzzle and its package, works out
 * which pattern types, levels and rotation can be picked, shows rewards for the current pick and
 * decides what the play button does. attachView loads everything in one coroutine, restores the
 * last or preset selection and then renders the view. Pattern, level and rotation changes update
 * the selection fields and re-render whichever lists, mask, rewards and button state depend on
 * them. The play button either opens the paywall or starts the game, possibly after a
 * single-puzzle download and a rewarded ad whose result comes back through adResultSubject.
 * Starting builds a GameModel on an IO thread and routes it according to mode; detachView clears
 * the Rx subscriptions and saves the selection to preferences.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.difficultyselection

import ads.AdRequestInfo
import ads.RewardLocation
import ads.RewardType
import com.rentania.mpuzzle.android.game.fragments.dialog.difficultyselection.RewardType as PlayButtonBadge
import android.net.Uri
import app.localization.ShopPackage
import app.localization.PackageInfo2
import com.rentania.mpuzzle.android.GameModel
import com.rentania.mpuzzle.android.GameModelFactory
import com.rentania.mpuzzle.android.PuzzleListener
import com.rentania.mpuzzle.android.collectevent.core.CollectEventManager
import com.rentania.mpuzzle.android.constansts.AsyncSettings
import com.rentania.mpuzzle.android.constansts.GameSettings
import com.rentania.mpuzzle.android.constansts.OfferCategories
import com.rentania.mpuzzle.android.game.fragments.BasePresenter
import com.rentania.mpuzzle.android.game.fragments.dialog.addisableoffer.AdDisableOfferEventProvider
import com.rentania.mpuzzle.android.game.fragments.dialog.addisableoffer.AdDisableOfferOption
import com.rentania.mpuzzle.android.interactor.TutorialInteractor
import com.rentania.mpuzzle.android.levels.TicketsRewardInteractor
import com.rentania.mpuzzle.android.market.api.ShopRepository
import com.rentania.mpuzzle.android.puzzle.Puzzle
import com.rentania.mpuzzle.android.recipeevent.RecipeEventService
import com.rentania.mpuzzle.android.talmetro.TalmeTroManager
import com.rentania.mpuzzle.android.showcase.DownloadSinglePuzzleException
import com.rentania.mpuzzle.android.showcase.ShareState
import com.rentania.mpuzzle.android.showcase.ShowcaseManager
import com.rentania.mpuzzle.android.showcase.SinglePuzzle
import com.rentania.mpuzzle.android.user.RewardCalculator
import com.rentania.mpuzzle.android.user.SubscribeManager
import com.rentania.mpuzzle.android.user.behaviour.BehaviourConfig
import com.rentania.mpuzzle.android.user.behaviour.StartFlowAbTest
import com.rentania.mpuzzle.android.widget.difficulty.CompletenessItem
import com.rentania.mpuzzle.android.widget.difficulty.LevelItem
import com.rentania.mpuzzle.android.widget.difficulty.PatternItem
import com.rentania.mpuzzle.billing.VipAccountChecker
import com.rentania.mpuzzle.database.SocialPuzzleStore
import com.rentania.utils.CrashLogger
import com.rentania.utils.GamePreferences
import com.rentania.utils.TimeUtils
import com.rentania.utils.ad.provider.AdFailReason
import com.rentania.utils.ad.provider.AdFormat
import com.rentania.utils.ad.provider.LocationAnalyticsValue
import com.rentania.utils.ad.settings.AdSettings
import com.rentania.utils.analytics.EvritoAnalyticsManager
import com.rentania.utils.analytics.PaywallSource
import com.rentania.utils.analytics.TextProvider
import com.rentania.utils.configflow.ConfigFlowRepository
import com.evrito.feature.sollavex.domain.SollaVexController
import com.evrito.feature.offerssystem.domain.OffersManager
import com.evrito.feature.beldavex.domain.BeldaVexManager
import app.device.DeviceInfo
import app.device.NetworkUtils
import app.device.ScreenUtils
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.legal.LegalLinks
import navigation2.NavigationScreen
import app.pattern.Difficulty
import app.pattern.DifficultyLevel
import app.pattern.PatternType
import rewards.RewardCalculator as RewardsManager
import app.puzzle.model.Purchase2
import app.difficulty.popup.StartSourceProvider
import java.io.File
import java.util.Date

/**
 * Most state here is lateinit and is filled by the coroutine in attachView, so any code that reads
 * the selection or the puzzle has to wait until isDataReady is true.
 */
class DifficultySelectionPresenterImpl(
    coroutineScope: CoroutineScope,
    private val mode: PostSelectAction,
    private val analyticsDialogName: String,
    private val context: DifficultySelectionContext,
    private val gameListener: PuzzleListener?,
    private val difficultySelectionListener: DifficultySelectListener?,
    private val router: DifficultySelectionView2,
    private val policyRouter: LegalLinks,
    private val adDisableOfferEventProvider: AdDisableOfferEventProvider,
    private val playDiffLevelsInteractor: DifficultyDataSource,
    private val repository: SocialPuzzleStore,
    private val gameModelFactory: GameModelFactory,
    private val commonPreferences: GamePreferences,
    private val vipAccountStorage: VipAccountChecker,
    private val subscribeManager: SubscribeManager,
    private val adSettings: AdSettings,
    private val appSettings: GameSettings,
    private val appDataStore: AsyncSettings,
    private val collectEventManager: CollectEventManager,
    private val offersManager: OffersManager,
    private val isFirstLoad: Boolean,
    private val ticketsRewardInteractor: TicketsRewardInteractor,
    private val rewardCalculator: RewardCalculator,
    private val tutorialInteractor: TutorialInteractor,
    private val analyticsManager: EvritoAnalyticsManager,
    private val behaviourManager: BehaviourConfig,
    private val recipeEventManager: RecipeEventService,
    private val deviceHelper: DeviceInfo,
    private val configFlowManager: ConfigFlowRepository,
    private val rewardsManager: RewardsManager,
    private val showcaseManager: ShowcaseManager,
    private val talmeTro: TalmeTroManager,
    private val sollaVexManager: SollaVexController,
    private val dataController: ShopRepository,
    private val beldaVexManager: BeldaVexManager,
    private val startFlowSinglePuzzlesAbTest: StartFlowAbTest,
    private val getSourceStartPuzzleUseCase: StartSourceProvider,
) : BasePresenter<DifficultySelectionView>(coroutineScope), DifficultySelectionPresenter {

    // Holds the reward maps keyed by Difficulty, plus a mutable newPatterns list that
    // moveToSubscribe may shrink while the dialog is open.
    private lateinit var difficultySelectionModel: DifficultySelectionData
    // The puzzle with context.puzzleId inside the loaded package, assigned in setupPackageInfo.
    private lateinit var norsaTia: Puzzle
    private lateinit var packageInfo: PackageInfo2

    private lateinit var selectedPatternType: PatternType
    private lateinit var selectedLevel: DifficultyLevel
    // This is the user's raw rotation toggle; the Difficulty actually used applies
    // isRotationApplicable on top of it.
    private var isRotation = false
    private var isRotationVisible = false
    // Recomputed by updateButtonStatusFromState. It also decides whether an ad result starts the
    // game (isNewGameAction) and whether a reward ad is offered at all.
    private var buttonStatus: ButtonStatus = ButtonStatus.NEW_GAME
    // Once set to true it stays true for the presenter's lifetime and is reported in
    // sendDialogClosedEvent.
    private var isPatternTypeChanged: Boolean = false
    private var shareMessageModel: HiddenState? = null
    private var singlePuzzle: SinglePuzzle? = null
    private var isSinglePuzzleStart = false
    // Copied from context in setupPackageInfo; when true, shouldShowRewardAd ignores the ad-timing
    // check.
    private var ignoreAdTime: Boolean = false
    // Set together with GET_VIP. While it is null, moveToSubscribe returns without opening the
    // paywall, for example for a VIP pattern other than ANIMAL or MANDALA.
    private var analyticsEvent: PaywallSource? = null

    private lateinit var playDifficulties: List<Difficulty>
    private lateinit var defaultDifficulty: Difficulty
    private lateinit var availablePatternTypes: List<PatternType>
    private lateinit var availableDifficultyLevels: Map<PatternType, List<DifficultyLevel>>

    // A BehaviorSubject hands its latest value to each new subscriber, so an onAdResult that
    // arrives before subscribeAdResult runs is still delivered once the subscription exists.
    private var adResultSubject: BehaviorSubject<Boolean> = BehaviorSubject.create()
    private val disposables: CompositeDisposable = CompositeDisposable()

    // Step per pattern used by difficultyMultiplier: 0.2 for CIRCLE, 0.25 for every other pattern.
    private fun getPatternStep(patternType: PatternType): Float {
        return when (patternType) {
            PatternType.CIRCLE -> 0.2F
            else -> 0.25F
        }
    }

    // Compares the full current Difficulty, including applicable rotation, against
    // playDifficulties. If it is absent, the whole selection (pattern, level and rotation) is
    // reset to the default.
    private fun ensureDifficultyAvailable() {
        if (playDifficulties.contains(difficulty)) return
        applyDifficulty(defaultDifficulty)
    }

    // A hidden preview replaces the puzzle name with its day-month date string.
    private fun getPuzzleTitle(norsaTia: Puzzle, hidePreview: Boolean): String {
        return if (!hidePreview) {
            norsaTia.name
        } else {
            getPuzzleDateText(norsaTia)
        }
    }


    // When the preview is hidden, the unlocked icon is shown instead of the file-system icon.
    private fun getPuzzleIcon(norsaTia: Puzzle, hidePreview: Boolean): Uri? {
        return if (hidePreview) norsaTia.unlockedIcon else norsaTia.iconFileSystemPath
    }

    // The rewards each difficulty brings: exp always; the recipe event's ingredients and the event
    // itself while one runs (null otherwise); season points with their icon only while the season
    // is active.
    private suspend fun getPlayDifficultiesData(newPatterns: List<PatternType>) = DifficultySelectionData(
        newPatterns.toMutableList(),
        ticketsRewardInteractor.getExpRewardsAsync(),
        recipeEventManager.calcIngredientsReward(),
        recipeEventManager.getCurrentEventAsync(),
        if (beldaVexManager.isActive()) {
            // Both !! operators throw if isActive() is true but the manager returns null for the
            // point rewards or for the resources.
            DifficultyReward(beldaVexManager.getPointsRewards()!!, beldaVexManager.getResources()!!.points)
        } else {
            null
        }
    )

    // Runs on the IO dispatcher. It picks freeform pattern types whose id is not in
    // viewedVipPatternTypes and keeps only those whose completeness count from the store is
    // exactly 0; these become the patterns marked "new".
    private suspend fun getNewFreeformPatterns(): List<PatternType> {
        return withContext(Dispatchers.IO) {
            val viewedVipPatternTypes = appSettings.viewedVipPatternTypes
            val freeformPatternTypes = PatternType.values().filter {
                it.isFreeform && !viewedVipPatternTypes.contains(it.id)
            }

            repository.getPatternTypesCompletenessCount(freeformPatternTypes)
                    .filterValues { it == 0 }
                    .keys
                    .toMutableList()
        }
    }

    // An ad-rewarded puzzle takes precedence over any screen mapping. The selector screens map to
    // a location only when context.showRewardAd is set. A null result makes startGame send
    // AdRequestInfo(RewardType.PLAY) with no location.
    private val rewardLocation: RewardLocation?
        get() {
            if (norsaTia.isAdRewarded) {
                return RewardLocation.PACK_REWARDED
            }
            return when (context.location) {
                NavigationScreen.FeedDetail, NavigationScreen.FeedDownloads, NavigationScreen.BelviBexSocial -> RewardLocation.SOCIAL_PUZZLE
                NavigationScreen.DoubleCard365, NavigationScreen.BelviBexDaily -> RewardLocation.PLAY_DAILY_PUZZLE
                NavigationScreen.ShowcaseSocialPuzzle -> RewardLocation.SOCIAL_PUZZLE_BLOCK
                NavigationScreen.PuzzleSelector, NavigationScreen.PuzzleSelectorStartedPuzzles, NavigationScreen.PuzzleSingleBlockSelector -> {
                    if (context.showRewardAd) RewardLocation.PLAY_DAILY_PUZZLE else null
                }
                else -> null
            }
        }

    // Built fresh on every read from the current selection. Rotation comes from
    // isRotationApplicable, so a CIRCLE pick always yields rotation = false.
    private val difficulty: Difficulty
        get() = Difficulty(
                patternType = selectedPatternType,
                difficultyLevel = selectedLevel,
                rotation = isRotationApplicable)

    // An active collect event wins over the recipe event. Recipe decor also needs the event to be
    // active and the device to be online; with neither, no decor is shown.
    private fun showEventDecor(model: DifficultySelectionData) {
        if (collectEventManager.isEventActive()) {
            showLeftDecor(collectEventManager.skin!!.diffPopupLeft)
            showRightDecor(collectEventManager.skin!!.diffPopupRight)
        } else {
            val recipeEvent = model.recipeEvent
            if (recipeEvent != null && recipeEvent.isActive() && deviceHelper.isInternetAvailable()) {
                showLeftDecor(recipeEvent.skin.diffPopupLeft)
                showRightDecor(recipeEvent.skin.diffPopupRight)
            }
        }
    }

    // Launched separately from the data-loading coroutine. The view gets the timer only when
    // getData returns non-null.
    private fun initTalmeTroTimer() {
        coroutineScope.launch {
            talmeTro.getData()?.let {
                view?.initTalmeTroTimer(it.ratio, it.finishTime)
            }
        }
    }

    // Precedence: the stored preferences (or the default when none are stored), then, on the first
    // load only, a preset difficulty or the puzzle's last progress, then the availability check.
    // When the without-rotation test is on, rotation always comes from appDataStore and overrides
    // the stored, preset or progress value.
    private suspend fun initSelectedDifficulty() {

        val isWithoutRotationEnabled = behaviourManager.isWithoutRotationEnabled()
        val isPiecesRotationEnabled = if (isWithoutRotationEnabled) appDataStore.isPiecesRotationEnabled() else false

        val lastPatternType = commonPreferences.lastPatternType
        if (lastPatternType != null) {
            selectedPatternType = lastPatternType
            // The !! relies on the level always being stored together with the pattern type, which
            // detachView does.
            selectedLevel = commonPreferences.lastDifficultyLevel!!
            isRotation = if (isWithoutRotationEnabled) isPiecesRotationEnabled else commonPreferences.lastRotation
            // the result is not used
            Difficulty.getAllDifficulties().contains(difficulty)
        } else {
            applyDifficulty(defaultDifficulty)
            if (isWithoutRotationEnabled) isRotation = isPiecesRotationEnabled
        }

        // Example: on a first load with a preset, the preset is applied, its rotation is replaced
        // by the setting if the test is on, and if the result is not in playDifficulties
        // everything falls back to defaultDifficulty.
        if (isFirstLoad) {
            val presetDifficulty = context.presetDifficulty
            if (presetDifficulty != null) {
                applyDifficulty(presetDifficulty)
            } else {
                selectLastDifficulty(norsaTia)
            }

            if (isWithoutRotationEnabled) isRotation = isPiecesRotationEnabled
            ensureDifficultyAvailable()
        }
    }

    // Does nothing until all selection and model fields exist. onOtherDialogClosed also calls it
    // to redraw everything.
    private fun initView() {
        if (!isDataReady) {
            return
        }

        updatePatternItems()
        updateLevels()
        view?.setIsRotation(isRotation)

        val needTutorialDiffPlay = tutorialInteractor.needTutorialDifficultyPlay
        setRotationVisible(isRotationAvailable)
        // The preview is hidden on tablets and while the play-button tutorial is pending.
        val showNorsaTia = !deviceHelper.isTablet() && !needTutorialDiffPlay
        view?.setNorsaTia(getPuzzleTitle(norsaTia, context.hidePreview), getPuzzleIcon(norsaTia, context.hidePreview), showNorsaTia)
        view?.initPuzzleMask(selectedPatternType, difficultyMultiplier)
        view?.initPlayButton()

        updatePlayState()
    }

    // norsaTia is not checked here; it is assigned immediately after packageInfo in
    // setupPackageInfo.
    private val isDataReady: Boolean
        get() = ::packageInfo.isInitialized && ::difficultySelectionModel.isInitialized &&
                ::selectedPatternType.isInitialized && ::selectedLevel.isInitialized

    // A reward ad needs three things: context.showRewardAd, ad availability, and either the ad
    // timer having elapsed or ignoreAdTime. It is never offered while the button shows GET_VIP.
    private fun shouldShowRewardAd(): Boolean {
        val adAvailable = adSettings.isAdAvailable() && (adSettings.isTimeToShowRewardAd() || ignoreAdTime)
        val isEnable = context.showRewardAd && adAvailable
        return isEnable && buttonStatus != ButtonStatus.GET_VIP
    }

    // A puzzle counts as VIP if the subscribe manager flags it, or if its parent is a ShopPackage
    // whose category is a VIP category.
    private val isVipPuzzle: Boolean
        get() {
            if (subscribeManager.isSubscribePuzzleInNotSubscribePackage(norsaTia)) {
                return true
            }
            val parent = norsaTia.parent
            return parent is ShopPackage && OfferCategories.isVipCategory(parent.categoryId)
        }

    // With the without-rotation test on, rotation needs only availability. Otherwise it needs
    // isRotationVisible, which is set only by setRotationVisible in initView and
    // onPatternTypeSelected, so it reads false before initView.
    private val isRotationApplicable: Boolean
        get() = if (behaviourManager.isWithoutRotationEnabled()) (isRotation && isRotationAvailable) else  isRotation && isRotationVisible

    // Rotation is unavailable in tutorial mode and for the CIRCLE pattern.
    private val isRotationAvailable: Boolean
        get() = (mode != PostSelectAction.PUZZLE_SELECTOR_TUTORIAL) && selectedPatternType != PatternType.CIRCLE

    // Locked by coins means a single puzzle bought with coins, a price above 0, and a puzzle that
    // is not yet unlocked.
    private val isSinglePuzzleCoinsLocked: Boolean
        get() {
            val singlePuzzle = singlePuzzle ?: return false
            if (singlePuzzle.purchaseType.isCoins && singlePuzzle.coins > 0) {
                if (!norsaTia.isUnlocked) {
                    return true
                }
            }
            return false
        }

    private val isSinglePuzzleFree: Boolean
        get() = singlePuzzle?.purchaseType?.isFree ?: false

    // Locked by subscription means a subscription purchase type on a puzzle that is neither
    // unlocked nor owned by a VIP account.
    private val isSinglePuzzleSubscriptionLocked: Boolean
        get() {
            val singlePuzzle = singlePuzzle ?: return false
            if (!singlePuzzle.purchaseType.isSubscription) {
                return false
            }

            return if (norsaTia.isUnlocked || vipAccountStorage.isVipAccount) {
                false
            } else true
        }

    // Only DIFF_41x29 counts as a VIP level, and no level does while the more-free-content test is
    // on.
    private fun isVipLevel(difficultyLevel: DifficultyLevel): Boolean {
        return DEFAULT_DIFFICULTY_LEVEL == difficultyLevel && !behaviourManager.isMoreFreeContentNewTest()
    }

    // Only ANIMAL and MANDALA count as VIP patterns, and neither does while the more-free-content
    // test is on.
    private fun isVipPattern(patternType: PatternType): Boolean {
        return VIP_PATTERN_TYPES.contains(patternType) && !behaviourManager.isMoreFreeContentNewTest()
    }

    // Rewards are refreshed before the button status; both read the current difficulty.
    private fun updatePlayState() {
        if (!::packageInfo.isInitialized) return
        updateRewards()
        updateButtonStatusFromState()
    }

    // The !! requires selectedPatternType to appear in playDifficulties. Each level's progress is
    // looked up with the current pattern and applicable rotation. If selectedLevel is not in the
    // list, the view receives index -1.
    private fun updateLevels() {
        val levels = availableDifficultyLevels[selectedPatternType]!!
        val dList = levels.mapIndexed { i, diff ->
            val isDiffVip = isVipLevel(diff) && !vipAccountStorage.isVipAccount

            val isRotationApplicable = isRotationApplicable
            val state = createDifficultyProgress(selectedPatternType, diff)
            LevelItem(i, diff, isRotationApplicable, isDiffVip, state)
        }
        view?.setLevels(dList, levels.indexOf(selectedLevel))
    }

    // Each pattern's progress is taken at the currently selected level. VIP marks are hidden for
    // VIP accounts, and the active index is -1 if the selected pattern is missing.
    private fun updatePatternItems() {
        val patternItems = availablePatternTypes.map { pt ->
            val isPTVip = isVipPattern(pt) && !vipAccountStorage.isVipAccount
            val isNew = difficultySelectionModel.newPatterns.contains(pt)
            val state = createDifficultyProgress(pt, selectedLevel)
            PatternItem(pt, isPTVip, isNew, state)
        }
        val activeItemPosition = patternItems.indexOfFirst { it.patternType == selectedPatternType }
        view?.setPatternItems(patternItems, activeItemPosition)
    }

    // Leaves the selection unchanged when the puzzle has no last progress.
    private fun selectLastDifficulty(norsaTia: Puzzle) {
        val progress = norsaTia.completeness.lastProgressInfo
        progress ?: return
        val difficulty = progress.difficulty
        applyDifficulty(difficulty)
    }

    // Writes the raw rotation flag. Whether rotation is actually applied is still decided later by
    // isRotationApplicable.
    private fun applyDifficulty(difficulty: Difficulty) {
        selectedPatternType = difficulty.patternType
        selectedLevel = difficulty.difficultyLevel
        isRotation = difficulty.rotation
    }

    private fun setRotationVisible(visible: Boolean) {
        isRotationVisible = visible
        view?.setIsRotationVisible(visible, behaviourManager.isWithoutRotationEnabled())
    }

    // The !! operators throw if the package or the puzzle id cannot be found.
    private suspend fun setupPackageInfo() {
        packageInfo = repository.getPackageInfoAsync(context.packageId)!!
        norsaTia = packageInfo.getNorsaTia(context.puzzleId)!!
        CrashLogger.log("Difficulty selection loaded: package " + packageInfo.packageId + " puzzle " + norsaTia.puzzleId)
        ignoreAdTime = context.ignoreAdTime
    }

    private fun showRewardVideo(rewardInfo: AdRequestInfo) {
        router.showRewardVideo(rewardInfo)
    }

    // Returns silently while analyticsEvent is null. When paywalling a VIP pattern that is still
    // marked new and the device is online, it records the pattern as viewed, so
    // getNewFreeformPatterns skips it next time, and removes the "new" mark for this session.
    private fun moveToSubscribe() {
        val analyticsEvent = analyticsEvent ?: return
        if (isVipPattern(selectedPatternType) && difficultySelectionModel.newPatterns.contains(selectedPatternType) && NetworkUtils.isInternetAvailable()) {
            appSettings.addViewedVipPatternType(selectedPatternType.id)
            difficultySelectionModel.newPatterns.remove(selectedPatternType)
        }
        router.moveSubscribe(analyticsEvent)
    }

    // The left decor is shown only on tablets.
    private fun showLeftDecor(icon: File) {
        if (deviceHelper.isTablet()) {
            view?.showLeftDecor(icon)
        }
    }

    private fun showPreviewIfPhone() {
        if (ScreenUtils.isPhone()) {
            view?.showPreview(norsaTia, context.hidePreview)
        }
    }

    private fun showRightDecor(icon: File) {
        view?.showRightDecor(icon)
    }

    private fun showStoryButtonIfStory() {
        if (norsaTia.isStory) {
            view?.showStoryButton()
        }
    }

    // Shown at most until the completion flag is stored in
    // onTutorialPiecesRotationMovedToMenuHintClosed, and only if at least one puzzle has been
    // completed with rotation. The hint appears after a 500 ms delay.
    private fun showTutorialPiecesRotationMovedToMenuHint() {
        coroutineScope.launch {
            if (appDataStore.isPiecesRotationMovedToMenuTutorialComplete()) {
                return@launch
            }
            val usedRotation = repository.getCompletedPuzzlesWithRotationCountAsync(true) > 0
            if (!usedRotation) {
                return@launch
            }
            delay(500)
            view?.showTutorialPiecesRotationMovedToMenuHint()
        }
    }

    // When a reward ad is due and the device is online, the router plays it and the outcome
    // returns through onAdResult. When offline, an OFFLINE ad-failure event is sent and the game
    // starts anyway. Every other case starts immediately with isAfterRewardVideo false.
    private fun startGame() {
        val rewardInfo = rewardLocation?.let {
            AdRequestInfo(RewardType.PLAY, it, LocationAnalyticsValue(it))
        } ?: AdRequestInfo(RewardType.PLAY)
        if (shouldShowRewardAd()) {
            if (NetworkUtils.isInternetAvailable()) {
                showRewardVideo(rewardInfo)
            } else {
                analyticsManager.sendAdFailedEvent(AdFormat.REWARDED_VIDEO, rewardInfo.location, null, null, AdFailReason.OFFLINE, null)
                onDifficultySelected(false)
            }
        } else {
            onDifficultySelected(false)
        }
    }

    // A subscription-only puzzle played offline increments the offline-play counter. The GameModel
    // is created on the IO scheduler from the current difficulty, and the dialog is dismissed and
    // routed on the main thread. In CALLBACK mode with no listener, the dialog is only dismissed.
    private fun onDifficultySelected(isAfterRewardVideo: Boolean) {
        if (!NetworkUtils.isInternetAvailable() && subscribeManager.needSubscribeForPlay(norsaTia)) {
            subscribeManager.incrementPlayOfflineSubscribeGame()
        }

        val d = Single.create<GameModel> { emitter ->
            emitter.onSuccess(gameModelFactory.createGameModel(norsaTia, difficulty))
        }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { data ->
                    view?.dismiss()
                    when (mode) {
                        PostSelectAction.START_GAME -> {
                            router.startGame(data, gameListener, isAfterRewardVideo, getSourceStartPuzzleUseCase(isSinglePuzzleStart, context.location))
                        }
                        PostSelectAction.PUZZLE_SELECTOR_TUTORIAL -> {
                            router.startGameFromTutorialPuzzleSelector(data, gameListener, isAfterRewardVideo, context.location, true)
                        }
                        PostSelectAction.CALLBACK -> {
                            if (difficultySelectionListener != null) {
                                difficultySelectionListener.onDifficultySelect(data, isAfterRewardVideo)
                            }
                        }
                    }
                }
        // Tracked so that detachView's clear() disposes a pending model creation.
        disposables.add(d)
    }

    // Every ad result, success or failure, starts the game with that flag, but only while the
    // button shows a play action rather than GET_VIP.
    private fun subscribeAdResult() {
        val d = adResultSubject.subscribe {
            if (isNewGameAction()) {
                onDifficultySelected(it)
            }
        }

        disposables.add(d)
    }

    // Acts only when the alternative flow is off and the play tutorial is pending. It clears the
    // pending flag, hides the tutorial and re-enables the difficulty chooser.
    private suspend fun tryHidePlayBtnTutorial() {
        if (!configFlowManager.isAlternativeFlowActive() &&
                tutorialInteractor.needTutorialDifficultyPlay) {
            tutorialInteractor.needTutorialDifficultyPlay = false
            view?.needShowTutorial(false)
            view?.setDifficultyChooserEnabled(true)
        }
    }

    // Example: with 5 levels and the one at index 1 on a non-circle pattern, the result is 1 +
    // 0.25 × (5 − 1 − 1) = 1.75. The last level always gives 1.0, and CIRCLE at index 0 of 5 gives
    // 1.8.
    private val difficultyMultiplier: Float
        get() {
            val levels = availableDifficultyLevels[selectedPatternType]!!
            val index = levels.indexOf(selectedLevel)
            val step = getPatternStep(selectedPatternType)
            return 1 + step * (levels.size - 1 - index)
        }

    // Reads difficulty, so the selection must already be set. The selector hints and terms link
    // are added only in tutorial mode or when isStartFlowSinglePuzzles is true.
    fun onTutorialStart(isStartFlowSinglePuzzles: Boolean) {
        view?.needShowTutorial(true)
        tutorialInteractor.onTutorialStartButton(difficulty)

        if (mode != PostSelectAction.PUZZLE_SELECTOR_TUTORIAL && !isStartFlowSinglePuzzles) return

        view?.apply {
            setDifficultyLevelChooserEnabled(true)
            showTermsOfUse()
            showTutorialDifficultySelectorHint()
        }
    }

    private fun isNewGameAction(): Boolean {
        return listOf(ButtonStatus.NEW_GAME, ButtonStatus.CONTINUE, ButtonStatus.REPLAY).contains(buttonStatus)
    }

    // While offline, the ad views keep their previous visibility. The no-ads flag is updated in
    // both cases.
    private fun updateAdsViewsVisibility() {
        coroutineScope.launch {
            if (NetworkUtils.isInternetAvailable()) {
                val showAdViews = shouldShowRewardAd()
                view?.setAdViewsVisibility(showAdViews)
            }
            view?.setNoAdsFlagVisibility(offersManager.isNoAdsWithSubscriptionEnabled())
        }
    }

    // Progress is keyed by the rotation-applied Difficulty, so toggling rotation can change which
    // progress is shown.
    private fun createDifficultyProgress(patternType: PatternType, difficultyLevel: DifficultyLevel): CompletenessItem {
        val difficulty = Difficulty(patternType, difficultyLevel, isRotationApplicable)
        val completeness = norsaTia.completeness
        return CompletenessItem(completeness.getProgress(difficulty), completeness.isInProgress(difficulty), completeness.isCompleted(difficulty))
    }

    // Returns early unless the single puzzle is an anniversary one. The package section starts
    // visible when a product code exists and is hidden when the fetched product's purchase state
    // is RESTORED or SUBSCRIBED; a product that cannot be found leaves it visible.
    private fun updateAnniversaryViews() {
        if (singlePuzzle?.isAnniversary == true) {
            view?.setAnniversaryLabelsVisibility(true)
        } else return

        var needShowAnniversaryPackage = singlePuzzle?.product?.code != null
        coroutineScope.launch {
            singlePuzzle?.product?.code?.also { code ->
                val product = dataController.getProductAsync(code)
                if (product != null) {
                    val name = product.name
                    view?.setAnniversaryPackageData(name, norsaTia.iconFileSystemPath)
                    val purchasedState = product.purchasedState
                    if (purchasedState != null && (purchasedState.purchaseState == Purchase2.PurchaseState.RESTORED ||
                                    purchasedState.purchaseState == Purchase2.PurchaseState.SUBSCRIBED)) {
                        needShowAnniversaryPackage = false
                    }
                }
            } ?: { needShowAnniversaryPackage = false }

            view?.setAnniversaryPackageVisibility(needShowAnniversaryPackage)
        }
    }

    // Applies only to single puzzles or product pictures. Share info is read from the account's
    // single puzzle first, then from the product picture. Only SHARED_HIDDEN produces a
    // HiddenState, with the tooltip wanted until some level has been completed.
    private suspend fun createMelriTecModel(): HiddenState? {
        if (!norsaTia.isSinglePuzzles && !norsaTia.isProductPictures) {
            return null
        }

        val id = norsaTia.puzzleId.toLong()
        val shareInfo = dataController.getAccountSinglePuzzle(id)?.shareInfo
                ?: dataController.getProductPicture(id)?.shareInfo
        if (shareInfo == ShareState.SHARED_HIDDEN) {
            val needShowTooltip = !(norsaTia.completeness.isHaveCompletedLevel)
            return HiddenState(needShowTooltip)
        }

        return null
    }

    // The VIP badge takes precedence over the coins badge. When neither applies, no badge call is
    // made.
    private fun updatePlayButtonBadge() {
        if (!vipAccountStorage.isVipAccount && (isVipPuzzle || isSinglePuzzleSubscriptionLocked)) {
            view?.updatePlayBtnBadge(PlayButtonBadge.VIP)
        } else if (isSinglePuzzleCoinsLocked) {
            view?.updatePlayBtnBadge(PlayButtonBadge.COINS, singlePuzzle?.coins ?: 0)
        }
    }

    // Falls back to the current date when there are no puzzle settings or no available date.
    private fun getPuzzleDateText(norsaTia: Puzzle): String {
        return TimeUtils.getDayMonthString(norsaTia.puzzleSettings?.availableDate ?: Date())
    }

    // Throws a RuntimeException if the exp rewards have no entry for the current difficulty. The
    // ingredient and season maps, when present, must also contain it, or the !! operators throw.
    // Season reward views are hidden whenever there is no season data.
    private fun updateRewards() {
        val coinsRewards = difficultySelectionModel.expRewards[difficulty] ?: throw RuntimeException("no reward for : " + difficulty + " expRewards size: " + difficultySelectionModel.expRewards.size)
        CrashLogger.log("Selected difficulty: $difficulty")

        val unitsToUse = rewardCalculator.calcRewardValue(coinsRewards)
        val rewardValue = rewardCalculator.calcRewardValue(rewardsManager.getTotalRewardCoins(difficulty))

        view?.setRewardState(unitsToUse.count, rewardValue.count)
        if (collectEventManager.isEventActive()) {
            val pointsToUse = collectEventManager.getPointsForDifficulty(difficulty)
            view?.setCollectEventRewardState(pointsToUse, collectEventManager.skin!!.eventProgressbarCurrency)
        }
        val ingredientsToDrop = difficultySelectionModel.recipeEventIngredientsRewards
        if (ingredientsToDrop != null) {
            val ingredientRewards = ingredientsToDrop[difficulty]!!
            val recipeEvent = difficultySelectionModel.recipeEvent
            if (recipeEvent != null && recipeEvent.isActive() && deviceHelper.isInternetAvailable()) {
                view?.setRecipeEventRewardState(ingredientRewards, recipeEvent.skin.currency)
            }
        }
        val beldaVexRewardData = difficultySelectionModel.beldaVexRewardData
        if (beldaVexRewardData != null) {
            val beldaVexPoints = beldaVexRewardData.rewards[difficulty]!!
            val ticketsReward = rewardCalculator.calcRewardValue(beldaVexPoints)
            view?.showSeasonReward(ticketsReward.count, beldaVexRewardData.icon)
        } else {
            view?.hideSeasonReward()
        }
    }

    // Clears every Rx subscription, including a pending GameModel creation. It saves the raw
    // rotation toggle with the pattern and level so that initSelectedDifficulty can restore them.
    override fun detachView() {
        super.detachView()
        disposables.clear()
        if (isDataReady) {
            commonPreferences.lastRotation = isRotation
            commonPreferences.lastDifficultyLevel = selectedLevel
            commonPreferences.lastPatternType = selectedPatternType
            // the result is not used
            Difficulty.getAllDifficulties().contains(difficulty)
        }
    }

    // Null until loading finishes, so callers can tell that no selection exists yet.
    override val difficultyState: Difficulty?
        get() {
            if (isDataReady) {
                return difficulty
            }

            return null
        }

    override fun handlePrivacyPolicyClick() {
        analyticsManager.sendButtonPressed("TermsOfUse / PrivacyPolicy", "Tutorial")
        policyRouter.showPrivacyPolicy()
    }

    override fun handleTermsOfUseClick() {
        analyticsManager.sendButtonPressed("TermsOfUse / PrivacyPolicy", "Tutorial")
        policyRouter.showTermsOfUse()
    }

    override fun onAdResult(success: Boolean) {
        adResultSubject.onNext(success)
    }

    // Does nothing when the single puzzle has no product code or the product cannot be found.
    override fun onAnniversaryPackClicked() {
        coroutineScope.launch {
            val product = dataController.getProductAsync(singlePuzzle?.product?.code ?: return@launch) ?: return@launch
            router.moveAnniversaryPack(product.code)
        }
    }

    override fun onDifficultyLevelScrollEventChanged(isScrolling: Boolean) {
        updatePiecesLabel(isScrolling)
    }

    // Rotation is part of the Difficulty key, so levels, patterns, rewards, button state and the
    // pieces label all depend on it.
    override fun onIsRotationChange(isRotation: Boolean) {
        this.isRotation = isRotation
        updateLevels()
        updatePatternItems()
        updatePlayState()
        updatePiecesLabel(false)
    }

    override fun onNoAdsButtonClick() {
        router.showAdDisableOfferPopup()
    }

    override fun onOtherDialogClosed() {
        initView()
    }

    // The package-viewed reset and the tutorial hiding run even before data is ready; only the
    // button dispatch waits for it.
    override fun onPlayButtonClick() {
        offersManager.isPackageViewed = false

        coroutineScope.launch {
            tryHidePlayBtnTutorial()
        }

        if (!isDataReady) {
            return
        }

        when (buttonStatus) {
            ButtonStatus.NEW_GAME, ButtonStatus.CONTINUE, ButtonStatus.REPLAY -> {
                val singlePuzzle = singlePuzzle
                if (singlePuzzle != null) {
                    startPlaySinglePuzzle(singlePuzzle)
                } else {
                    startGame()
                }
            }
            ButtonStatus.GET_VIP -> moveToSubscribe()
        }
    }

    // Declining a paywall opened from the double popup brings the ad-disable offer back.
    override fun onReturnFromSubscribeDialog(actionAccepted: Boolean, location: TextProvider) {
        if (!actionAccepted && location === PaywallSource.DoublePopupFromDifficulty) {
            router.showAdDisableOfferPopup()
        }
    }

    // The season points icon is passed only while the season manager is active.
    override fun onTalmeTroTimerClick() {
        coroutineScope.launch {
            val seasonPointsIcon = if (
                beldaVexManager.isActive()
            ) {
                beldaVexManager.getResources()?.points
            } else {
                null
            }

            talmeTro.getData()?.let { view?.showTalmeTroHint(it.ratio, seasonPointsIcon) }
        }
    }

    // Pattern items are re-rendered because their progress depends on the level. The level list
    // itself is not rebuilt here.
    override fun onSelectedLevelChange(level: LevelItem) {
        selectedLevel = level.difficultyLevel
        updatePatternItems()
        updatePuzzleMask()
        updatePlayState()
    }

    override fun onSelectedPatternTypeChange(patternItem: PatternItem) {
        onPatternTypeSelected(patternItem)
    }

    override fun onStoryClick() {
        router.showStory(norsaTia)
    }

    override fun onTutorialPiecesRotationMovedToMenuHintClosed() {
        coroutineScope.launch {
            analyticsManager.sendTutorialEvent("RotationSettings")
            appDataStore.setPiecesRotationMovedToMenuTutorialComplete(true)
        }
    }

    override fun sendDialogClosedEvent(dlgName: String, isContinue: Boolean) {
        if (isDataReady) {
            analyticsManager.sendDifficultyDialogClosed(dlgName, isContinue, isPatternTypeChanged, selectedPatternType)
        }
    }

    // Sets the selection only. Nothing is re-rendered until another update call runs.
    override fun setDifficultyState(patternType: PatternType, difficultyLevel: DifficultyLevel, rotation: Boolean) {
        selectedPatternType = patternType
        selectedLevel = difficultyLevel
        isRotation = rotation
    }

    // The loading indicator stays visible until the coroutine finishes. The Rx subscriptions, the
    // timer and the rotation hint are set up synchronously, so they can fire before the data is
    // ready.
    override fun attachView(view: DifficultySelectionView) {
        super.attachView(view)
        view.setLoadingVisibility(true)
        coroutineScope.launch {
            // Must run first, since every later step reads norsaTia or packageInfo. The !! calls
            // throw if the package or puzzle is missing.
            setupPackageInfo()
            // The tablet flag is passed in and can change the set of playable difficulties.
            playDifficulties = playDiffLevelsInteractor.getPlayDifficulties(deviceHelper.isTablet())
            defaultDifficulty = playDiffLevelsInteractor.getDefaultDifficulty()
            // distinct() keeps first-appearance order, which becomes the order of the pattern
            // list.
            availablePatternTypes = playDifficulties.map { it.patternType }.distinct()
            // Example: (A,L1,false), (A,L1,true), (A,L2,false) give A → [L1, L2]; rotation
            // variants collapse into one level entry.
            availableDifficultyLevels = playDifficulties
                    .groupBy({ it.patternType }, { it.difficultyLevel })
                    .mapValues { it.value.distinct() }
            difficultySelectionModel = getPlayDifficultiesData(getNewFreeformPatterns())
            singlePuzzle = showcaseManager.getSinglePuzzle(norsaTia.id)
            // Remembered so that the start-source lookup in onDifficultySelected knows whether
            // this was a single-puzzle start.
            isSinglePuzzleStart = singlePuzzle != null
            shareMessageModel = createMelriTecModel()
            // Needs defaultDifficulty, playDifficulties and norsaTia, and must precede initView,
            // which returns early until the selection exists.
            initSelectedDifficulty()
            showEventDecor(difficultySelectionModel)
            showPreviewIfPhone()
            showStoryButtonIfStory()
            initView()
            updateAnniversaryViews()
            updatePlayButtonBadge()
            updateAdsViewsVisibility()
            // Subscribed only after all state is loaded, so onDifficultySelected can rely on
            // norsaTia and the selection.
            subscribeAdResult()
            view.setLoadingVisibility(false)
        }

        // Only a true emission refreshes the ad views.
        disposables.add(offersManager.velnoNixBoughtObservable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    if (it) {
                        updateAdsViewsVisibility()
                    }
                }
        )

        // Only OPEN_SUBSCRIBE_POPUP_FROM_DIFFICULTY opens the paywall, tagged
        // DoublePopupFromDifficulty, which onReturnFromSubscribeDialog checks for.
        disposables.add(adDisableOfferEventProvider.subject
                .subscribe {
                    if (it === AdDisableOfferOption.OPEN_SUBSCRIBE_POPUP_FROM_DIFFICULTY) {
                        router.moveSubscribe(PaywallSource.DoublePopupFromDifficulty)
                    }
                }
        )

        disposables.add(
            subscribeManager.subscriptionObservable.subscribe { updateAdsViewsVisibility() }
        )

        initTalmeTroTimer()

        if (behaviourManager.isWithoutRotationEnabled()) {
            view.setChangesRequiredForPiecesRotationMovedToMenuTest()
            showTutorialPiecesRotationMovedToMenuHint()
        }
    }

    // The label is hidden while the level list scrolls and for a difficulty already in progress.
    private fun updatePiecesLabel(isDifficultyLevelScrolling: Boolean) {
        if (isViewAttached) {
            val progress = norsaTia.completeness.isInProgress(difficulty)
            val needShowLabel = !isDifficultyLevelScrolling && !progress
            view?.updatePiecesLabel(needShowLabel, difficulty)
        }
    }

    private fun updatePuzzleMask() {
        view?.updatePuzzleMask(selectedPatternType, difficultyMultiplier)
    }

    // Checks run in order: already on the account or an anniversary puzzle, then free, then
    // coins-locked, then subscription-locked. If none match, nothing happens.
    private fun startPlaySinglePuzzle(singlePuzzle: SinglePuzzle) {
        coroutineScope.launch {
            if (dataController.isSinglePuzzleExistOnAccount(singlePuzzle.id) == true || singlePuzzle.isAnniversary) {
                startGame()
            } else if (isSinglePuzzleFree) {
                downloadSinglePuzzleByFree()
            } else if (isSinglePuzzleCoinsLocked) {
                downloadSinglePuzzleByCoins()
            } else if (isSinglePuzzleSubscriptionLocked) {
                downloadSinglePuzzleBySubscription()
            }
        }
    }

    // Loading shows during the download. Any failure is reported as no internet.
    private suspend fun downloadSinglePuzzleByFree() {
        view?.setLoadingVisibility(true)
        val id = norsaTia.puzzleId.toLong()
        val result = showcaseManager.downloadSinglePuzzleByFree(id)
        if (result.isSuccess) {
            startGame()
        } else {
            router.showNoInternet()
        }
        view?.setLoadingVisibility(false)
    }

    private suspend fun downloadSinglePuzzleBySubscription() {
        view?.setLoadingVisibility(true)
        val id = norsaTia.puzzleId.toLong()
        val result = showcaseManager.downloadSinglePuzzleBySubscription(id)
        if (result.isSuccess) {
            startGame()
        } else {
            router.showNoInternet()
        }
        view?.setLoadingVisibility(false)
    }

    // VIP accounts get the puzzle through the subscription download instead of paying coins. A
    // DownloadSinglePuzzleException with code 4 opens the buy-coins screen; any other failure
    // shows no internet.
    private suspend fun downloadSinglePuzzleByCoins() {
        view?.setLoadingVisibility(true)
        val result = if (vipAccountStorage.isVipAccount) {
            showcaseManager.downloadSinglePuzzleBySubscription(norsaTia.puzzleId.toLong())
        } else {
            showcaseManager.downloadSinglePuzzleByCoins(norsaTia)
        }
        if (result.isSuccess) {
            startGame()
        } else {
            val e = result.exceptionOrNull()!!
            if (e is DownloadSinglePuzzleException) {
                when (e.code) {
                    4 -> {
                        router.showBuyCoins()
                    }
                    else -> {
                        router.showNoInternet()
                    }
                }
            } else {
                router.showNoInternet()
            }
        }
        view?.setLoadingVisibility(false)
    }

    // VIP checks come before progress checks. Example: a non-VIP account on DIFF_41x29 with that
    // difficulty in progress gets GET_VIP with DifficultyDlg, not CONTINUE. analyticsEvent is
    // cleared first so that it only survives alongside GET_VIP.
    private fun updateButtonStatusFromState() {
        val isVip = vipAccountStorage.isVipAccount
        val isSelectedDifficultyInProgress = norsaTia.completeness.isInProgress(difficulty)
        val isSelectedDifficultyCompleted = norsaTia.completeness.isCompleted(difficulty)
        analyticsEvent = null
        buttonStatus = if ((isVipPuzzle || isSinglePuzzleSubscriptionLocked) && !isVip) {
            analyticsEvent = PaywallSource.SinglePuzzle
            ButtonStatus.GET_VIP
        } else if (isVipLevel(selectedLevel) && !isVip) {
            analyticsEvent = PaywallSource.DifficultyDlg
            ButtonStatus.GET_VIP
        } else if (isVipPattern(selectedPatternType) && !isVip) {
            analyticsEvent = when (selectedPatternType) {
                PatternType.ANIMAL -> PaywallSource.AnimalsPuzzles
                PatternType.MANDALA -> PaywallSource.FiguredPuzzles
                else -> null
            }
            ButtonStatus.GET_VIP
        } else if (isSelectedDifficultyInProgress) {
            ButtonStatus.CONTINUE
        } else if (isSelectedDifficultyCompleted) {
            ButtonStatus.REPLAY
        } else {
            ButtonStatus.NEW_GAME
        }
        view?.setButtonStatus(buttonStatus)
    }

    // Rotation visibility is updated before updateLevels because isRotationApplicable reads it. A
    // level the new pattern lacks is replaced by that pattern's first level; the pattern list is
    // not re-rendered.
    private fun onPatternTypeSelected(data: PatternItem) {
        if (selectedPatternType != data.patternType) {
            isPatternTypeChanged = true
        }
        selectedPatternType = data.patternType
        setRotationVisible(isRotationAvailable)
        val availableDifficulties = availableDifficultyLevels[selectedPatternType]!!

        if (!availableDifficulties.contains(selectedLevel)) {
            selectedLevel = availableDifficulties[0]
        }
        updateLevels()
        updatePuzzleMask()
        view?.showDifficultyPatternTypePopupHint(difficulty)
        updatePlayState()
        updatePiecesLabel(false)
    }

    companion object {

        private val DEFAULT_DIFFICULTY_LEVEL = DifficultyLevel.DIFF_41x29
        private val VIP_PATTERN_TYPES = arrayOf(PatternType.ANIMAL, PatternType.MANDALA)

    }
}
