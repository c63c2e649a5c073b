/*
 * Presenter for a countdown dialog that shows an interstitial ad unless the user picks the
 * ad-disable offer first. attachView starts a three-second CountDownTimer whose ticks update the
 * seconds left; when it finishes with a view attached, onDelayComplete shows the ad or reports it
 * not ready, then closes the view. dismiss and reset end the countdown early, and each records the
 * chosen button in selectedAction for the analytics call in showDialog.
 */
package com.jaldavo.sdk.internal

import android.os.CountDownTimer
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope
import com.rentania.mpuzzle.android.game.fragments.BasePresenter

class AlreTecPresenter(
    coroutineScope: CoroutineScope,
    private val adsMediation: AdsMediation,
    private val adDisableOfferEventProvider: AdDisableOfferProvider,
    private val evritoAnalyticsManager: AnalyticsManager,
    private val info: InterstitialInfo,
    private val startConditions: StartConditionsInteractor,
) : BasePresenter<AlreTecView>(coroutineScope), DialogView {

    private var countDownTimer: CountDownTimer? = null
    /**
     * Stays null until dismiss or reset runs, so showDialog reports null when the countdown ran
     * out without a choice.
     */
    private var selectedAction: AlreTecButton? = null

    private fun onDelayComplete() {
        // Cancelling first stops a pending onFinish from showing the ad a second time when reset
        // runs mid-countdown.
        cancelTimer()
        if (adsMediation.isReady(AnalyticsAdType.INTERSTITIAL)) {
            adsMediation.show(info)
        } else {
            adsMediation.onNotReady(info)
        }
        view?.close()
    }

    private fun startTimer() {
        countDownTimer = object : CountDownTimer(delayMillis, TimeUnit.SECONDS.toMillis(1)) {
            override fun onFinish() {
                if (hasView()) {
                    onDelayComplete()
                }
            }

            override fun onTick(millisUntilFinished: Long) {
                // Integer division truncates, so 2400 ms left shows as 2.
                view?.showSecondsLeft(millisUntilFinished / 1000)
            }
        }.also {
            it.start()
        }
    }

    private fun cancelTimer() {
        countDownTimer?.cancel()
        countDownTimer = null
    }

    override fun dismiss() {
        selectedAction = AlreTecButton.BtnDisableAds
        cancelTimer()
        adDisableOfferEventProvider.subject.emit(AnalyticsEvent2.OPEN_ADS_DISABLE_OFFER)
        view?.close()
    }

    override fun attachView(view: AlreTecView) {
        super.attachView(view)

        // The view is closed at once when no interstitial is ready, but the coroutine and timer
        // below still start.
        if (!adsMediation.isReady(AnalyticsAdType.INTERSTITIAL)) {
            view.close()
        }

        presenterScope().launch {
            this@AlreTecPresenter.view?.setStartConditionsSatisfied(startConditions.isSatisfied())
        }

        startTimer()
    }

    override fun showDialog(dialogName: String, continued: Boolean) {
        evritoAnalyticsManager.trackDlgClosed(dialogName, selectedAction)
    }

    override fun reset() {
        selectedAction = AlreTecButton.BtnWatchAds
        // Skips the rest of the countdown and shows the ad now.
        onDelayComplete()
    }

    companion object {

        val delayMillis = TimeUnit.SECONDS.toMillis(3)
    }
}
