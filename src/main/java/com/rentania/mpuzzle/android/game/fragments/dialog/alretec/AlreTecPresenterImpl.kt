/*
 * Runs the popup's logic. On attach it exits if no interstitial is ready, sets the no-ads button
 * from the subscription conditions inside a coroutine, and starts a three-second countdown. When
 * the countdown ends or watch is pressed, it shows the interstitial, or reports that it is not
 * ready, and then closes. Disable-ads emits an offer event instead. The chosen button is stored
 * for the close analytics event.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.alretec

import android.os.CountDownTimer
import app.analytics3.PromptChoice
import com.rentania.mpuzzle.android.game.fragments.BasePresenter
import com.rentania.mpuzzle.android.game.fragments.dialog.addisableoffer.AdDisableOfferEventProvider
import com.rentania.mpuzzle.android.game.fragments.dialog.addisableoffer.AdDisableOfferOption
import com.rentania.mpuzzle.android.startconditions.StartConditionsChecker
import com.rentania.utils.ad.provider.AdFormat
import com.rentania.utils.ad.provider.AdProvider
import com.rentania.utils.analytics.EvritoAnalyticsManager
import ads.InterstitialInfo
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class AlreTecPresenterImpl(
    coroutineScope: CoroutineScope,
    private val adsMediation: AdProvider,
    private val adDisableOfferEventProvider: AdDisableOfferEventProvider,
    private val evritoAnalyticsManager: EvritoAnalyticsManager,
    private val info: InterstitialInfo,
    private val startConditions: StartConditionsChecker
) : BasePresenter<AlreTecView>(coroutineScope), AlreTecPresenter {

    companion object {
        val COUNT_DOWN_TIME_MS = TimeUnit.SECONDS.toMillis(3)
    }

    var timer: CountDownTimer? = null
    /**
     * Set by each button handler before closing; a close with no click leaves it null.
     */
    var dlgClosedResult: PromptChoice? = null

    override fun attachView(view: AlreTecView) {
        super.attachView(view)

        if (!adsMediation.isReady(AdFormat.INTERSTITIAL)) {
            view.exit()
        }

        coroutineScope.launch {
            // The view is re-read through view?. because it may have been detached by the time the
            // coroutine runs.
            this@AlreTecPresenterImpl.view?.setNoAdsButtonVisibility(startConditions.isNoAdsWithSubscriptionMet())
        }
        startCountDown()
    }

    private fun showInterstitialAndExit() {
        // Cancelling first keeps onFinish from running this a second time after a button click.
        cancelCountDown()

        // Readiness is checked again because it can change during the countdown.
        if (adsMediation.isReady(AdFormat.INTERSTITIAL)) {
            adsMediation.showInterstitial(info)
        } else {
            adsMediation.onInterstitialNotReady(info)
        }
        
        view?.exit()
    }

    private fun startCountDown() {
        timer = object : CountDownTimer(
            COUNT_DOWN_TIME_MS,
            TimeUnit.SECONDS.toMillis(1)
        ) {
            override fun onTick(millisUntilFinished: Long) {
                // Integer division floors the value, so 2990 ms left shows 2 and 999 ms shows 0.
                view?.run { showSecondsRemain(millisUntilFinished / 1000) }
            }

            override fun onFinish() {
                // Ignores a finish that arrives after the view was detached, so no ad is shown for
                // a closed dialog.
                if (!isViewAttached) {
                    return
                }
                showInterstitialAndExit()

            }
        }
        timer?.start()
    }

    private fun cancelCountDown() {
        timer?.cancel()
        // Nulling makes later cancel calls do nothing.
        timer = null
    }

    override fun onClickDisableAds() {
        dlgClosedResult = PromptChoice.BtnDisableAds

        cancelCountDown()
        // No interstitial is shown on this path; listeners on the subject open the ad-disable
        // offer.
        adDisableOfferEventProvider.subject.onNext(AdDisableOfferOption.OPEN_ADS_DISABLE_OFFER)
        view?.exit()
    }

    override fun onClickShowAds() {
        dlgClosedResult = PromptChoice.BtnWatchAds
        showInterstitialAndExit()
    }

    override fun sendDialogCloseEvent(dialogName: String, continued: Boolean) {
        // Sends the recorded choice, which is null when the dialog closed without a button click.
        evritoAnalyticsManager.sendDialogClosed(dialogName, dlgClosedResult)
    }
}
