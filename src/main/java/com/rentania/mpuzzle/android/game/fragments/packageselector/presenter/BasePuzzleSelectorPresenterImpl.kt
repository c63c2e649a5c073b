/*
 * Drives a puzzle selector screen for one package, held in packageInfo. Puzzle taps lead to a
 * tutorial dialog, a lock hint, a description popup, or the play flow with its paywall checks.
 * Cloud image packs are tracked by subscribing to the downloader's subject and updating progress
 * views on the main thread. User puzzles and puzzle progress can be deleted, and puzzles can be
 * unlocked for coins. Rx work is collected in disposables and the download subscription is kept
 * apart, and detachView releases both; subclasses reload the list through refreshPackage and
 * onPuzzleProgressDeleted.
 */
package com.rentania.mpuzzle.android.game.fragments.packageselector.presenter

import com.rentania.mpuzzle.android.PuzzleListener
import com.rentania.mpuzzle.android.activities.navigation.DialogQueueState
import com.rentania.mpuzzle.android.ad.AdPolicy
import com.rentania.mpuzzle.android.api.ApiRequestListener
import com.rentania.mpuzzle.android.cloud.CloudImageManager
import com.rentania.mpuzzle.android.exceptions.NotEnoughCoinsException
import com.rentania.mpuzzle.android.game.fragments.BasePresenter
import com.rentania.mpuzzle.android.interactor.TutorialInteractor
import com.rentania.mpuzzle.android.puzzle.Puzzle
import com.rentania.mpuzzle.android.user.SubscribeManager
import com.rentania.mpuzzle.android.user.behaviour.BehaviourConfig
import com.rentania.mpuzzle.android.user.coins.CoinsManager
import com.rentania.mpuzzle.billing.VipAccountChecker
import com.rentania.mpuzzle.database.SocialPuzzleStore
import com.rentania.utils.FileUtils
import com.rentania.utils.PackageFiles
import com.rentania.utils.ad.settings.AdSettings
import com.rentania.utils.analytics.PackageAnalyticsLocation
import com.rentania.utils.analytics.PaywallSource
import com.rentania.utils.analytics.SubscriptionInfo
import com.rentania.utils.maintenance.MaintenanceManager
import com.evrito.api.ApiServers
import com.evrito.feature.offerssystem.domain.OffersManager
import app.continuation.PuzzleContinueStore
import app.download.DownloadImagesPack
import app.download.DownloadState
import app.download.ImageDownloader
import app.download.PackageInitializer
import app.errors.ErrorConsumer
import app.model2.CountValue
import com.rentania.mpuzzle.android.api.events.BaseEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Completable
import io.reactivex.CompletableEmitter
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import app.puzzle.items.ListItem
import app.puzzle.items.ProductPictureItem
import app.puzzle.items.PuzzleItem
import app.puzzle.items.ShowcasePuzzleItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.device.NetworkUtils
import app.localization.PackageInfo2
import app.localization.PackageType
import app.photo.PhotoSource
import app.dto.ImagePurchaseType
import app.api.dto.CurrencySpendResponse
import app.navigation.routers.PopupNavigator
import navigation2.NavigationScreen
import app.events.tabs.PuzzleSelectorView

/**
 * Most actions quietly do nothing, or hide the cloud views, while packageInfo is still null, so
 * subclasses are expected to assign it once the package is loaded.
 */
