/*
 * Shared presenter logic for a screen that lists the puzzles of one package. It turns view clicks
 * into router actions: playing a puzzle, opening a paywall or unlock screen, or showing reset and
 * delete dialogs. It also drives the package download and the image-download progress shown in the
 * view. State lives in packageInfo, pendingPuzzle and the completed and delete-mode flags; one-off
 * Rx jobs go into compositeDisposable, and image status goes through a single long-lived
 * downloadDisposable. Subclasses supply openPuzzle and openPuzzleGame, which run after a progress
 * reset or a user-package reload. detachView disposes every subscription so no callback reaches a
 * stale view.
 */
package com.jaldavo.sdk.internal

import io.reactivex.android.schedulers.AndroidSchedulers
import com.rentania.mpuzzle.android.activities.navigation.DialogState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CoroutineScope
import app.localization.PackageType
import app.localization.PackageInfo2
import navigation2.NavigationScreen
import app.errors.ErrorConsumer
import app.puzzle.items.ProductPictureItem
import com.rentania.mpuzzle.android.billing.PurchaseState
import com.rentania.mpuzzle.android.user.SubscribeManager
import com.rentania.mpuzzle.android.interactor.TutorialInteractor
import com.rentania.mpuzzle.billing.VipAccountStorage
import com.evrito.api.ApiServers
import com.rentania.utils.analytics.PaywallSource
import app.continuation.PuzzleContinueStore
import com.rentania.mpuzzle.android.PuzzleListener
import app.download.ImageDownloader
import app.navigation.routers.PopupNavigator
import com.rentania.mpuzzle.android.user.behaviour.BehaviourConfig
import com.rentania.mpuzzle.android.user.coins.CoinsManager
import com.rentania.utils.analytics.SubscriptionInfo

/**
 * The packageIsCompleted and isDeleteModeAvailable arguments only seed the mutable fields of the
 * same meaning; all other dependencies are kept as given.
 */
