package com.rentania.mpuzzle.android

import background.wallpaper.Background
import background.wallpaper.BackgroundSettings
import com.rentania.mpuzzle.android.cloud.CloudImageManager
import com.rentania.mpuzzle.android.collectevent.core.CollectEventManager
import com.rentania.mpuzzle.android.completedpacks.CompletedPacksManager
import com.rentania.mpuzzle.android.constansts.AsyncSettings
import com.rentania.mpuzzle.android.game.data.DebugSettings
import com.rentania.mpuzzle.android.game.fragments.BasePresenter
import com.rentania.mpuzzle.android.game.fragments.dialog.brinetix.BrineTixData
import com.rentania.mpuzzle.android.game.fragments.dialog.brinetix.BrineTixType
import com.rentania.mpuzzle.android.game.fragments.dialog.brinetix.ValueReward
import com.rentania.mpuzzle.android.puzzle.Puzzle
import com.rentania.mpuzzle.android.startconditions.StartConditionsChecker
import com.rentania.mpuzzle.android.Tournament
import com.rentania.mpuzzle.android.user.RewardValue
import com.rentania.mpuzzle.android.user.SubscribeManager
import com.rentania.mpuzzle.android.user.SubscriptionData
import com.rentania.mpuzzle.android.user.behaviour.BehaviourConfig
import com.rentania.mpuzzle.database.SocialPuzzleStore
import com.rentania.utils.InstallTimeProvider
import com.rentania.utils.ad.settings.AdSettings
import com.rentania.utils.audioad.AudioAdPlayer
import com.rentania.utils.audioad.DifficultyCheck
import com.rentania.utils.lanvitec.LanviTec
import com.evrito.feature.backgrounds.domain.BackgroundsRepository
import com.evrito.feature.sollavex.domain.SollaVexController
import com.evrito.feature.sollavex.domain.SollaVexState
import com.evrito.feature.offerssystem.domain.OffersManager
import com.evrito.feature.beldavex.domain.BeldaVexManager
import app.device.DeviceInfo
import app.device.NetworkUtils
import app.download.ImageDownloader
import emailsubscription.domain.EmailSubscriptionInteractor
import app.errors.FilteringErrorConsumer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import app.pattern.PatternShape

