package com.jaldavo.sdk.internal

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Presenter of the puzzle game screen.
 */
internal class GamePresenter(
    private val router: PuzzleStartParams,
    private val router2: PuzzleRouter,
    private val adsController3: PuzzlePackageRepository,
    private val adManager: AdManager,
    private val bannerController: SubscribeManager,
    private val backgroundRepository2: AppDataStore,
    private val eventBus: PurchaseState,
    private val boosterManager: BoosterManager,
    private val emailSubscriptionManager: EmailSubscriptionManager,
    private val deviceHelper: DeviceHelper,
    private val appInstallTimeProvider: InstallTimeProvider,
    private val sollaVexManager: GameStorage,
) : BasePresenter2<PlaybackListener>(), PuzzleView2 {

    private lateinit var norsaTia: NorsaTia
    private lateinit var disposables: CompositeDisposable

    private suspend fun createBackgrounds(): List<Card> {
        val externalBackgrounds = if (DeviceUtils.isTablet) {
            createChristmasBackgrounds()
        } else {
            createRegularBackgrounds()
        }
        // Hidden cards are kept only while the feature is enabled.
        if (bannerController.isFeatureEnabled) {
            return externalBackgrounds
        }
        return externalBackgrounds.filter { !it.isHidden }
    }

    private val isJigsawMode: Boolean
        get() = puzzleType == ShapeType.JIGSAW && !router.isHidePreview

    private val isJigsawUnlocked: Boolean
        get() = puzzleType == ShapeType.JIGSAW && !router.isHidePreview && deviceHelper.isPlayStoreAvailable

    private suspend fun createBackgroundsData(): BackgroundsData {
        val backgrounds = createBackgrounds()
        // The hint is shown only while no theme has been shown yet.
        val showHint = backgroundRepository2.getShownCount() == 0
        return BackgroundsData(backgrounds, showHint)
    }

    private suspend fun createChristmasBackgrounds(): List<Card> {
        val regularBackgrounds = createRegularBackgrounds()
        val definedThemeConfig = ThemeConfig.CHRISTMAS
        val now = System.currentTimeMillis()
        if (now < definedThemeConfig.endDate.timeInMillis) {
            return regularBackgrounds
        }
        val limitation: Boolean
        // From three shown themes on, Christmas stays listed but is marked unavailable; below that
        // it is available only if its id was not shown yet.
        if (backgroundRepository2.getShownCount() >= 3) {
            limitation = false
        } else {
            limitation = !backgroundRepository2.getShownIds().contains(ThemeConfig.CHRISTMAS.getId())
        }
        // isAvailable is written on the shared enum entry, so the value persists until the next
        // call sets it again.
        definedThemeConfig.isAvailable = limitation
        return listOf<Card>(ThemeConfig.CHRISTMAS) + regularBackgrounds
    }

    private suspend fun createRegularBackgrounds(): List<Card> {
        val shownCount = backgroundRepository2.getShownCount()
        val shownIds = backgroundRepository2.getShownIds()
        // An install time of zero or less makes every theme below unavailable, whatever its date
        // or shown state.
        val installTimeMs = appInstallTimeProvider.getNumericValue()
        // Christmas is left out here because createChristmasBackgrounds places it at the front
        // itself.
        val values = ThemeConfig.entries.filter { theme: ThemeConfig -> theme != ThemeConfig.CHRISTMAS }
        for (value in values) {
            // A theme is offered only before its date, while fewer than three were shown and it was not shown yet
            val limitation = installTimeMs > 0 && installTimeMs < value.endDate.timeInMillis && shownCount < 3 && !shownIds.contains(value.getId())
            value.isAvailable = limitation
        }
        val external: List<Card> = getExternalBackgrounds()
        // External backgrounds always come before the theme cards.
        return external + values
    }

    private val isBoosterActive: Boolean
        get() = boosterManager.isEnabled && !boosterManager.isStarted

    private val emptyHint: Hint?
        get() = null

    private val isLocked: Boolean
        get() = router.isTutorial

    private suspend fun showSollaVexFinish() {
        val event = sollaVexManager.awaitEvent()
        if (event == EventState.FINISH) {
            router2.closeEvent()
        }
    }

    private fun unlockPackageBackgrounds(puzzleIdString: String, packageCode: String) {
        val model = adManager.getCurrentModel()
        // Any missing piece of the model ends the method without opening anything.
        val archive = model.getContent()?.getArchive() ?: return
        val playablesDescription = archive.getPackagePlayables() ?: return
        if (playablesDescription.getPackageCode() != packageCode) {
            return
        }
        val backAction = model.getExtendedAction() ?: return
        for (gamePackageDescription in playablesDescription.getPlayables()) {
            val gamesIds = gamePackageDescription.getPuzzlesIds()
            // Every playable that lists this puzzle opens its own promo, so several promos can
            // open for one puzzle.
            if (gamesIds.contains(puzzleIdString) && DeviceUtils2.hasInternetConnection() && !DeviceUtils2.isPermissionGranted(backAction.getStartCondition().getPermission())) {
                val id = backAction.getActionId() ?: ""
                router2.openPromo(gamePackageDescription.getPlayableUrl(), id)
            }
        }
    }

    private fun subscribeToGameState() {
        val subscription = emailSubscriptionManager
            .observeSubscription()
            .G(Schedulers.io())
            .y(AndroidSchedulers.mainThread())
            .D { aBoolean: Boolean ->
                if (aBoolean) {
                    router2.refresh()
                }
            }
        // disposables is lateinit and must be set before this call, or Kotlin throws
        // UninitializedPropertyAccessException.
        disposables.add(subscription)
    }

    private fun createEvent(type: CurrencyType, value: RewardValue): SerializableBase2 {
        return AmountReward(type, value)
    }

    private fun subscribeToPurchases() {
        val subscription = eventBus.observeLoading()
            .V(AndroidSchedulers.mainThread())
            .b0 {
                view?.onStop()
            }
        disposables.add(subscription)
    }

    private fun loadPuzzlePackage() {
        // A puzzle with an image path or already downloaded is never loaded again.
        if (norsaTia.getImagePath() != null) {
            return
        }
        if (norsaTia.isDownloaded()) {
            return
        }
        val subscription = adsController3
            .loadPuzzle(norsaTia)
            .G(Schedulers.io())
            .y(AndroidSchedulers.mainThread())
            .E(
                { imageForDownload: DownloadImage -> downloadImage(imageForDownload) },
                DefaultErrorConsumer()
            )
        disposables.add(subscription)
    }

    companion object
}