abstract class PackageSelectorPresenter<T : PuzzleView<*>>(
    coroutineScope: CoroutineScope,
    val args: GameLaunchParams,
    protected val router: PopupNavigator,
    private val evritoApi: ApiServers,
    protected val dbPackagesRepository: PuzzleRepository3,
    private val subscribeManager: SubscribeManager,
    private val behaviourManager: BehaviourConfig,
    private val continueManager: PuzzleContinueStore,
    packageIsCompleted: Boolean,
    private val imagesDownloadManager: ImageDownloader,
    private val vipAccountStorage: VipAccountStorage,
    private val cloudInteractor: PuzzlePackageRepository,
    private val adSettings: AdController2,
    private val adInteractor: PuzzleAvailabilityChecker2,
    protected val offersManager: PurchaseState,
    private val tutorialInteractor: TutorialInteractor,
    isDeleteModeAvailable: Boolean,
    private val coinsManager: CoinsManager,
    private val maintenanceManager: MaintenanceManager
) : BasePresenter2<T>(coroutineScope), PackageSelectorContract<T> {
    /**
     * While this is null, continue, camera, gallery and reload do nothing, and updatePackageView
     * hides the footer.
     */
    protected var packageInfo: PackageInfo2? = null

    /**
     * A non-null value means the image-status observer is already attached; startImagesDownload
     * checks it to avoid a second subscription, and only detachView resets it.
     */
    private var downloadDisposable: Disposable? = null
    /**
     * Holds the cloud download, puzzle delete and reload jobs; clearing it in detachView drops
     * results that arrive after the view is gone.
     */
    protected val compositeDisposable = CompositeDisposable()

    /**
     * Seeded from the constructor and later refreshed from packageInfo.isCompleted, just before a
     * locked puzzle is handled or a puzzle is started, so it reflects the package at the moment
     * the user leaves.
     */
    private var isPackageCompleted: Boolean = packageIsCompleted

    private var isDeleteModeAvailable = isDeleteModeAvailable

    /**
     * Written by onPuzzleSelected and cleared by clearSelectedPuzzle; subclasses can read it but
     * not assign it.
     */
    protected var pendingPuzzle: NorsaTia? = null
        private set

    override fun onContinueClick() {
        continueManager.continuePackage(packageInfo ?: return)
    }

    override fun onResume() {
        continueManager.onResume()
    }

    override val navigation: DialogState
        get() = router.navigation

    override fun onPuzzleReloadRequested(puzzleId: Long) {
        reloadPackageForPuzzle(puzzleId)
    }

    /**
     * The footer is shown only for cloud packages. For those, a non-null download status means
     * images are still downloading, so the view shows progress and the status observer is
     * (re)attached. A null status shows the header so a download can be started. For non-cloud or
     * null packages the downloading state stays false and interaction is re-enabled through
     * setDownloadingState.
     */
    open fun updatePackageView(packageInfo: PackageInfo2?) {
        var downloadingState = false
        if (packageInfo != null) {
            val isPackDownloaded = cloudInteractor.isCloudPackage(packageInfo)
            view?.setFooterVisible(isPackDownloaded)
            if (isPackDownloaded) {
                val stateForPackage = imagesDownloadManager.getDownloadStatus(packageInfo.id)
                if (stateForPackage != null) {
                    downloadingState = true
                    view?.setHeaderVisible(false)
                    view?.setContentVisible(true)
                    view?.setProgress(stateForPackage.progress)
                    startImagesDownload()
                } else {
                    view?.setHeaderVisible(true)
                    view?.setInteractionEnabled(true)
                    view?.setContentVisible(false)
                }
            }
        } else {
            view?.setFooterVisible(false)
        }
        setDownloadingState(downloadingState)
    }

    /**
     * The delete hint is refreshed before the package view, from the same packageInfo.
     */
    open fun updatePackageState() {
        updateDeleteButton()
        updatePackageView(packageInfo)
    }

    /**
     * Interaction is disabled before the request so the button cannot start a second download.
     */
    override fun onDownloadPackClick() {
        if (DeviceUtils2.hasInternetConnection()) {
            view?.setInteractionEnabled(false)

            setDownloadingState(isDownloadingInProgress = true)
            packageInfo?.let { pack ->
                compositeDisposable.add(cloudInteractor
                        .downloadPack(pack)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            view?.setHeaderVisible(false)
                            view?.setContentVisible(true)
                            view?.setProgress(0f)
                            startImagesDownload()
                            imagesDownloadManager.startDownload(it)
                        }, ErrorConsumer {
                            view?.refresh()
                            view?.setInteractionEnabled(true)
                        }))
            }
        } else {
            // Without a connection, no state changes and only the no-connection prompt is shown.
            router.showNoConnection()
        }
    }

    override fun onPlayOfflineClick() {
        router.openSubscription(
            SubscriptionInfo(PaywallSource.PlayOfflinePack)
        )
    }

    override fun onPackageActionClick() {
        // VIP users get package settings, even while packageInfo is still null; everyone else gets
        // the VIP offer.
        if (vipAccountStorage.isVip()) {
            router.openPackageSettings(packageInfo)
        } else {
            router.openVipOffer()
        }
    }

    override fun onCameraClick() {
        packageInfo?.let {
            router.openImagePicker(it.id, ImageSource2.CAMERA)
        }
    }

    override fun onGalleryClick() {
        packageInfo?.let {
            router.openImagePicker(it.id, ImageSource2.GALLERY)
        }
    }

    /**
     * Clears the selected puzzle.
     */
    open fun clearSelectedPuzzle() {
        pendingPuzzle = null
    }

    /**
     * True only when the last played entry reports an in-progress state; a null anywhere along the
     * chain yields false.
     */
    private fun NorsaTia.isPuzzleReady() = difficultyData?.lastPlayedEntry?.stats?.isInProgress ?: false

    /**
     * The loader is hidden first, because hiding goes through the view; then subscriptions are
     * cleared and the download observer is disposed and forgotten so a later attach can subscribe
     * again.
     */
    override fun detachView() {
        hidePuzzleLoader()
        super.detachView()
        compositeDisposable.clear()
        downloadDisposable?.dispose()
        downloadDisposable = null
    }

    protected fun PackageInfo2.findLastPlayedPuzzle(): NorsaTia? {
        // Puzzles with a lastPlayedTime of zero or less are skipped, and null is returned when
        // none remain; for times 0, 5 and 9 the puzzle with 9 wins, and on a tie the first in list
        // order wins.
        return puzzles.filter { it.lastPlayedTime > 0 }.maxByOrNull { it.lastPlayedTime }
    }

    override fun isPackageCompleted() = isPackageCompleted

    override fun onHidden() {
        hideAndUpdate(true)
    }

    /**
     * With needHide false nothing happens; with true the tutorial selector is hidden, the loader
     * dismissed and the delete hint refreshed.
     */
    protected fun hideAndUpdate(needHide: Boolean) {
        if (needHide) {
            tutorialInteractor.setSelectorVisible(false)
            hidePuzzleLoader()
            updateDeleteButton()
        }
    }

    override fun onPuzzleSelected(norsaTia: NorsaTia, lastPackPuzzleSolved: Boolean) {
        // Only remembers the puzzle; lastPackPuzzleSolved is not used here.
        pendingPuzzle = norsaTia
    }

    override fun onPuzzleDeleteRequested(norsaTia: NorsaTia) {
        // The delete time is stamped on the puzzle object before the repository delete, both on
        // the io scheduler; the view is not told when it completes.
        compositeDisposable.add(
                Completable.create { emitter ->
                    norsaTia.setDeleteTime(System.currentTimeMillis())
                    dbPackagesRepository.deleteNorsaTia(norsaTia)
                    emitter.onComplete()
                }
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe()
        )
    }

    override fun onPuzzleProgressDeleted(puzzleId: Long) {
        presenterScope.launch {
            // If no puzzle with this id exists, the coroutine ends without resetting or opening
            // anything.
            val puzzle = dbPackagesRepository.getNorsaTiaSuspend(puzzleId) ?: return@launch
            deletePuzzleProgress(puzzle)
            // After a reset the puzzle leaves the list in started-puzzles mode, where it no longer
            // counts as started, or when it belongs to a user package; otherwise it stays.
            val needRemove = args.mode.let {
                when (it) {
                    PackageMode.STARTED_PUZZLES -> true
                    else -> isUserPackage(puzzle.parent)
                }
            }
            openPuzzle(puzzle, needRemove)
        }
    }

    override fun isDeleteModeAvailable() = isDeleteModeAvailable

    override fun onPuzzleClick(item: PuzzleListItem) {
        // Any click satisfies a pending tutorial step, so the expectation and highlight are
        // cleared before routing.
        if (tutorialInteractor.isPuzzleClickExpected()) {
            tutorialInteractor.setPuzzleClickExpected(false)
            tutorialInteractor.setHighlightEnabled(false)
        }
        val puzzle = item.puzzle
        // Checks run in order: tutorial mode skips every lock and paywall check, a locked list
        // item is only shown, a puzzle whose lockInfo is locked goes to the unlock flow, and only
        // then does playPuzzle apply its own checks.
        if (args.mode == PackageMode.TUTORIAL_PUZZLES) {
            presenterScope.launch {
                router.startTutorialPuzzle(
                        view as PuzzleListener?,
                        puzzle.parent.id,
                        puzzle.id,
                        puzzle.isSolved,
                        adInteractor.checkAvailability(puzzle),
                        adInteractor.getAdConfig(puzzle)
                )
            }
            return
        }
        if (item.isLocked) {
            view?.showItem(item)
            return
        }
        val payAfterDifficulty = puzzle.lockInfo?.isLocked ?: false
        if (payAfterDifficulty) {
            onPuzzleLocked(puzzle)
            return
        }
        playPuzzle(puzzle)
    }

    override fun onPuzzleItemAction(item: TypedItem) {
        // Only these three item types carry a puzzle; any other item makes the action a no-op.
        val puzzle = when (item) {
            is PuzzleListItem -> item.puzzle
            is PuzzleCardItem -> item.puzzle
            is ProductPictureItem -> item.puzzle
            else -> null
        }
        puzzle?.apply {
            // Priority: started-puzzles mode always offers a reset, user-package puzzles offer
            // deletion, and other puzzles offer a reset only while in progress, otherwise nothing
            // is shown.
            if (args.mode == PackageMode.STARTED_PUZZLES) {
                router.showResetProgressDialog(id)
                return
            }
            if (isUserPackage(parent)) {
                router.showDeletePuzzleDialog(id)
                return
            }
            if (isPuzzleReady()) {
                router.showResetProgressDialog(id)
            }
        }
    }

    protected abstract fun openPuzzle(puzzle: NorsaTia, needRemoveFromList: Boolean)

    protected abstract fun openPuzzleGame(packageId: String, puzzleId: Long)

    private fun hidePuzzleLoader() {
        view?.hideDialog()
    }

    private fun onPuzzleLocked(norsaTia: NorsaTia) {
        // The completed flag is refreshed before leaving the screen; a puzzle the subscription
        // manager reports as locked leads to the package offer, otherwise to the single-puzzle
        // unlock screen.
        isPackageCompleted = packageInfo?.isCompleted ?: false
        if (subscribeManager.isPuzzleLocked(norsaTia)) {
            router.openPackageOffer(norsaTia.parent.packageId, PaywallSource.Unlock)
        } else {
            router.openPuzzleUnlock(norsaTia)
        }
    }

    private fun playPuzzle(norsaTia: NorsaTia) {
        val packageInfo = norsaTia.parent
        // First gate: a user-package puzzle with ads ready and no recorded ad click leads to the
        // MyPhoto paywall instead of the game.
        if (isUserPackage(packageInfo) && adSettings.isReady && !behaviourManager.hasClickedAd()) {
            router.openSubscription(
                    SubscriptionInfo(PaywallSource.MyPhoto)
            )
            return
        }
        // For a non-VIP user on a non-free puzzle the method always stops here; the paywall opens
        // unless the puzzle is premium and no subscription is available, in which case nothing
        // happens.
        if (!norsaTia.isFree && !vipAccountStorage.isVip()) {
            if (!norsaTia.isPremium || subscribeManager.isSubscriptionAvailable()) {
                router.openSubscription(
                        SubscriptionInfo(PaywallSource.Unlock)
                )
            }
            return
        }
        // A locked puzzle in a locked package gets the package offer; a locked puzzle in an
        // unlocked package gets the additional-puzzles paywall.
        if (subscribeManager.isPuzzleLocked(norsaTia)) {
            if (subscribeManager.isPackageLocked(norsaTia.parent)) {
                router.openPackageOffer(norsaTia.parent.packageId, PaywallSource.Unlock)
            } else {
                router.openSubscription(
                        AdditionalPuzzlesInfo(PaywallSource.AdditionalPuzzles, norsaTia.parent.packageId)
                )
            }
        } else {
            isPackageCompleted = this.packageInfo?.isCompleted ?: false
            // The screen type tells the router which selector the game was started from, so
            // started-puzzles mode is reported separately.
            val screenType = args.mode.let {
                when (it) {
                    PackageMode.STARTED_PUZZLES -> NavigationScreen.PuzzleSelectorStartedPuzzles
                    else -> NavigationScreen.PuzzleSelector
                }
            }
            presenterScope.launch {
                router.startPuzzle(
                        view as PuzzleListener?,
                        norsaTia.parent.id,
                        norsaTia.id,
                        norsaTia.isSolved,
                        adInteractor.checkAvailability(norsaTia),
                        adInteractor.getAdConfig(norsaTia),
                        screenType
                )
            }
        }
    }

    private fun startImagesDownload() {
        // Repeated calls from updatePackageView and onDownloadPackClick reuse the one existing
        // subscription.
        if (downloadDisposable != null) {
            return
        }
        downloadDisposable = imagesDownloadManager.observeDownloads()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { status ->
                    packageInfo?.let { pack ->
                        if (status.packageId == pack.id) {
                            when (status.state) {
                                OrderStatus.FINISHED -> {
                                    // On FINISHED the result is saved and updatePackageView
                                    // re-runs; states other than FINISHED and IN_PROGRESS are
                                    // ignored.
                                    PackageSaver.save(pack, status)
                                    updatePackageView(packageInfo)
                                }
                                OrderStatus.IN_PROGRESS -> {
                                    view?.setProgress(status.progress)
                                }
                                else -> {

                                }
                            }
                        }
                    }
                }
    }

    private suspend fun deletePuzzleProgress(norsaTia: NorsaTia) {
        // Runs on the IO dispatcher because it deletes files and writes to the repository.
        withContext(Dispatchers.IO) {
            val progress = norsaTia.difficultyData!!
            // For every difficulty, any save file is deleted, the progress is set to 0 and the
            // save reference cleared; the record is then persisted once after the loop.
            progress.getDifficulties().forEach { diff ->
                progress.getSave(diff)?.let {
                    FileUtils2.deleteFile(it)
                }
                progress.setProgress(diff, 0)
                progress.setSave(diff, null)
            }
            dbPackagesRepository.saveCompletenessRecord(progress)
        }
    }

    private fun setDownloadingState(isDownloadingInProgress: Boolean) {
        // Interaction is the inverse of the downloading flag: true disables it and false enables
        // it.
        view?.setInteractionEnabled2(!isDownloadingInProgress)
    }

    private fun updateDeleteButton() {
        // Despite the name, this is true when the type is not USER, including when packageInfo is
        // null; the hint shows only with delete mode on, a non-USER type, no tutorial package and
        // a mode other than STARTED_PUZZLES.
        val isUserPack = packageInfo?.type != PackageType.USER
        val isTutorialPackage = tutorialInteractor.isTutorialPackage()
        val isAllowedMode = args.mode != PackageMode.STARTED_PUZZLES
        view?.setHintVisible(isDeleteModeAvailable && isUserPack && !isTutorialPackage && isAllowedMode)
    }

    /**
     * Only user packages are reloaded; the puzzle is removed from the list on the main thread and
     * its files are cleaned up off it, and the game opens even when no puzzle matches puzzleId.
     */
    private fun reloadPackageForPuzzle(puzzleId: Long) {
        packageInfo?.let {
            if (isUserPackage(it)) {
                val removedPuzzle = it.puzzles.find { p -> p.id == puzzleId }
                // The puzzle is removed from the in-memory list synchronously, before the async
                // cleanup starts.
                removedPuzzle?.let { p -> it.puzzles.remove(p) }
                compositeDisposable.add(
                        Single.just(it)
                                .map { pack ->
                                    removedPuzzle
                                            ?.let {
                                                CacheFiles.removeFromCache(it)
                                                PackageFiles.refreshUserPackageIcon(pack)
                                            }
                                    pack
                                }
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe {
                                    // The same package object is reassigned after the cleanup, and
                                    // the subclass then opens the game for the requested id.
                                    packageInfo = it
                                    openPuzzleGame(it.packageId, puzzleId)
                                }
                )
            }
        }
    }

    companion object {
        /**
         * Only the package type is compared; USER marks packages built from the user's own
         * pictures, as the camera and gallery actions suggest.
         */
        private fun isUserPackage(packageInfo: PackageInfo2): Boolean =
            packageInfo.type == PackageType.USER
    }
}