class GamePresenterImpl(
	private val gameConfig: GameConfig,
	private val router: PopupRouter,
	private val startConditionsChecker: StartConditionsChecker,
	private val puzzleDatabase: SocialPuzzleStore,
	private val completedPacks: CompletedPacksManager,
	private val cloudInteractor: CloudImageManager,
	private val settingsRepository: ImageDownloader,
	private val lanviTec: LanviTec,
	private val subscribeManager: SubscribeManager,
	private val appConstants: AsyncSettings,
	private val collectEventManager: CollectEventManager,
	private val noAdsOffers: OffersManager,
	private val userBehaviour: BehaviourConfig,
	private val tournament: Tournament,
	private val emailSubscriptionManager: EmailSubscriptionInteractor,
	private val adSettings: AdSettings,
	private val bannerController: DeviceInfo,
	private val appInstallTimeProvider: InstallTimeProvider,
	private val sollaVexManager: SollaVexController,
	private val beldaVex: BeldaVexManager,
	private val backgroundsInteractor: BackgroundsRepository,
	private val audioAdManager: AudioAdPlayer,
	private val audioAdChecker: DifficultyCheck
) : BasePresenter<GameView2>(), GameView {

	/**
	 * This must be assigned before any subscribe method or the image download runs, or access
	 * throws.
	 */
	private lateinit var disposables: CompositeDisposable
	private lateinit var norsaTia: Puzzle

	private val isSoundEnabled: Boolean
		get() = getBackgroundSettings() === PatternShape.JIGSAW && !gameConfig.isHidePreview && bannerController.isTablet


	private fun checkCollectEventReward() {
		if (!collectEventManager.isEventActive() && !collectEventManager.isEventFinished()) {
			return
		}
		val collectEvent = collectEventManager
		val prevCheckpoint = collectEvent.getPrevCheckpoint(collectEvent.getLastRewardedPoints())
		val collectEvent1 = collectEventManager
		val prevCheckpoint1 = collectEvent1.getPrevCheckpoint(collectEvent1.getPointsCount())
		val list = collectEventManager.checkpoints()!!
		val list1 = collectEventManager.checkpoints()!!
		// The last checkpoint is the final target. A null or empty checkpoint list fails here, so
		// the event must define at least one checkpoint.
		val checkpoint = list[list1.size - 1]
		// The dialog is shown only when the final checkpoint is not yet rewarded, the points have
		// moved into a different checkpoint since the last reward, and a skin exists. On this path
		// the rewarded points are left unsaved.
		if (collectEventManager.getLastRewardedPoints() < checkpoint.points && prevCheckpoint != prevCheckpoint1 && collectEventManager.getSkin() != null) {
			router.showCollectEventProgressDialog()
			return
		}
		// Otherwise the current points count as rewarded, so the same progress never opens the
		// dialog twice.
		val collectEvent3 = collectEventManager
		collectEvent3.saveLastRewardedPoints(collectEvent3.getPointsCount())
	}

	private suspend fun createBackgrounds(): List<Background> {
		val backgroundShowAmount = appConstants.getBackgroundsShowAmount()
		val usedBackgrounds = appConstants.getUsedBackgrounds()
		val appInstallTime = appInstallTimeProvider.appInstallTime
		val backgrounds = getExternalBackgrounds()
		val builtInBackgrounds = this.builtInBackgrounds
		for (background in builtInBackgrounds) {
			// For example, with install time T, a background dated after T, shown twice and never
			// used, this is new. A third show turns it off.
			background.isNew =
				appInstallTime > 0 && // if not InstallTime than nothing is new
					appInstallTime < background.date.timeInMillis && //if background create earlier app install than it's not new
					backgroundShowAmount < 3 && //if we show less than 3 times
					!usedBackgrounds.contains(background.id) //if background not used before
		}
		// External backgrounds come first. Only the built-in ones get isNew computed above.
		val items = backgrounds + builtInBackgrounds
		return if (subscribeManager.isSubscribeAvailable) {
			//if subscribe available - show all backs
			items
		} else {
			//hide VIP back if no subscribe
			val filtered = ArrayList<Background>()
			for (background in items) {
				if (!background.isVip) {
					filtered.add(background)
				}
			}
			filtered
		}
	}

	private fun isLessCooldownRewardShown(): Boolean {
		// This is always false while less-cooldown is disabled, whatever the ad setting says.
		return if (userBehaviour.isLessCooldownEnabled) {
			adSettings.isRewardHasBeenShowed
		} else false
	}

	private fun subscribeLanviTecDialog() {
		val disposable = lanviTec.isTimeForDisplayExtendedLanviTec
			.subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe { available ->
				if (available && NetworkUtils.isInternetAvailable()) {
					router.showLanviTecDialogInQueue()
				}
			}
		disposables.add(disposable)
	}

	private suspend fun createBackgroundsData(): BackgroundSettings {
		val backgrounds = createBackgrounds()
		return BackgroundSettings(
			backgrounds,
			appConstants.getBackgroundsShowAmount() == 0
		)
	}

	private fun needStartGame(): Boolean {
		// This is true only for a tournament that needs starting and has not started yet.
		return tournament.needStart && !tournament.isStarted
	}

	private suspend fun showSollaVexFinish() {
		if (sollaVexManager.getState() == SollaVexState.FINISH) {
			router.showSollaVexFinish()
		}
	}

	private fun subscribeEmailSubscription() {
		val disposable = emailSubscriptionManager.needShowEmailSubscription()
			.subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe { show ->
				if (show) {
					router.showEmailSubscriptionPopup()
				}
			}
		disposables.add(disposable)
	}

	private fun getGameData(): DebugSettings? {
		return null
	}

	private fun isRecordBroken(): Boolean {
		return gameConfig.isTutorial
	}

	private fun createRewardDialogModel(type: BrineTixType, value: RewardValue): BrineTixData {
		return ValueReward(type, value)
	}

	companion object

	private fun subscribeVelnoNix() {
		val disposable = noAdsOffers.getVelnoNixBoughtObservable()
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe {
				view?.onNoAdsBought()
			}
		disposables.add(disposable)
	}

	private fun showLanviTecPlayable(puzzleIdString: String, packageCode: String) {
		val extendedLanviTec = lanviTec.extendedLanviTec

		val playables = extendedLanviTec.actionSettings
			?.uiData
			?.playablesForPackage
			?: return
		if (playables.packageCode != packageCode) {
			return
		}
		val promoAction = extendedLanviTec.promoAction ?: return
		// Every playable listing this puzzle triggers its own router call, so several matches show
		// several popups.
		for (playableForPack in playables.playables) {
			if (playableForPack.puzzlesIds.contains(puzzleIdString)) {
				if (NetworkUtils.isInternetAvailable()
					&& !NetworkUtils.isPackageInstalled(promoAction.startCondition.bundleId)) {
					router.showLanviTecPlayablePackage(
						playableForPack.playableUrl,
						promoAction.actionId ?: ""
					)
				}
			}
		}
	}

	private fun downloadPuzzleImageIfNeeded() {
		if (norsaTia.getImage() == null) {
			// Tutorial puzzles never download a missing image.
			if (norsaTia.isTutorial) {
				return
			}
			val disposable = cloudInteractor.getDownloadImage(norsaTia)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe({ imageForDownload ->
					subscribeToImageDownloads()
					settingsRepository.downloadImage(norsaTia.getParent().id, imageForDownload)
				}, FilteringErrorConsumer())
			disposables.add(disposable)
		}
	}

	private fun subscribeToSubscriptionChanges() {
		val disposable = subscribeManager.subscriptionObservable
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe { subscribeData -> onSubscriptionChanged(subscribeData) }
		disposables.add(disposable)
	}

	/**
	 * NONE is ignored. A subscription that is not both promo and subscribed drops a VIP
	 * background. For example, promo and subscribed keeps it, while promo and unsubscribed changes
	 * it.
	 */
	private fun onSubscriptionChanged(subscribeData: SubscriptionData) {
		if (subscribeData !== SubscriptionData.NONE
			&& (!subscribeData.isPromo || !subscribeData.isSubscribed)
		) {
			val background = backgroundSettings.getBackground()
			if (background.isVip) {
				view?.changeBackground()
			}
		}
	}
}
