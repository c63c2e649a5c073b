/*
 * Drives the dialog that lists next puzzle offers after a game and turns the user's choices into
 * router calls and analytics events. attachView registers with EventDispatcher, links item clicks
 * to applyState, and merges four Boolean streams from offersManager that can switch the view's
 * page. applyState draws the offers, moves state.step from INIT to OPENED, and subscribes to the
 * view's event stream. Each offer type goes to its own handler, and several handlers launch
 * coroutines to load a NorsaTia before opening a start screen. Subscriptions live in
 * compositeDisposable until detachView clears them, and mutex makes single-puzzle loads run one at
 * a time.
 */
package com.jaldavo.sdk.internal

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import com.rentania.mpuzzle.android.game.fragments.BasePresenter
import com.rentania.mpuzzle.android.GameModel
import com.rentania.mpuzzle.android.game.fragments.dialog.belvibex.BelviBexListener
import com.rentania.mpuzzle.android.social.helpers.FeedPuzzleHelper

internal class BelviBexDialogPresenterImpl(
    coroutineScope: CoroutineScope,
    private val puzzleId: Long,
    private val isSharingEnabled: Boolean,
    private val state: BelviBexStateHolder,
    private val nextOffers: List<NextOffer>,
    private val belviBexListener: BelviBexListener,
    private val router: BelviBexRouter,
    private val packagesRepository: PackagesRepository,
    private val adInteractor: AdInteractor,
    private val analyticsManager: AnalyticsManager,
    private val feedPuzzleHelper: FeedPuzzleHelper,
    private val offersManager: OffersManager,
    private val loadSingleImagePuzzle: LoadSingleImagePuzzleUseCase,
    private val gameModelFactory: GameModelFactory,
    private val deviceHelper: DeviceHelper
) : BasePresenter<BelviBexDialogView>(coroutineScope), BelviBexDialogPresenter {

    /**
     * Set to the social offer being loaded in startNextSocialPuzzle, and reset to null at the
     * start of every applyState.
     */
    private var pendingOffer: NextOffer? = null
    /**
     * Holds the offers-state subscription and the current observeState subscription. detachView
     * uses clear rather than dispose, so the same container can be reused on a later attachView.
     */
    private val compositeDisposable = CompositeDisposable()
    /**
     * Tracks the latest observeState subscription so the next applyState can remove it.
     * CompositeDisposable.remove also disposes it, which stops the old subscription from sending
     * events twice.
     */
    private var stateDisposable: Disposable? = null
    /**
     * Makes a second single-puzzle click wait until the first load and its routing have finished.
     */
    private val mutex = Mutex()

    override fun onViewShown() {
        view?.setMusicEnabled(true)
        view?.setSoundEnabled(true)
    }

    override fun detachView() {
        super.detachView()
        // Undoes the register call made in attachView, so the dispatcher stops delivering events
        // to a presenter with no view.
        EventDispatcher.getInstance().unregister(this)
        compositeDisposable.clear()
    }

    override fun attachView(view: BelviBexDialogView) {
        super.attachView(view)
        EventDispatcher.getInstance().register(this)
        // Each item click runs applyState again, which redraws the offers and swaps the state
        // subscription.
        view.onItemClicked {
            applyState()
        }
        // merge forwards every value from any of the four streams as it arrives. A true from any
        // one of them shows page 2, and a false is ignored. Values are observed on the main thread
        // because the handler touches the view.
        Observable.merge(
            offersManager.observeLoading(),
            offersManager.observeBelvaDor(),
            offersManager.observeAdsState(),
            offersManager.observeNetworkState()
        ).observeOn(AndroidSchedulers.mainThread())
            .subscribe { state ->
                if (state) {
                    // The currently attached view, not the one passed in
                    this.view?.showPage(2) {
                    }
                }
            }.also { compositeDisposable.add(it) }
    }

    override fun onShareClicked() {
        router.sharePuzzle(puzzleId)
        analyticsManager.trackButtonPressed("ShareButton")
    }

    override fun onGameModelReady(
        gameModel: GameModel,
        isAfterRewardVideo: Boolean
    ) {
        router.startGame(gameModel, isAfterRewardVideo)
    }

    /**
     * Music is turned off before the dialog starts closing.
     */
    fun onCloseRequested() {
        view?.setMusicEnabled(false)
        hideDialog()
    }

    private fun hideDialog() {
        view?.setProgressVisible(false, true)
        // The listener is only told the dialog closed when the view invokes this callback, not
        // when hideDialog returns.
        view?.onItemLongClicked {
            belviBexListener.onBelviBexDialogClosed()
            view?.hideLoading()
        }
    }

    /**
     * True when at least one offer is a random-puzzle offer. The magic button is enabled only in
     * that case.
     */
    private fun hasRandomPuzzleOffer() = nextOffers.any { it is NextRandomPuzzleOffer }

    private suspend fun startGameIfOnline(norsaTia: NorsaTia, difficulty: Difficulty) {
        // The network check runs before any game model is built, so when offline only the
        // no-connection screen is shown.
        if (deviceHelper.isNetworkAvailable()) {
            startGame(norsaTia, difficulty)
        } else {
            router.showNoConnection()
        }
    }

    private suspend fun startGame(norsaTia: NorsaTia, difficulty: Difficulty) {
        val gameModel = gameModelFactory.createGameModelAsync(norsaTia, difficulty)
        router.startGame(gameModel, false)
    }

    private fun applyState() {
        // With no view attached nothing happens, and state.step is not advanced.
        if (!hasView()) return
        pendingOffer = null
        view?.showItems(nextOffers, isSharingEnabled)
        // INIT is handled once. The step becomes OPENED right after showDialog is called, even
        // though its callback, which enables the buttons, may run later. Every later call takes
        // the OPENED branch.
        when (state.step) {
            BelviBexScreenState.INIT -> {
                view?.setMusicEnabled(false)
                view?.setProgressVisible(true, true)
                view?.showDialog {
                    view?.setMusicEnabled(true)
                    view?.showLoading()
                    view?.setButtonsEnabled(
                        shareEnabled = isSharingEnabled,
                        magicEnabled = hasRandomPuzzleOffer()
                    )
                }
                state.step = BelviBexScreenState.OPENED
            }
            BelviBexScreenState.OPENED -> {
                view?.setProgressVisible(true, false)
                view?.setBackEnabled(true)
                view?.showLoading()
            }
        }
        // Each call replaces the previous observeState subscription in the container. The
        // current one stays active until detachView clears it.
        stateDisposable?.let { compositeDisposable.remove(it) }
        // A NoOpOwner event closes the dialog and is tracked with puzzleFinished = false. Every
        // ItemClickEvent is tracked with puzzleFinished = true after it is dispatched, including
        // clicks on locked offers that only show a popup.
        view!!.observeState().observeOn(AndroidSchedulers.mainThread()).subscribe { item ->
            when (item) {
                is NoOpOwner -> {
                    onCloseRequested()
                    analyticsManager.trackNextPuzzles(
                        puzzleFinished = false
                    )
                }

                is ItemClickEvent -> {
                    when (val model = item.item) {
                        is NextPuzzlesOffer -> {
                            // Locked puzzle offers do not start a game. They open the NextPuzzles
                            // popup instead.
                            if (model.isUnlocked) {
                                startBelviBex(model)
                            } else {
                                router.showPopup(PopupType.NextPuzzles)

                            }
                        }

                        is NextSocialPuzzleOffer -> startNextSocialPuzzle(model)
                        is NextSinglePuzzleOffer -> onNextSinglePuzzleClick(model)
                        is BelviBexLinkOffer -> router.openLink(model.link!!)
                        is BelviBexShareOffer -> router.share(model.shareTarget)
                        is BelviBexCloseOffer -> router.closeDialog()

                        is BelviBexRateOffer -> router.openRating(model.type)
                        is NextLanviTecOffer -> {
                            // Available products open directly in the NEXT_PUZZLES section.
                            // Otherwise the LanviTec screen opens and the press is tracked.
                            if (model.isAvailable) {
                                router.openProduct(
                                    model.packageId!!,
                                    ScreenSection.NEXT_PUZZLES
                                )
                            } else {
                                router.openLanviTec()
                                analyticsManager.trackButtonPressed(
                                    "LanviTec",
                                    "NextPuzzles"
                                )
                            }
                        }

                        is NextAnniversaryOffer -> {
                            // A product is opened only when both the product and its code are
                            // non-null. Otherwise the click does nothing apart from the analytics
                            // event.
                            model.offer.product
                                ?.code
                                ?.let {
                                    router.openProduct(
                                        it,
                                        ScreenSection.GAME_FINISHED_ANNIVERSARY
                                    )
                                }
                        }
                    }

                    analyticsManager.trackNextPuzzles(
                        puzzleFinished = true
                    )
                }
            }
        }
            .also { stateDisposable = it; compositeDisposable.add(it) }
    }

    private fun startBelviBex(nextOffer: NextOffer) {
        // The lookup runs in the presenter's scope, so cancelling that scope drops the routing.
        coroutineScope.launch {
            val norsaTia = packagesRepository.getNorsaTiaSuspend(
                nextOffer.puzzleId
            )!!
            // Local offers open directly and random offers are gated on the network. All other
            // offers go through the puzzle start screen with the two ad availability checks.
            when (nextOffer) {
                is NextLocalPuzzleOffer -> router.openPuzzle(norsaTia)

                is NextRandomPuzzleOffer -> {
                    startGameIfOnline(norsaTia, nextOffer.difficulty)
                }

                else -> {
                    val isServiceAvailable = adInteractor.checkAvailability(norsaTia)
                    router.openPuzzleStart(
                        norsaTia,
                        isServiceAvailable,
                        adInteractor.isAvailable(norsaTia)
                    )
                }
            }
        }
    }

    fun onNextSinglePuzzleClick(nextOffer: NextSinglePuzzleOffer) {
        coroutineScope.launch {
            mutex.withLock {
                val singlePuzzle = nextOffer.singlePuzzle
                val previewUrl = singlePuzzle.previewUrl
                val norsaTia = loadSingleImagePuzzle.load(
                    previewUrl,
                    singlePuzzle.id.toString()
                )
                // If the load returns null, nothing is opened and the lock is released.
                if (norsaTia != null) {
                    val isServiceAvailable = adInteractor.checkAvailability(norsaTia)
                    router.openPuzzleStart(
                        norsaTia,
                        isServiceAvailable,
                        adInteractor.isAvailable(norsaTia)
                    )
                }
            }
        }
    }

    fun startNextSocialPuzzle(nextOffer: NextOffer) {
        coroutineScope.launch {
            pendingOffer = nextOffer
            val socialPuzzle = (nextOffer as NextSocialPuzzleOffer).socialPuzzle
            // A failed load result becomes null through getOrNull, so the click does nothing.
            feedPuzzleHelper.loadNorsaTia(socialPuzzle!!).getOrNull()?.let { norsaTia ->
                val isServiceAvailable = adInteractor.checkAvailability(norsaTia)
                router.openPuzzleStart(
                    norsaTia,
                    isServiceAvailable,
                    adInteractor.isAvailable(norsaTia)
                )
            }
        }
    }

    companion object

}
