/*
 * Drives a dialog of offer cards: it plays the open and close animations through view callbacks
 * and turns each card click into navigation, a purchase popup or a game start. attachView
 * registers with MainThreadPoster, defers init until the view's pre-draw, and subscribes to the
 * merged offer-purchase streams. init then subscribes to card clicks, and detachView unregisters
 * and clears both subscriptions. The shared BelviBexState step records whether the opening
 * animation has already run, and a Mutex serialises single-puzzle loads.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.belvibex

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import app.core.MainThreadPoster
import app.device.DeviceInfo
import app.pattern.Difficulty
import com.rentania.mpuzzle.android.GameModelFactory
import com.rentania.mpuzzle.android.GameModel
import com.rentania.mpuzzle.android.ad.AdPolicy
import com.rentania.mpuzzle.android.game.fragments.BasePresenter
import com.rentania.mpuzzle.android.game.fragments.dialog.belvibex.models.BelvaDorItem
import com.rentania.mpuzzle.android.game.fragments.dialog.belvibex.models.LanviTecDataItem
import com.rentania.mpuzzle.android.game.fragments.dialog.belvibex.models.LanviTecProductItem
import com.rentania.mpuzzle.android.game.fragments.dialog.belvibex.models.DifficultyPuzzleItem
import com.rentania.mpuzzle.android.game.fragments.dialog.belvibex.models.BelviBexItem
import com.rentania.mpuzzle.android.game.fragments.dialog.belvibex.models.SocialPuzzleDialogItem
import com.rentania.mpuzzle.android.game.fragments.dialog.belvibex.models.OfferTypeItem
import com.rentania.mpuzzle.android.game.fragments.dialog.belvibex.models.PriceItem
import com.rentania.mpuzzle.android.game.fragments.dialog.belvibex.models.PuzzleDialogItem
import com.rentania.mpuzzle.android.game.fragments.dialog.belvibex.models.NorsaTiaItem
import com.rentania.mpuzzle.android.game.fragments.dialog.belvibex.models.SinglePuzzleLanviTecItem
import com.rentania.mpuzzle.android.game.fragments.dialog.belvibex.models.SinglePuzzleItem
import com.rentania.mpuzzle.android.market.downloader.LoadProductPictureWithAnalytics
import com.rentania.mpuzzle.android.puzzle.Puzzle
import com.rentania.mpuzzle.android.social.helpers.FeedPuzzleHelper
import com.rentania.mpuzzle.database.SocialPuzzleStore
import com.rentania.utils.analytics.PaywallSource
import com.rentania.utils.analytics.PromoSource
import com.rentania.utils.analytics.EvritoAnalyticsManager
import com.evrito.feature.offerssystem.domain.OffersManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import listitems.ClickEvent
import listitems.HeaderItem
import listitems.ValueItem

class BelviBexDialogPresenterImpl(
    coroutineScope: CoroutineScope,
    private val puzzleId: Long,
    private val isSharingEnabled: Boolean,
    private val state: BelviBexState,
    private val nextOffers: List<BelviBexItem>,
    private val belviBexListener: BelviBexListener,
    private val router: BelviBexNavigator,
    private val packagesRepository: SocialPuzzleStore,
    private val adInteractor: AdPolicy,
    private val analyticsManager: EvritoAnalyticsManager,
    private val feedPuzzleHelper: FeedPuzzleHelper,
    private val offersManager: OffersManager,
    private val loadSingleImagePuzzle: LoadProductPictureWithAnalytics,
    private val gameModelFactory: GameModelFactory,
    private val deviceHelper: DeviceInfo,
) : BasePresenter<BelviBexView>(coroutineScope), BelviBexScreenView {

    /**
     * Set by startNextSocialPuzzle and reset to null at the start of every init.
     */
    private var pendingOffer: BelviBexItem? = null
    /**
     * Holds the purchase subscription from attachView and the click subscription from init;
     * clear() rather than dispose() leaves it reusable on the next attach.
     */
    private val disposables = CompositeDisposable()
    /**
     * Makes overlapping single-puzzle taps load one after another instead of concurrently.
     */
    private val mutex = Mutex()

    /**
     * Handed to view.waitPreDraw so init runs only once the view is about to draw, when its layout
     * exists for the animations.
     */
    private val onPreDrawBelviBex: () -> Unit = { init() }

    /**
     * Only a true emission removes the card at OFFER_POSITION; false values from any of the merged
     * purchase streams are ignored.
     */
    private val onOfferBought: (Boolean) -> Unit = onOfferBought@{
        if (!it) return@onOfferBought
        view?.hideBelviBex(OFFER_POSITION, onNoAds)
    }

    /**
     * No-op completion callback for hideBelviBex.
     */
    private val onNoAds: () -> Unit = {}
    
    /**
     * A HeaderItem click closes the dialog and logs isContinue=false. A ValueItem click dispatches
     * on the card subtype and then logs isContinue=true whichever branch ran, including the
     * paywall for a locked puzzle.
     */
    private val onClick: (ClickEvent) -> Unit = {
        when (it) {
            is HeaderItem -> {
                handleClose()
                analyticsManager.sendNextPuzzlesDialogClosed(isContinue = false)
            }
            is ValueItem -> {
                // Every ValueItem click must carry a BelviBexItem as its param; any other type
                // throws ClassCastException here.
                when (val nextOffer = it.param as BelviBexItem) {
                    is PuzzleDialogItem -> {
                        // Locked puzzle cards send the user to the subscription paywall instead of
                        // loading the puzzle.
                        if (nextOffer.isUnlocked()) {
                            startBelviBex(nextOffer)
                        } else {
                            router.moveSubscribe(PaywallSource.NextPuzzles)
                        }
                    }
                    is SocialPuzzleDialogItem -> startNextSocialPuzzle(nextOffer)
                    is SinglePuzzleItem -> onNextSinglePuzzleClick(nextOffer)
                    is LanviTecProductItem -> router.moveProduct(nextOffer.getId()!!)
                    is BelvaDorItem -> router.showBelvaDorPopup(nextOffer.isDiscount())
                    is PriceItem -> router.showNonPayedOfferPopup()
                    is OfferTypeItem -> router.showBraneDorPopup(nextOffer.type)
                    is LanviTecDataItem -> {
                        if (nextOffer.isPlayables) {
                            router.moveProduct(productCode = nextOffer.getId()!!, place = PromoSource.NEXT_PUZZLES)
                        } else {
                            router.showExtendedLanviTecPopup()
                            analyticsManager.sendButtonPressed(
                                buttonName = "LanviTec",
                                location = "NextPuzzles"
                            )
                        }
                    }
                    is SinglePuzzleLanviTecItem -> {
                        // When the product or its code is null, the click only produces the
                        // analytics event below.
                        nextOffer.singlePuzzle.product?.code?.let { code ->
                            router.moveProduct(code, place = PromoSource.GAME_FINISHED_ANNIVERSARY)
                        }
                    }
                }
                analyticsManager.sendNextPuzzlesDialogClosed(isContinue = true)
            }
        }
    }

    /**
     * Called from the pre-draw callback. On INIT it plays the opening animation with interaction
     * disabled until onNextPuzzlesShown re-enables it, then stores OPENED. A later init, such as
     * after re-attaching, therefore shows the cards directly with pulsation and no animation.
     */
    private fun init() {
        if (!isViewAttached) {
            return
        }

        pendingOffer = null

        view?.initNextPuzzles(nextOffers, isSharingEnabled)
        when (state.step) {
            BelviBexStep.INIT -> {
                view?.setInteractive(false)
                view?.setTitleVisibility(true, true)
                view?.showNextPuzzles(::onNextPuzzlesShown)
                state.step = BelviBexStep.OPENED
            }

            BelviBexStep.OPENED -> {
                view?.setTitleVisibility(true, false)
                view?.setCardsVisibility(true)
                view?.startCardsPulsation()
            }
        }

        // The !! relies on the isViewAttached check above. Each init adds one more click
        // subscription, and detachView clears them all.
        disposables.add(view!!.offerClickObservable
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(onClick)
        )
    }

    override fun detachView() {
        super.detachView()
        // Undoes the register call made in attachView.
        MainThreadPoster.getInstance().unregister(this)
        disposables.clear()
    }

    override fun handleClose() {
        // Blocks further card clicks while the hide animation runs.
        view?.setInteractive(false)
        closeNextPuzzles()
    }

    override fun handleBelviBexSubstrateClick() {
        // Substrate taps re-enable interaction and let touches pass through the dialog.
        view?.setInteractive(true)
        view?.setClickThroughEnabled(true)
    }

    override fun onDifficultySelect(gameModel: GameModel, isAfterRewardVideo: Boolean) {
        router.startGame(gameModel, isAfterRewardVideo)
    }

    /**
     * Closing runs in order: the title hides, the cards animate out, and only then does
     * onNextPuzzlesHidden notify the listener.
     */
    private fun closeNextPuzzles() {
        view?.setTitleVisibility(false, true)
        view?.hideNextPuzzles(::onNextPuzzlesHidden)
    }

    private fun onNextPuzzlesHidden() {
        belviBexListener.onBelviBexClosed()
        view?.hideControls()
    }

    private fun onNextPuzzlesShown() {
        view?.setInteractive(true)
        view?.startCardsPulsation()
        // The difficulty control appears only if nextOffers holds at least one
        // DifficultyPuzzleItem.
        view?.setControlsVisibility(isSharingEnabled, hasDifficultyOffers())
    }

    /**
     * Loads the puzzle from its preview URL under the mutex. A null result opens nothing, and a
     * successful one opens the difficulty selector with ad flags computed for that puzzle.
     */
    override fun onNextSinglePuzzleClick(nextOffer: SinglePuzzleItem) {
        coroutineScope.launch {
            mutex.withLock {
                nextOffer.singlePuzzle.let {
                    val puzzle = loadSingleImagePuzzle(
                        url = it.previewUrl,
                        puzzleId = it.id.toString(),
                    )
                    puzzle?.let {
                        val needShowAd = adInteractor.needShowAd(puzzle)
                        router.showDifficultySelector(puzzle, needShowAd, adInteractor.needIgnoreAdTime(puzzle))
                    }
                }
            }
        }
    }

    override fun showShareDialog() {
        // Shares the dialog's own puzzleId, not the id of any card.
        router.showShareDialog(puzzleId)
        analyticsManager.sendButtonPressed("ShareButton")
    }

    private fun hasDifficultyOffers(): Boolean {
        // True when at least one offer is a DifficultyPuzzleItem; an empty list gives false.
        return nextOffers.filterIsInstance<DifficultyPuzzleItem>().isNotEmpty()
    }

    /**
     * The cast throws for any item that is not a SocialPuzzleDialogItem, and a null socialPuzzle
     * throws at the !!. A failed getOrCreateSocialPuzzle result becomes null through getOrNull, so
     * nothing opens.
     */
    override fun startNextSocialPuzzle(nextOffer: BelviBexItem) {
        coroutineScope.launch {
            pendingOffer = nextOffer
            val socialPuzzle = (nextOffer as SocialPuzzleDialogItem).socialPuzzle
            val norsaTia = feedPuzzleHelper.getOrCreateSocialPuzzle(socialPuzzle!!).getOrNull()
            norsaTia?.let {
                val needShowAd = adInteractor.needShowAd(norsaTia)
                router.showDifficultySelector(norsaTia, needShowAd, adInteractor.needIgnoreAdTime(norsaTia))
            }
        }
    }

    private suspend fun startGameIfOnline(norsaTia: Puzzle, difficulty: Difficulty) {
        // Only the difficulty card checks connectivity; the other branches in startBelviBex open
        // screens without it.
        if (deviceHelper.isInternetAvailable()) {
            startGame(norsaTia, difficulty)
        } else {
            router.showNoInternetPopup()
        }
    }

    /**
     * Builds the game model in a suspending call; games started here never count as after a reward
     * video.
     */
    private suspend fun startGame(norsaTia: Puzzle, difficulty: Difficulty) {
        val gameModel = gameModelFactory.createGameModelAsync(norsaTia, difficulty)
        router.startGame(gameModel, isAfterRewardVideo = false)
    }

    /**
     * Fetches the puzzle by the card's info id; the !! throws when none is found. NorsaTiaItem
     * opens the description, DifficultyPuzzleItem starts immediately at its fixed difficulty if
     * online, and every other type opens the difficulty selector.
     */
    private fun startBelviBex(nextOffer: BelviBexItem) {
        coroutineScope.launch {
            val norsaTia = packagesRepository.getNorsaTiaAsync(nextOffer.getInfoId())!!
            when (nextOffer) {
                is NorsaTiaItem -> router.showPuzzleDescription(norsaTia)
                is DifficultyPuzzleItem -> startGameIfOnline(norsaTia, nextOffer.difficulty)
                else -> {
                    val needShowAd = adInteractor.needShowAd(norsaTia)
                    router.showDifficultySelector(norsaTia, needShowAd, adInteractor.needIgnoreAdTime(norsaTia))
                }
            }
        }
    }

    override fun attachView(view: BelviBexView) {
        super.attachView(view)
        // Registration here is paired with unregister in detachView.
        MainThreadPoster.getInstance().register(this)
        view.waitPreDraw(onPreDrawBelviBex)
        // Any of the four purchase events can remove the offer card; delivery is moved to the main
        // thread because the handler touches the view.
        Observable.merge(
                offersManager.velnoNixBoughtObservable,
                offersManager.belvaDorBoughtObservable,
                offersManager.nonPayedDiscountOfferBoughtObservable,
                offersManager.braneDorBoughtObservable
            )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(onOfferBought)
            .also(disposables::add)
    }

    companion object {
        /**
         * Index of the card hidden after a successful purchase.
         */
        private const val OFFER_POSITION = 2
    }
}