abstract class BasePuzzleSelectorPresenterImpl<T : PuzzleSelectorView<*>> constructor(
	coroutineScope: CoroutineScope,
	var args: PackageSelectorParams,
	protected val router: PopupNavigator,
	private val evritoApi: ApiServers,
	protected val dbPackagesRepository: SocialPuzzleStore,
	private val subscribeManager: SubscribeManager,
	private val behaviourManager: BehaviourConfig,
	private val continueManager: PuzzleContinueStore,
	packageIsCompleted: Boolean,
	private val imagesDownloadManager: ImageDownloader,
	private val vipAccountStorage: VipAccountChecker,
	private val cloudInteractor: CloudImageManager,
	private val adSettings: AdSettings,
	private val adInteractor: AdPolicy,
	protected val offersManager: OffersManager,
	private val tutorialInteractor: TutorialInteractor,
	isDeleteModeAvailable: Boolean,
	private val coinsManager: CoinsManager,
	private val maintenanceManager: MaintenanceManager,
) : BasePresenter<T>(coroutineScope),
	PackageContentPresenter<T> {

	/**
	 * Holds at most one subscription to the downloader's pack subject; null means not subscribed,
	 * and detachView resets it to null so a later attach can subscribe again.
	 */
	private var imagesDownloadSubscription: Disposable? = null

	protected var packageInfo: PackageInfo2? = null
	/**
	 * Set by solvePuzzle and cleared by clearSolvedPuzzle; subclasses can read it but only this
	 * class writes it.
	 */
	protected var solvedPuzzle: Puzzle? = null
		private set
	/**
	 * Starts from the constructor flag and is refreshed from packageInfo.isCompleted each time a
	 * puzzle is played or its description is opened.
	 */
	private var isPackageCompleted = packageIsCompleted
	private var isDeleteModeAvailable = isDeleteModeAvailable

	/**
	 * Cleared in detachView, which drops pending deletions, pack lookups, coin unlocks and
	 * time-viewed saves; clear rather than dispose leaves the container usable after a later
	 * attach.
	 */
	protected val disposables = CompositeDisposable()

	override fun isPackageCompleted(): Boolean {
		return isPackageCompleted
	}

	override fun isDeleteModeAvailable(): Boolean {
		return isDeleteModeAvailable
	}

	override fun getPopupQueueState(): DialogQueueState? {
		return router.getPopupQueueState()
	}

	/**
	 * Subscribes before the download is requested, so updates for this pack reach
	 * onImagesPackDownloadUpdate; a repeated call reuses the existing subscription.
	 */
	private fun startImagesDownload(downloadImagesPack: DownloadImagesPack) {
		view?.setCloudDownloadBtnVisibility(false)
		view?.setCloudDownloadProgressVisibility(true)
		view?.setCloudDownloadProgress(0f)
		subscribeToImagesPackDownload()
		imagesDownloadManager.downloadImagesPack(downloadImagesPack)
	}

	private fun onDownloadError(error: Throwable) {
		view?.showError()
		view?.setCloudDownloadEnabled(true)
		// Passing false means no download is running, so the delete button is enabled again.
		updateDeleteBtnEnabled(false)
	}

	private fun resetCloudDownloadViews() {
		view?.setCloudDownloadBtnVisibility(false)
		view?.setCloudDownloadProgressVisibility(false)
		view?.setCloudDownloadProgress(0f)
	}

	private fun hideTutorial() {
		view?.hideTutorial()
	}

	/**
	 * Any null link in the progress chain gives false, so a puzzle with no recorded progress never
	 * counts as in progress.
	 */
	private fun isPuzzleInProgress(norsaTia: Puzzle): Boolean =
		norsaTia.completeness?.lastProgressInfo?.completeness?.isInProgress == true

	/**
	 * Checks run in a fixed order: a user package under the ad conditions always goes to the
	 * MyPhoto paywall, even for a playable puzzle; a playable puzzle or VIP account then either
	 * hits a subscription gate or opens the difficulty dialog; a locked daily puzzle with no daily
	 * subscription does nothing; anything else opens the Unlock paywall.
	 */
	private fun playPuzzle(norsaTia: Puzzle) {
		val parentPackage = norsaTia.parent
		if (parentPackage.isUserPackage && adSettings.isAdAvailableAndNoGoldPack() && !behaviourManager.isMoreFreeContentNewTest()) {
			router.moveSubscribe(SubscriptionInfo(PaywallSource.MyPhoto))
		} else if (norsaTia.isPlayAllowed || vipAccountStorage.isVipAccount) {
			if (subscribeManager.needSubscribeForPlay(norsaTia)) {
				// Puzzles needing a subscription get the ending popup for subscription packages
				// and the AdditionalPuzzles paywall for other packages.
				if (subscribeManager.isSubscribePackage(norsaTia.parent)) {
					router.showSubscribeEnding(norsaTia.parent.packageId, PaywallSource.Unlock)
				} else {
					val packageId = norsaTia.parent.packageId
					router.moveSubscribe(PackageAnalyticsLocation(PaywallSource.AdditionalPuzzles, packageId))
				}
			} else {
				isPackageCompleted = packageInfo != null && packageInfo!!.isCompleted
				val packSelectorMode = args.mode
				// The started-puzzles mode is passed on as its own screen; every other mode uses
				// the plain selector screen.
				val screen = if (packSelectorMode === PackageSelectorMode.STARTED_PUZZLES) {
					NavigationScreen.PuzzleSelectorStartedPuzzles
				} else {
					NavigationScreen.PuzzleSelector
				}
				coroutineScope.launch {
					// The current view, cast to the listener type, is handed to the dialog; a
					// detached view gives a null listener.
					val listener = view as PuzzleListener?
					val packageId = norsaTia.parent.id
					val puzzleId = norsaTia.id
					val isHardHint = norsaTia.needHidePreview()
					val showAdvertisingOnPopup = adInteractor.needShowAd(norsaTia)
					val disallowAdvertising = adInteractor.needIgnoreAdTime(norsaTia)
					router.showDifficultChooseDialog(
						listener,
						packageId,
						puzzleId,
						isHardHint,
						showAdvertisingOnPopup,
						disallowAdvertising,
						screen
					)
				}
			}
		} else if (norsaTia.isDaily && !subscribeManager.isDailySubscribeAvailable()) {
			// Locked daily puzzle without an available daily subscription: nothing to show
		} else {
			router.moveSubscribe(SubscriptionInfo(PaywallSource.Unlock))
		}
	}

	private fun showPuzzleDescription(norsaTia: Puzzle) {
		isPackageCompleted = packageInfo != null && packageInfo!!.isCompleted
		// The subscription check comes first, so a puzzle that needs a subscription never shows
		// its description.
		if (subscribeManager.needSubscribeForPlay(norsaTia)) {
			router.showSubscribeEnding(norsaTia.parent.packageId, PaywallSource.Unlock)
		} else {
			router.showPuzzleDescriptionPopup(norsaTia)
		}
	}

	private fun subscribeToImagesPackDownload() {
		if (imagesDownloadSubscription != null) {
			return
		}
		// Updates are observed on the main thread because the handler touches the view.
		imagesDownloadSubscription = imagesDownloadManager.imagesPackDownloadSubject
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe { downloadImagesPack: DownloadImagesPack ->
				onImagesPackDownloadUpdate(downloadImagesPack)
			}
	}

	private fun onImagesPackDownloadUpdate(downloadImagesPack: DownloadImagesPack) {
		val currentPackageInfo = packageInfo
		// Updates for other packages are ignored, as are updates arriving while packageInfo is
		// null.
		if (currentPackageInfo != null && downloadImagesPack.packageId == currentPackageInfo.id) {
			when (downloadImagesPack.downloadState) {
				DownloadState.IN_PROGRESS -> view?.setCloudDownloadProgress(downloadImagesPack.downloadProgress.toFloat())
				DownloadState.FINISHED -> {
					// Once finished, the package is initialized from the downloaded pack and
					// initCloud rebuilds the cloud views and re-enables the delete button; states
					// other than progress and finished change nothing.
					PackageInitializer.initPackageAfterDownloadImagesPack(currentPackageInfo, downloadImagesPack)
					initCloud(packageInfo)
				}
				else -> {}
			}
		}
	}

	private fun buyUserImage(norsaTia: Puzzle): Single<CurrencySpendResponse> {
		// The map step turns a failed spend response into an error, so the Single fails instead of
		// emitting it.
		return evritoApi.shopServer.currencySpend(ImagePurchaseType.BUY_USER_IMAGE)
			.map { response: CurrencySpendResponse -> checkSpendResponse(norsaTia, response) }
	}

	private fun checkSpendResponse(
		norsaTia: Puzzle,
		response: CurrencySpendResponse
	): CurrencySpendResponse {
		// On success the server coin count is stored and the puzzle unlocked in the database
		// before the response is passed on; otherwise the thrown message is built from
		// response.error, and a null error gives the text "null".
		if (response.isSuccess()) {
			coinsManager.setServerCoins(response.coins)
			dbPackagesRepository.unlock(norsaTia, 2)
			return response
		} else {
			throw Exception("" + response.error)
		}
	}

	private fun updateDeleteBtnEnabled(isDownloadingInProgress: Boolean) {
		// The flag is inverted: the button is enabled only while no download is running.
		view?.setDeleteBtnEnabled(!isDownloadingInProgress)
	}

	private fun updateDeleteBtnVisibility() {
		// All four conditions must hold; in started-puzzles mode, in a USER package, or while a
		// package or puzzle tutorial is pending, the button stays hidden.
		val isVisible =
			isDeleteModeAvailable && packageInfo?.type !== PackageType.USER && !tutorialInteractor.needTutorialPackagesOrPuzzles() && args.mode !== PackageSelectorMode.STARTED_PUZZLES
		view?.setDeleteBtnVisibility(isVisible)
	}

	private fun syncCoinsWithServer(): Completable {
		// Completes only when the synced count reaches the threshold: 190 completes, 189 fails
		// with NotEnoughCoinsException, and a failed request fails with a generic exception.
		return Completable.create { emitter: CompletableEmitter ->
			coinsManager.syncWithServer(object : ApiRequestListener {
				override fun onRequestFailed(event: BaseEvent<*>?) {
					emitter.onError(Exception("checkCoins syncWithServer exception"))
				}

				override fun onRequestSuccess(event: BaseEvent<*>) {
					if (event is CountValue) {
						val coinsCount = event.data
						// Minimum coin balance needed for the purchase
						if (coinsCount >= 190) {
							emitter.onComplete()
							return
						}
						emitter.onError(NotEnoughCoinsException())
					}
				}
			})
		}
	}

	private fun deletePuzzle(puzzleId: Long) {
		// Only user packages allow deletion. An unknown id removes nothing and deletes no files,
		// yet the package is still stored and refreshPackage is still called.
		val packageInfo = packageInfo ?: return
		if (!packageInfo.isUserPackage) {
			return
		}
		// The puzzle is taken out of the list here on the main thread and its files are deleted on
		// the io thread. The result is stored and refreshed on the main thread.
		val puzzle = packageInfo.puzzles.firstOrNull { puzzle: Puzzle -> puzzle.id == puzzleId }
		puzzle?.let { packageInfo.puzzles.remove(it) }
		disposables.add(
			Single.just(packageInfo)
				.map { info: PackageInfo2 -> removePuzzleFromPackage(puzzle, info) }
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe { packageInfo: PackageInfo2 ->
					this.packageInfo = packageInfo
					refreshPackage(packageInfo.packageId, puzzleId)
				})
	}

	/**
	 * Runs on the io thread: deletes the puzzle's files and updates the package icon, then returns
	 * the same package instance.
	 */
	private fun removePuzzleFromPackage(puzzle: Puzzle?, packageInfo: PackageInfo2): PackageInfo2 {
		if (puzzle != null) {
			PackageFiles.deleteNorsaTia(puzzle)
			app.localization.PackageFiles.updatePackageIcon(packageInfo)
		}
		return packageInfo
	}


	/**
	 * For each difficulty the save file is deleted, progress set to 0 and the save path cleared;
	 * the completeness is then saved once, all on the IO dispatcher.
	 */
	private suspend fun deletePuzzleProgress(norsaTia: Puzzle) {
		withContext(Dispatchers.IO) {
			norsaTia.completeness.let { completeness ->
				for (difficulty in completeness.difficulties) {
					val saveFile = completeness.getSaveFile(difficulty)
					saveFile?.let { FileUtils.deleteIfExists(it) }
					completeness.setProgress(difficulty, 0)
					completeness.setSaveFile(difficulty, null)
				}
				dbPackagesRepository.savePuzzleCompleteness(completeness)
			}
		}
	}

	/**
	 * Puzzles with timeViewed 0 are skipped; for times 0, 50 and 30 the result is the puzzle at
	 * 50, and null when none were viewed.
	 */
	protected fun PackageInfo2.mostRecentlyViewedPuzzle(): Puzzle? =
		puzzles.asSequence()
			.filter { puzzle -> puzzle.timeViewed > 0L }
			.maxByOrNull { puzzle -> puzzle.timeViewed }

	protected fun hideTutorialIfNeeded(needHide: Boolean) {
		if (needHide) {
			// The tutorial flag is turned off before the delete button is re-evaluated, because
			// that button's visibility depends on whether a tutorial is still needed.
			tutorialInteractor.isTutorialPuzzleSelectorAvailable = false
			hideTutorial()
			updateDeleteBtnVisibility()
		}
	}

	override fun detachView() {
		hideTutorial()
		super.detachView()
		// Disposing the download subscription and setting it to null lets
		// subscribeToImagesPackDownload subscribe again after the next attach.
		disposables.clear()
		if (imagesDownloadSubscription != null) {
			imagesDownloadSubscription!!.dispose()
			imagesDownloadSubscription = null
		}
	}

	override fun setDeleteModeAvailable(isAvailable: Boolean) {
		this.isDeleteModeAvailable = isAvailable
	}

	override fun solvePuzzle(norsaTia: Puzzle, lastPackPuzzleSolved: Boolean) {
		solvedPuzzle = norsaTia
	}

	override fun clearSolvedPuzzle() {
		solvedPuzzle = null
	}

//region [PackageContentPresenter]

	override fun onPuzzleClick(item: PuzzleItem) {

		// Tapping any puzzle ends both the puzzle tutorial and the package selector tutorial.
		if (tutorialInteractor.needTutorialPuzzle) {
			tutorialInteractor.needTutorialPuzzle = false
			tutorialInteractor.needTutorialPackageSelector = false
		}

		val puzzle = item.puzzle

		// Tutorial mode wins even for locked items. Otherwise a locked item only shows the hint, a
		// description in the current locale opens the popup, and everything else goes through
		// playPuzzle.
		when {
			args.mode == PackageSelectorMode.TUTORIAL_PUZZLES -> coroutineScope.launch {
				val listener = view as PuzzleListener?
				val packageId = puzzle.parent.id
				val puzzleId = puzzle.id
				val isHardHint = puzzle.needHidePreview()
				val showAdvertisingOnPopup = adInteractor.needShowAd(puzzle)
				val disallowAdvertising = adInteractor.needIgnoreAdTime(puzzle)
				router.showDifficultChooseDialogFromPuzzlesSelectorTutorial(
					listener,
					packageId,
					puzzleId,
					isHardHint,
					showAdvertisingOnPopup,
					disallowAdvertising
				)
			}
			item.isLocked -> view?.showProductLockHint(item)
			puzzle.getLocalizedDescription()?.hasCurrentLocale() == true -> showPuzzleDescription(puzzle)
			else -> playPuzzle(puzzle)
		}
	}

	override fun onPuzzleTutorialClicked() {
		hideTutorialIfNeeded(true)
	}

	/**
	 * Four outcomes: a null package or an unavailable cloud hides the cloud views; a pack already
	 * in the download order shows its progress and subscribes; otherwise the download button is
	 * shown. The delete button is disabled only in the in-progress case.
	 */
	override fun initCloud(packageInfo: PackageInfo2?) {
		var isLoading = false
		if (packageInfo != null) {
			val isAvailable = cloudInteractor.isPackageCloudDownloadAvailable(packageInfo)
			view?.setCloudVisibility(isAvailable)
			if (isAvailable) {
				val downloadImagesPack = imagesDownloadManager.findCloudPackInDownloadOrder(packageInfo.id)
				if (downloadImagesPack != null) {
					view?.setCloudDownloadBtnVisibility(false)
					view?.setCloudDownloadProgressVisibility(true)
					view?.setCloudDownloadProgress(downloadImagesPack.downloadProgress.toFloat())
					subscribeToImagesPackDownload()
					isLoading = true
				} else {
					view?.setCloudDownloadBtnVisibility(true)
					view?.setCloudDownloadEnabled(true)
					view?.setCloudDownloadProgressVisibility(false)
				}
			}
		} else {
			view?.setCloudVisibility(false)
		}
		updateDeleteBtnEnabled(isLoading)
	}

	override fun handleCloudClick() {
		// VIP accounts get the download dialog; other users get the offline-play offer.
		if (vipAccountStorage.isVipAccount) {
			router.showDownloadPictures(packageInfo)
		} else {
			router.showPlayOffline()
		}
	}

	override fun handleDownloadPictures() {
		// The internet check comes before any UI change. Download and delete stay disabled until
		// the pack arrives, or until onDownloadError re-enables them.
		if (!NetworkUtils.isInternetAvailable()) {
			router.showNoInternet()
			return
		}
		view?.setCloudDownloadEnabled(false)
		updateDeleteBtnEnabled(true)
		packageInfo?.let { currentPackageInfo ->
			disposables.add(cloudInteractor.getDownloadImagesPack(currentPackageInfo)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe({ startImagesDownload(it) }, ErrorConsumer { onDownloadError(it) }))
		}
	}

	override fun handleGetVIPForPlayOffline() {
		router.moveSubscribe(SubscriptionInfo(PaywallSource.PlayOfflinePack))
	}

	override fun handleImagesDelete() {
		initCloud(packageInfo)
	}

	override fun onCameraClick() {
		packageInfo?.let { router.moveBraneTro(it.id, PhotoSource.CAMERA) }
	}

	override fun onGalleryClick() {
		packageInfo?.let { router.moveBraneTro(it.id, PhotoSource.GALLERY) }
	}

	override fun onFolderChanged() {
		// A folder change hides the delete button and the download views until the package's state
		// is applied again.
		view?.setDeleteBtnVisibility(false)
		resetCloudDownloadViews()
	}

	override fun initContinue() {
		packageInfo?.let { continueManager.initPackageContinue(it) }
	}

	override fun onResume() {
		// Resuming the screen cancels any pending package continuation set up by initContinue.
		continueManager.cancelPackageContinue()
	}

	override fun moveProduct(packageId: String) {
		router.moveProduct(packageId)
	}

	override fun onPuzzleDeleteConfirmed(puzzleId: Long) {
		deletePuzzle(puzzleId)
	}

	override fun onPuzzleProgressDeleteConfirmed(puzzleId: Long) {
		coroutineScope.launch {
			// A puzzle id not found in the store ends the coroutine with nothing deleted.
			val norsaTia = dbPackagesRepository.getNorsaTiaAsync(puzzleId) ?: return@launch
			deletePuzzleProgress(norsaTia)
			// The item is dropped from the list in started-puzzles mode, where it no longer has
			// progress, and for user packages.
			val needRemoveFromList =
				args.mode === PackageSelectorMode.STARTED_PUZZLES || norsaTia.parent.isUserPackage
			onPuzzleProgressDeleted(norsaTia, needRemoveFromList)
		}
	}

	override fun onPuzzleLongClick(item: ListItem) {
		// Item types other than the three puzzle-bearing ones give null and the long press is
		// ignored.
		val puzzle = when (item) {
			is PuzzleItem -> item.puzzle
			is ShowcasePuzzleItem -> item.norsaTia
			is ProductPictureItem -> item.norsaTia
			else -> null
		}

		puzzle?.let {
			// Started-puzzles mode always offers progress deletion; user packages offer deletion
			// of the whole puzzle; other puzzles offer progress deletion only when in progress,
			// else nothing is shown.
			when {
				args.mode === PackageSelectorMode.STARTED_PUZZLES -> router.showPuzzleProgressDeleteConfirmPopup(it.id)
				it.parent.isUserPackage -> router.showPuzzleDeleteConfirmPopup(it.id)
				isPuzzleInProgress(it) -> router.showPuzzleProgressDeleteConfirmPopup(it.id)
			}
		}
	}

	override fun onPuzzleUnlockForCoinsConfirmed(puzzleId: Long) {
		val puzzle =
			packageInfo?.puzzles?.firstOrNull { p -> p.id == puzzleId } ?: return
		view?.setLoadingVisibility(true)
		// The purchase runs only after the coin sync completes; any failure in either step hides
		// the loader and shows an error, and success starts the normal play flow.
		disposables.add(syncCoinsWithServer()
			.andThen(buyUserImage(puzzle))
			.subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe({ response: CurrencySpendResponse ->
				view?.setLoadingVisibility(false)
				playPuzzle(puzzle)
			}, ErrorConsumer {
				view?.setLoadingVisibility(false)
				view?.showError()
			}))
	}

	override fun savePuzzleTimeViewed(norsaTia: Puzzle) {
		// The timestamp is taken inside the Completable, so it is set on the io thread at
		// subscription time and is skipped if the view detaches first.
		disposables.add(Completable.create { emitter: CompletableEmitter ->
			norsaTia.timeViewed = System.currentTimeMillis()
			dbPackagesRepository.savePuzzleTimeViewed(norsaTia)
			emitter.onComplete()
		}.subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe())
	}

//endregion

	open fun onPuzzlesReady() {
		// Reapplies the delete button visibility and the cloud views from the current packageInfo.
		updateDeleteBtnVisibility()
		initCloud(packageInfo)
	}

	/**
	 * Called on the main thread after a puzzle's files are deleted, with the package id and the id
	 * of the puzzle that was deleted.
	 */
	protected abstract fun refreshPackage(packageId: String, puzzleId: Long)

	/**
	 * Called from the coroutine once the progress is cleared and saved; needRemoveFromList tells
	 * whether the puzzle should leave the list.
	 */
	protected abstract fun onPuzzleProgressDeleted(norsaTia: Puzzle, needRemoveFromList: Boolean)

	companion object {
		// A package counts as a user package only when its type is PackageType.USER, compared by
		// identity.
		private val PackageInfo2.isUserPackage: Boolean
			get() = type === PackageType.USER
	}
}
