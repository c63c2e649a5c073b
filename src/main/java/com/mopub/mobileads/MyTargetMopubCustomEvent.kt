/*
 * Loads and shows a myTarget interstitial through MoPub's BaseAd mediation. load reads the slot id
 * and optional bid markup from the ad data extras, passes MoPub's consent status to myTarget,
 * creates the InterstitialAd with this object as its listener and starts the request. myTarget
 * callbacks are then forwarded to MoPub: the load result goes to the load listener, and display,
 * click and dismiss go to the interaction listener. show acts only on an ad created by load, and
 * onInvalidate detaches and destroys it.
 */
package com.mopub.mobileads

import android.app.Activity
import android.content.Context
import com.mopub.common.MoPub
import com.mopub.common.logging.MoPubLog
import com.mopub.common.logging.MoPubLog.AdLogEvent
import com.mopub.common.logging.MoPubLog.AdapterLogEvent
import com.mopub.common.privacy.ConsentStatus
import com.my.target.ads.InterstitialAd
import com.my.target.common.MyTargetPrivacy
import com.evrito.mopub.advertisement.adapter.custom.MyTargetAdapterConfiguration

@Suppress("unused")
class MyTargetMopubCustomEvent : BaseAd(), InterstitialAd.InterstitialAdListener {
    private lateinit var adNetworkId: String
    private var interstitialAd: InterstitialAd? = null

    private val ADAPTER_NAME = MyTargetMopubCustomEvent::class.java.simpleName

    override fun getAdNetworkId(): String = adNetworkId

    override fun load(
        context: Context,
        adData: AdData
    ) {
        // Impressions and clicks are reported by hand from onDisplay and onClick, so MoPub's
        // automatic tracking is switched off.
        setAutomaticImpressionAndClickTracking(false)

        // A missing key, a non-string value or text that is not an integer, such as "abc", all
        // give null and lead to the failure branch.
        val slotId = (adData.extras["slotId"] as? String)?.toIntOrNull()

        if (slotId != null) {
            adNetworkId = slotId.toString()
            val personalInformationManager = MoPub.getPersonalInformationManager()
            // Consent is true only for EXPLICIT_YES; any other status, or a null manager, gives
            // false.
            MyTargetPrivacy.setUserConsent(personalInformationManager?.personalInfoConsentStatus == ConsentStatus.EXPLICIT_YES)

            interstitialAd = InterstitialAd(slotId, context).apply {
                MyTargetAdapterConfiguration.fillCustomParams(customParams, adData.extras)
                setListener(this@MyTargetMopubCustomEvent)
            }

            // A non-empty bid response is loaded instead of a regular ad request
            val bidData = (adData.extras["adm"] as? String)?.takeIf { it.isNotEmpty() }
            // When bidData is null the let block is skipped and the elvis falls through to a plain
            // load().
            bidData?.let { interstitialAd?.loadFromBid(it) } ?: interstitialAd?.load()

            MoPubLog.log(adNetworkId, AdapterLogEvent.LOAD_ATTEMPTED, ADAPTER_NAME)
        } else {
            // adNetworkId is lateinit, so it must be assigned here or getAdNetworkId and the log
            // call would throw.
            adNetworkId = ""
            val errorCode = MoPubErrorCode.NETWORK_NO_FILL
            mLoadListener?.let {
                it.onAdLoadFailed(errorCode)
                MoPubLog.log(adNetworkId, AdapterLogEvent.LOAD_FAILED, ADAPTER_NAME, errorCode.intCode, errorCode)
            }
        }
    }

    /**
     * The listener is cleared before destroy so no callback reaches this object after
     * invalidation.
     */
    override fun onInvalidate() {
        interstitialAd?.let {
            it.setListener(null)
            it.destroy()
        }
        interstitialAd = null
    }

    override fun onLoad(ad: InterstitialAd) {
        mLoadListener?.let {
            it.onAdLoaded()
            MoPubLog.log(adNetworkId, AdapterLogEvent.LOAD_SUCCESS, ADAPTER_NAME)
        }
    }

    override fun onNoAd(
        reason: String,
        ad: InterstitialAd
    ) {
        MoPubLog.log(
            adNetworkId,
            AdapterLogEvent.CUSTOM,
            ADAPTER_NAME,
            "myTarget Fullscreen ad failed to load.",
            reason
        )
        val errorCode = MoPubErrorCode.NETWORK_NO_FILL

        MoPubLog.log(
            adNetworkId, AdLogEvent.LOAD_FAILED, ADAPTER_NAME,
            errorCode.intCode, errorCode
        )
        // The failure goes to the interaction listener when one is set; the load listener is told
        // only when it is null.
        mInteractionListener?.onAdFailed(errorCode) ?: mLoadListener?.onAdLoadFailed(errorCode)
    }

    override fun onClick(ad: InterstitialAd) {
        MoPubLog.log(adNetworkId, AdapterLogEvent.CLICKED, ADAPTER_NAME)
        mInteractionListener?.onAdClicked()
    }

    override fun onDismiss(ad: InterstitialAd) {
        MoPubLog.log(
            adNetworkId,
            AdapterLogEvent.CUSTOM,
            ADAPTER_NAME,
            "myTarget Fullscreen ad dismiss"
        )
        mInteractionListener?.onAdDismissed()
    }

    override fun onVideoCompleted(ad: InterstitialAd) {
        MoPubLog.log(AdLogEvent.CUSTOM, ADAPTER_NAME, "Video Completed")
    }

    /**
     * Shown and impression are both reported here because automatic tracking was turned off in
     * load.
     */
    override fun onDisplay(ad: InterstitialAd) {
        MoPubLog.log(adNetworkId, AdapterLogEvent.SHOW_SUCCESS, ADAPTER_NAME)
        mInteractionListener?.apply {
            onAdShown()
            onAdImpression()
        }
    }

    override fun show() {
        super.show()
        MoPubLog.log(adNetworkId, AdapterLogEvent.SHOW_ATTEMPTED, ADAPTER_NAME)
        interstitialAd?.show()
    }

    /**
     * Returning false reports that no SDK initialization was done here.
     */
    override fun checkAndInitializeSdk(launcherActivity: Activity, adData: AdData): Boolean {
        return false
    }

    override fun getLifecycleListener(): com.mopub.common.LifecycleListener? = null
}
