/*
 * Runs an extended promo dialog. On attach it subscribes to the extended promo stream, and each
 * non-empty promo item picks a slide (0 not started, 1 in progress or partner app installed, 2
 * completed) that a popup helper renders. View callbacks then begin or complete the action through
 * LanviTec, open the partner app's store, and on completion grant either a free pack download or
 * coins with a fly-coins animation. actionModel is set only by a received non-empty item, so
 * handlers that read it expect a slide to have been shown first.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.lanvitec

import audio.MusicManager2
import com.rentania.mpuzzle.android.billing.BillingHelper
import com.rentania.mpuzzle.android.billing.BillingSystem
import com.rentania.mpuzzle.android.game.fragments.BasePresenter
import com.rentania.mpuzzle.android.game.fragments.CoinsCounter
import com.rentania.mpuzzle.android.market.downloader.PackDownloadManager3
import com.rentania.mpuzzle.android.market.downloader.PrepareInfoGenerator
import com.rentania.mpuzzle.android.user.coins.CoinsManager
import com.rentania.utils.analytics.EvritoAnalyticsManager
import com.rentania.utils.analytics.LanviTecTracker
import com.rentania.utils.analytics.LanviTecType
import com.rentania.utils.lanvitec.LanviTec
import app.device.NetworkUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.puzzle.model.PromoItem
import app.puzzle.model.PromoActionSlide

class ExtendedLanviTecPresenter(
    coroutineScope: CoroutineScope,
    private val mBillingSystem: BillingSystem,
    private val mDownloadManager: PackDownloadManager3,
    private val mLanviTec: LanviTec,
    private val mLanviTecAnalyticsManager: LanviTecTracker,
    private val evritoAnalyticsManager: EvritoAnalyticsManager,
    private val mCoinsManager: CoinsManager,
    private val mTopBarHelper: CoinsCounter,
    private val musicManager: MusicManager2
) : BasePresenter<LanviTecView>(coroutineScope), LanviTecPresenter {

    /**
     * Created in attachView, cleared after a coins reward so no new promo item redraws the dialog
     * during the animation, and disposed on detach.
     */
    private lateinit var disposables: CompositeDisposable
    private lateinit var actionModel: PromoItem

    private var loadStartTime: Long = 0
    private var loadEndTime: Long = 0
    /**
     * Recreated on each attach with the music setting read at that moment.
     */
    private lateinit var slideDisplayController: LanviTecPopupPresenter
    /**
     * Stays -1 until the first slide and only ever increases, so the dialog never steps back:
     * after slide 2 is shown, a later item that reports in progress still shows slide 2.
     */
    private var currentSlideIndex = -1

    override fun attachView(view: LanviTecView) {
        super.attachView(view)
        slideDisplayController = LanviTecPopupPresenter(view, musicManager.isEnabledMusic())
        disposables = CompositeDisposable()
        // Items are observed on the main thread because handling them touches the view.
        disposables.add(mLanviTec.getExtendedPromoSubject()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { actionModel: PromoItem -> onActionModelReceived(actionModel) })
    }

    override fun detachView() {
        super.detachView()
        disposables.dispose()
    }

    /**
     * A pack reward takes precedence over coins. A pack closes the window at once, while coins
     * close it later from onFinishFlyCoins when the animation ends.
     */
    private fun applyPromoReward() {
        if (actionModel.promoAction?.hasPackReward() == true) {
            val packageCode = actionModel.promoAction!!.reward.packageCode
            val prepareDownloadInfo = PrepareInfoGenerator.generatePurchasePrepareInfo(packageCode,
                BillingHelper.PurchaseType.FREE)
            mDownloadManager.prepareDownloadPackage(mBillingSystem, prepareDownloadInfo)
            view?.closeWindow()
        } else if (actionModel.promoAction?.hasCoinsReward() == true) {
            val coins = actionModel.promoAction!!.reward.coins
            // The counter receives the reward and the balance from before the manager adds the
            // reward.
            mTopBarHelper.updateCoinsCount(coins, mCoinsManager.coinsCount)
            mCoinsManager.addLanviTecActionReward(mLanviTec.getActionCoinsReward(coins))
            view?.startFlyCoins()
            disposables.clear()
        }
    }

    private fun onPlayableCloseAction() {
        sendPlayableEvent("close_playable")
        view?.hidePlayable()
    }

    private fun onPopupCloseAction() {
        view?.closeWindow()
    }

    /**
     * An empty item closes the dialog and keeps any earlier model.
     */
    private fun onActionModelReceived(actionModel: PromoItem) {
        if (actionModel.isEmpty()) {
            view?.closeWindow()
            return
        }
        this.actionModel = actionModel
        updateSlide()
    }

    private fun updateSlide() {
        // Reports the view to LanviTec only while the action is neither active nor completed.
        if (!actionModel.isActive && actionModel.promoAction?.isCompleted() != true) {
            coroutineScope.launch { mLanviTec.extendedActionView() }
        }
        val promoAction = actionModel.promoAction
        val isGameInstalled = promoAction?.startCondition?.bundleId?.let {
            NetworkUtils.isPackageInstalled(it)
        } ?: false
        // 0: not started, 1: in progress or game installed, 2: completed
        val slideNumber =
            if (promoAction?.isInProgress() == true || isGameInstalled) 1 else 0
        // Completion overrides the progress state: an action both in progress and completed gives
        // 2.
        val slideResId = if (promoAction?.isCompleted() == true) 2 else slideNumber
        // An impression is sent only for the not-started slide.
        if (slideResId == 0) {
            promoAction?.let {
                mLanviTecAnalyticsManager.sendEventImpression(
                    it.partnerApp,
                    it.startCondition.bundleId,
                    LanviTecType.EXTENDED)
            }
        }
        if (currentSlideIndex < slideResId) {
            currentSlideIndex = slideResId
        }
        // Requires non-null actionSettings and at least currentSlideIndex + 1 slides.
        val slideModel: PromoActionSlide =
            actionModel.actionSettings!!.uiData.actionSlides[currentSlideIndex]
        val bundleId = promoAction?.startCondition?.bundleId
        // The bundle id and both close callbacks are set again on every update, before the slide
        // is shown.
        slideDisplayController.setBundleId(bundleId)
        slideDisplayController.setOnPlayableCloseAction { onPlayableCloseAction() }
        slideDisplayController.setPopupCloseAction { onPopupCloseAction() }
        slideDisplayController.showSlide(slideModel)
    }

    override fun onCloseClicked() {
        slideDisplayController.onCloseClicked()
    }

    override fun onFinishFlyCoin(position: Int, size: Int) {
        mTopBarHelper.flyCoinEnded(position, size, null)
    }

    override fun onFinishFlyCoins() {
        if (isViewAttached) {
            view?.closeWindow()
        }
    }

    override fun onNextClicked() {
        when {
            // On the completed slide with internet, the action is completed and the reward applied
            // inside the coroutine. The return skips the final close, so the reward path decides
            // when to close. Without internet, the error is shown and the window then closes.
            currentSlideIndex == 2 -> {
                if (NetworkUtils.isInternetAvailable()) {
                    coroutineScope.launch {
                        mLanviTec.extendedActionComplete()
                        applyPromoReward()
                    }
                    return
                } else {
                    view?.showInternetError()
                }
            }
            else -> {
                // A click before any promo item has arrived only closes the window.
                if (!::actionModel.isInitialized) {
                    view?.closeWindow()
                    return
                }
                // Begins the action only when it is not already in progress.
                if (actionModel.promoAction?.isInProgress() != true) {
                    coroutineScope.launch { mLanviTec.extendedActionBegin() }
                }
                // The store opens from slide 0. Slide 1 only records the
                // transition.
                if (currentSlideIndex != 1) {
                    mLanviTecAnalyticsManager.sendEventAndOpenStore(actionModel)
                }
                sendPartnerAppTransition()
            }
        }
        view?.closeWindow()
    }

    override fun onPlayableStartLoading() {
        // Together with loadEndTime, this feeds the durations in sendPlayableEvent.
        loadStartTime = System.currentTimeMillis()
    }

    override fun onPlayableLoaded() {
        loadEndTime = System.currentTimeMillis()
    }

    /**
     * Mirrors the store path of onNextClicked, but the window stays open.
     */
    override fun onPlayableBtnClicked(url: String) {
        if (actionModel.promoAction?.isInProgress() != true) {
            coroutineScope.launch { mLanviTec.extendedActionBegin() }
        }
        sendPlayableEvent("click_install")
        mLanviTecAnalyticsManager.sendEventAndOpenStore(actionModel)
        sendPartnerAppTransition()
    }

    private fun sendPartnerAppTransition() {
        actionModel.promoAction?.let {
            val packageName = it.startCondition.bundleId
            evritoAnalyticsManager.sendPartnerAppTransition(
                it.partnerApp,
                NetworkUtils.isPackageInstalled(packageName),
                EvritoAnalyticsManager.PartnerAppTransitionType.ExtendedLanviTec)
        }
    }

    private fun sendPlayableEvent(playableStepName: String) {
        val actionId = actionModel.promoAction?.actionId ?: ""
        // Example: start 1000 ms and loaded 3500 ms gives 2.5 s. Before loading ends, now is used.
        val loadTimeSeconds = ((if (loadEndTime >= loadStartTime) loadEndTime else System.currentTimeMillis()) - loadStartTime) / 1000.0
        // Counts from the start of loading to now, whether or not loading has finished.
        val openPopupTimeSeconds = (System.currentTimeMillis() - loadStartTime) / 1000.0
        evritoAnalyticsManager.sentPlayableEvent(actionId,
            playableStepName,
            loadTimeSeconds,
            openPopupTimeSeconds)
    }

    companion object
}
