/*
 * Drives an extended LanviTec screen. After attachView it follows the LanviTec model stream on the
 * main thread: a closed model closes the view, and any other model is stored and the slide that
 * matches its progress is redrawn. The button handlers start or complete the action through
 * suspend calls in the coroutine scope and log analytics. On completion they grant coins or a free
 * product. attachView must run, and a model must arrive, before the handlers run, because they
 * read lateinit fields.
 */
package com.jaldavo.sdk.internal

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.android.schedulers.AndroidSchedulers
import com.rentania.mpuzzle.android.game.fragments.BasePresenter

class ExtendedLanviTecPresenter(
    coroutineScope: CoroutineScope,
    private val mBillingSystem: BillingSystem,
    private val mDownloadManager: DownloadManager,
    private val mLanviTec: LanviTec,
    private val mLanviTecAnalyticsManager: LanviTecAnalytics,
    private val evritoAnalyticsManager: AppAnalyticsManager,
    private val mCoinsManager: CoinsManager,
    private val mTopBarHelper: TopBarHelper,
    private val musicManager: MusicManager
) : BasePresenter<LanviTecView>(coroutineScope), LanviTecPresenter {

    /**
     * Created anew in each attachView and disposed in detachView. Clearing it after a coin reward
     * stops any further model updates.
     */
    private lateinit var disposables: CompositeDisposable;
    private lateinit var actionModel: ActionModel;
    /**
     * Wall-clock millis of the last onViewShown and onViewHidden. An endTime below startTime means
     * the view is still shown.
     */
    private var startTime = 0L;
    private var endTime = 0L;

    private lateinit var slideDisplayController: SlideDisplayController;
    /**
     * The highest slide reached, from 0 to 2. It starts at -1 until the first model arrives and
     * never goes back down.
     */
    private var slideIndex = -1;

    /**
     * Reward text wins. It grants the reward product as a free purchase and closes the view.
     * Otherwise a coin reward updates the top bar, adds coins scaled by calculateReward and stops
     * listening for models.
     */
    private fun performAction() {
        val model = actionModel.payload;
        if (model != null && model.hasRewardText()) {
            val purchase = ProductRequests.create(model.reward.productId, Billing.PurchaseMethod.FREE);
            mDownloadManager.purchase(mBillingSystem, purchase);
            view?.close();
        } else if (model != null && model.hasReward()) {
            val count = model.reward.amount;
            mTopBarHelper.showReward(count, mCoinsManager.balance());
            mCoinsManager.addCoins(mLanviTec.calculateReward(count));
            view?.onRewardGranted();
            disposables.clear();
        }
    }

    private fun trackPlayableStep(playableStepName: String) {
        val model = actionModel.payload;
        val id = model?.actionId ?: "";
        // Seconds between the last shown time and the hidden time, or now while still shown. For example, 4500 ms becomes 4.5.
        val diff = (if (endTime >= startTime) endTime else System.currentTimeMillis()) - startTime;
        // Millis since the view was last shown, ignoring any hide. For example, shown 12 s ago and
        // hidden after 4.5 s gives 4.5 and 12.
        val fullDiff = System.currentTimeMillis() - startTime;
        evritoAnalyticsManager.trackPlayableEvent(id, playableStepName, (diff / 1000.0), (fullDiff / 1000.0));
    }

    private fun trackLanviTecClick() {
        val model = actionModel.payload;
        if (model != null) {
            val url = model.startCondition.url;
            val hasPermission = ConnectivityUtils.isPermissionGranted(url);
            evritoAnalyticsManager.trackLanviTecTransition(model.partnerApp, hasPermission, AppAnalyticsManager.TransitionType.ExtendedLanviTec)
        }
    }

    private fun updateSlide() {
        val isFinal = actionModel.isFinal();
        // Records a view of the action only while it is neither final nor complete.
        if (!isFinal && !(actionModel.payload?.isComplete() ?: false)) {
            coroutineScope.launch { mLanviTec.extendedActionView(); }
        }

        val model = actionModel.payload;
        val isPermissionGranted = model?.startCondition?.url?.let { url ->
            ConnectivityUtils.isPermissionGranted(url);
        } ?: false;
        // Slide 1 once the action is started or the permission for the url is granted, 2 once it
        // is complete, else 0.
        var slide = 0;
        if (model?.isStarted() ?: false || isPermissionGranted) {
            slide = 1;
        }

        if (model?.isComplete() ?: false) {
            slide = 2;
        }

        if (slide == 0) {
            model?.let { mLanviTecAnalyticsManager.sendEvent(it.partnerApp, it.startCondition.url, LanviTecType.EXTENDED); }
        }

        // A later model that reports slide 0 leaves a reached slide 1 on screen.
        if (slideIndex < slide) {
            slideIndex = slide;
        }

        // Throws if the model has no content or if the deck has fewer than slideIndex + 1 slides.
        val deckContent = actionModel.content!!;
        val deck = deckContent.deck;
        val currentSlide = deck.slides[slideIndex];
        val url = model?.startCondition?.url;
        slideDisplayController.setBundleId(url);

        slideDisplayController.setOnFirstPlayableAction {
            trackPlayableStep("close_playable");
            view?.onPlayableClosed();
        }

        slideDisplayController.setOnFallbackAction {
            view?.close();
        }

        slideDisplayController.showSlide(currentSlide);
    }

    override fun detachView() {
        super.detachView();
        disposables.dispose();
    }

    override fun attachView(view: LanviTecView) {
        super.attachView(view);
        slideDisplayController = SlideDisplayController(this.view, musicManager.isSoundEnabled());
        disposables = CompositeDisposable();
        // Each model that is not closed replaces actionModel and redraws. A closed one closes the
        // view and leaves the stored model as it was.
        disposables.add(mLanviTec.modelStream.observeOn(AndroidSchedulers.mainThread()).subscribe {
            val isClosed = it.isClosed();
            if (isClosed) {
                this.view?.close();
            } else {
                actionModel = it;
                updateSlide();
            }
        });
    }

    override fun onSlideChanged(position: Int, size: Int) {
        mTopBarHelper.updateProgress(position, size, null);
    }

    override fun onViewShown() {
        startTime = System.currentTimeMillis();
    }

    override fun onPause() {
        slideDisplayController.advance();
    }

    override fun onViewHidden() {
        endTime = System.currentTimeMillis();
    }

    override fun onInstallClicked(url: String) {
        val model = actionModel.payload;
        if (!(model?.isStarted() ?: false)) {
            coroutineScope.launch { mLanviTec.extendedActionBegin(); }
        }

        trackPlayableStep("click_install");
        mLanviTecAnalyticsManager.showExtendedLanviTec(actionModel);
        trackLanviTecClick();
    }

    override fun onBackPressed() {
        if (hasView()) {
            view?.close();
        }
    }

    override fun onNextClicked() {
        val index = slideIndex;
        // On the last slide with a connection, completion and the reward run in order inside one
        // coroutine, and the early return skips the close below.
        if (index == 2) {
            val isInternetConnection = ConnectivityUtils.hasInternetConnection();
            if (isInternetConnection) {
                coroutineScope.launch {
                    mLanviTec.extendedActionComplete();
                    performAction();
                }
                return;
            } else {
                view?.showNoConnectionMessage();
            }
        } else {
            val model = actionModel.payload;
            if (!(model?.isStarted() ?: false)) {
                coroutineScope.launch { mLanviTec.extendedActionBegin(); }
            }

            // Only slide 0 can reach this point, so the show event is logged there and never on
            // slide 1.
            if (slideIndex != 1) {
                mLanviTecAnalyticsManager.showExtendedLanviTec(actionModel);
            }

            trackLanviTecClick();
        }

        view?.close();
    }

    companion object {

    }
}
