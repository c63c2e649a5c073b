/*
 * Wraps one MoPub interstitial in the shared full-screen adapter lifecycle. doRequest builds the
 * SDK object on first use from the current activity and loads it, doShow shows it only once it
 * reports ready, and doInvalidate destroys it and clears the cached field. The SDK listener
 * callbacks are forwarded one-to-one to the base class's doLoaded, doFailed, doOpen, doClick and
 * doClose. Creation needs a non-null activity; without one, load, show and isReady do nothing and
 * yield false.
 */
package com.evrito.mopub.advertisement.adapter

import android.app.Activity
import com.mopub.mobileads.MoPubErrorCode
import com.mopub.mobileads.MoPubInterstitial
import com.evrito.mopub.advertisement.AdFormat
import timber.log.Timber

/**
 * MoPub Interstitial full screen adapter
 */
class InterstitialAdapter(adUnitId: String,
                          refreshRate: Long) : CommonFullScreenAdapter(adUnitId, refreshRate), MoPubInterstitial.InterstitialAdListener {
    override val format = AdFormat.INTERSTITIAL

    /**
     * Cached SDK object; it is non-null from first successful creation until setInterstitial(null)
     * destroys it.
     */
    private var interstitial: MoPubInterstitial? = null

    private val interstitialInstance: MoPubInterstitial?
        get() {
            // Creates the interstitial only when none is cached and an activity exists,
            // registering this adapter as listener before storing it, so later calls reuse the
            // same object.
            return interstitial ?: run {
                val activity: Activity? = activity
                return@run activity?.let {
                    MoPubInterstitial(activity, adUnitId).apply {
                        setInterstitialAdListener(this@InterstitialAdapter)
                        interstitial = this
                        Timber.d("[MOPUB] adEvent $format CREATE sdk entity. adUnitId: $adUnitId")
                    }
                } ?: run {
                    Timber.w("[MOPUB] Current activity is null !!!")
                    null
                }
            }
        }

    /**
     * Only a null argument has an effect: it destroys the current interstitial and clears the
     * field, so the next access creates a new one.
     */
    private fun setInterstitial(interstitial: MoPubInterstitial?) {
        interstitial ?: run {
            Timber.d("[MOPUB] adEvent $format DESTROY")
            this.interstitial?.destroy()
            this.interstitial = null
        }
    }

    override fun doInvalidate() {
        super.doInvalidate()
        setInterstitial(null)
    }

    override fun doRequest() {
        super.doRequest()
        interstitialInstance?.load()
    }

    override fun doShow(silent: Boolean): Boolean {
        super.doShow(silent)
        // doFailed is reported only when isReady is false; if the ad is ready but show() returns
        // false, false is returned with no failure. Example: not ready and silent = true logs a
        // warning and returns false without calling doFailed.
        return isReady().takeIf { it }?.run {
            interstitialInstance?.show() ?: false
        } ?: run {
            Timber.w("[MOPUB] adEvent No one loaded interstitial for show")
            if (!silent) doFailed(MoPubErrorCode.NO_FILL)
            return false
        }
    }

    /**
     * Going through interstitialInstance means a readiness check may itself create the SDK object
     * when an activity is available.
     */
    override fun isReady(): Boolean = interstitialInstance?.run { isReady } ?: false

    override fun onInterstitialLoaded(interstitial: MoPubInterstitial) {
        doLoaded()
    }

    override fun onInterstitialFailed(interstitial: MoPubInterstitial,
                                      errorCode: MoPubErrorCode) {
        doFailed(errorCode)
    }

    override fun onInterstitialShown(interstitial: MoPubInterstitial) {
        doOpen()
    }

    override fun onInterstitialClicked(interstitial: MoPubInterstitial) {
        doClick()
    }

    override fun onInterstitialDismissed(interstitial: MoPubInterstitial) {
        doClose()
    }
}
