/*
 * Bridges the AppLovin MAX mediation interfaces to the RTB SDK for banner, MREC, leader,
 * interstitial, rewarded and native ads. Every load method first checks for a non-null activity.
 * It then turns the response parameters into a placement id, an app bundle and an optional seller
 * id and bid floor, builds the matching RTB ad object with a delegate, and starts a load with a
 * request configuration carrying those values. Delegate callbacks from the RTB SDK are translated
 * one by one into MAX listener calls. Interstitial and rewarded loads store the ad object in a
 * field that the later show call reads, so show must follow a load on the same adapter instance,
 * and onDestroy clears both fields.
 */
package com.applovin.mediation.adapters

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.applovin.impl.mediation.MaxRewardImpl
import com.applovin.mediation.MaxAdFormat
import com.applovin.mediation.adapter.MaxAdViewAdapter
import com.applovin.mediation.adapter.MaxAdapter
import com.applovin.mediation.adapter.MaxAdapterError
import com.applovin.mediation.adapter.MaxInterstitialAdapter
import com.applovin.mediation.adapter.MaxNativeAdAdapter
import com.applovin.mediation.adapter.MaxRewardedAdapter
import com.applovin.mediation.adapter.listeners.MaxAdViewAdapterListener
import com.applovin.mediation.adapter.listeners.MaxInterstitialAdapterListener
import com.applovin.mediation.adapter.listeners.MaxNativeAdAdapterListener
import com.applovin.mediation.adapter.listeners.MaxRewardedAdapterListener
import com.applovin.mediation.adapter.parameters.MaxAdapterInitializationParameters
import com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters
import com.applovin.mediation.nativeAds.MaxNativeAd
import com.applovin.sdk.AppLovinSdk
import com.rtb.sdk.RTBBannerRequestConfiguration
import com.rtb.sdk.RTBBannerSize
import com.rtb.sdk.RTBBannerView
import com.rtb.sdk.RTBBannerViewDelegate
import com.rtb.sdk.RTBBidInfo
import com.rtb.sdk.RTBFullscreenAd
import com.rtb.sdk.RTBFullscreenDelegate
import com.rtb.sdk.RTBFullscreenRequestConfiguration
import com.rtb.sdk.RTBNativeAd
import com.rtb.sdk.RTBNativeAdInteractionDelegate
import com.rtb.sdk.RTBNativeAdLoadDelegate
import com.rtb.sdk.RTBNativeAdLoader
import com.rtb.sdk.RTBNativeAdRequestConfiguration
import com.rtb.sdk.RTBRewardedVideoAd
import com.rtb.sdk.RTBRewardedVideoDelegate
import com.rtb.sdk.RTBRewardedVideoRequestConfiguration
import com.rtb.sdk.RTBSDKManager

import java.net.URL

/**
 * One instance serves four MAX adapter roles. Banner and native loads keep no reference to their
 * ad objects, while interstitial and rewarded loads keep one each for the show step.
 */
class RTBSDKMediationAdapter(sdk: AppLovinSdk?) : MediationAdapterBase(sdk), MaxAdViewAdapter, MaxInterstitialAdapter,
    MaxRewardedAdapter, MaxNativeAdAdapter {

    /**
     * Holds the result of parseParameters. placementId and bundle are always present, while a null
     * sellerId or bidFloor means that field is not set on the request.
     */
    private class ParsedParameters(val placementId: Int, val bundle: String, val sellerId: String?, val bidFloor: Float?)

    /**
     * Holds the most recently created interstitial, assigned right after load() is called on it
     * and read by showInterstitialAd. Each new load replaces it, and it stays null until the first
     * valid load and again after onDestroy.
     */
    private var fullscreenAd: RTBFullscreenAd? = null
    /**
     * Plays the same role for rewarded video, read by showRewardedAd.
     */
    private var rewardedAd: RTBRewardedVideoAd? = null

    // The value may be stored as a string, float, double or int; the first usable one wins.
    private fun getFloatParam(parameters: MaxAdapterResponseParameters?, key: String): Float? {
        // A null parameters object or a null custom bundle skips this block and reaches the final
        // null return.
        parameters?.let {
            val extras = it.customParameters
            extras?.apply {
                val stringValue: String? = this.getString(key)
                // Each typed getter returns its default of -1 when the key is missing or holds
                // another type, so a stored negative number is treated as absent too. For example,
                // a float 2.5 gives intValue -1, floatValue 2.5 and doubleValue -1.0, so the float
                // branch returns 2.5.
                val intValue: Int = this.getInt(key, -1)
                val floatValue: Float = this.getFloat(key, -1F)
                val doubleValue: Double = this.getDouble(key, -1.0)
                return when {
                    // A string that does not parse, such as "abc", yields null here and does not
                    // fall through to the numeric branches.
                    stringValue != null -> stringValue.toFloatOrNull()
                    floatValue >= 0 -> floatValue
                    doubleValue >= 0 -> doubleValue.toFloat()
                    intValue >= 0 -> intValue.toFloat()
                    else -> null
                }
            }
        }
        return null
    }

    private fun loadBitmap(url: String): Bitmap? {
        try {
            // The download and decode run synchronously on the calling thread, and use closes the
            // stream even when decoding throws. decodeStream gives null for data it cannot decode,
            // so callers see null both for that case and for any exception caught below.
            return URL(url).openStream().use { BitmapFactory.decodeStream(it) }
        } catch (e: Exception) {
            log("Decoding bitmap from url: $url failed!")
        }
        return null
    }

    /**
     * Derived from getSdkVersion, so the adapter version changes whenever the RTB SDK version
     * string does.
     */
    override fun getAdapterVersion(): String = sdkVersion + ".0.1"

    override fun getSdkVersion(): String = RTBSDKManager.getSdkVersion()

    override fun initialize(parameters: MaxAdapterInitializationParameters?, activity: Activity?, onCompletionListener: MaxAdapter.OnCompletionListener?) {
        // Forwards the MAX age-restricted flag, which may be null, as the RTB child-directed
        // setting.
        RTBSDKManager.setChildDirected(parameters?.isAgeRestrictedUser)
        // No asynchronous setup happens, so completion is reported at once with DOES_NOT_APPLY and
        // no message.
        onCompletionListener?.onCompletion(MaxAdapter.InitializationStatus.DOES_NOT_APPLY, null)
    }

    /**
     * Dropping both references makes any later show call report INVALID_LOAD_STATE.
     */
    override fun onDestroy() {
        fullscreenAd = null
        rewardedAd = null
    }

    private fun parseParameters(parameters: MaxAdapterResponseParameters?): ParsedParameters? {
        // thirdPartyAdPlacementId must parse as an Int: "1234" gives placement 1234, while "12a"
        // or a missing id takes the outer elvis branch.
        return parameters?.thirdPartyAdPlacementId?.toIntOrNull()?.let { placementId ->
            parameters.serverParameters?.getString("app_id", null)?.let { bundle ->
                val sellerId = parameters.customParameters?.getString("sellerId", null)
                // The bid floor may be stored as a string, float, double or int custom parameter.
                val bidFloor = getFloatParam(parameters, "bidFloor")
                ParsedParameters(placementId, bundle, sellerId, bidFloor)
            } ?: run {
                // This block yields null, so the outer let also yields null and the outer elvis
                // runs as well, which means a missing app_id logs both messages in one call.
                log("Invalid bundle")
                null
            }
        } ?: run {
            log("Invalid placement ID")
            null
        }
    }

    override fun loadAdViewAd(parameters: MaxAdapterResponseParameters?, format: MaxAdFormat?, activity: Activity?, viewListener: MaxAdViewAdapterListener?) {
        // The activity is checked before parsing, so a missing activity reports MISSING_ACTIVITY
        // even when the parameters are also invalid.
        activity ?: run {
            log("Invalid activity")
            viewListener?.onAdViewAdLoadFailed(MaxAdapterError.MISSING_ACTIVITY)
            return
        }

        parseParameters(parameters)?.let { parsedParameters ->
            val adView = RTBBannerView(activity).apply {
                // Only these three MAX formats map to RTB sizes.
                when (format) {
                    MaxAdFormat.BANNER -> {
                        bannerSize = RTBBannerSize.getBanner320x50()
                    }
                    MaxAdFormat.MREC -> {
                        bannerSize = RTBBannerSize.getBanner300x250()
                    }
                    MaxAdFormat.LEADER -> {
                        bannerSize = RTBBannerSize.getBanner728x90()
                    }
                    else -> {
                        log("Invalid format")
                        viewListener?.onAdViewAdLoadFailed(MaxAdapterError.INVALID_CONFIGURATION)
                        // Because apply is inlined, this return leaves loadAdViewAd itself. An
                        // unsupported format such as NATIVE therefore reports
                        // INVALID_CONFIGURATION and starts no load.
                        return
                    }
                }
                delegate = object : RTBBannerViewDelegate {
                    override fun bannerViewDidReceiveAd(bannerView: RTBBannerView, bidInfo: RTBBidInfo, networkName: String) {
                        log("Received banner ad")
                        // The RTB banner view itself is handed to MAX as the view to place.
                        viewListener?.onAdViewAdLoaded(bannerView)
                    }

                    override fun bannerViewDidFailToReceiveAd(bannerView: RTBBannerView, error: String, networkName: String) {
                        log("Failed to receive banner ad: $error")
                        // Every receive failure is reported as NO_FILL, and the error text only
                        // goes to the log.
                        viewListener?.onAdViewAdLoadFailed(MaxAdapterError.NO_FILL)
                    }

                    override fun bannerViewDidFailToRender(error: String, networkName: String) {
                        log("Failed to render banner ad: $error")
                        // A rendering failure after the load maps to a display failure, not a load
                        // failure.
                        viewListener?.onAdViewAdDisplayFailed(MaxAdapterError.AD_DISPLAY_FAILED)
                    }

                    override fun bannerViewDidRecordClick(bannerView: RTBBannerView, networkName: String) {
                        log("Banner received click")
                        viewListener?.onAdViewAdClicked()
                    }

                    override fun bannerViewDidPauseForAd(bannerView: RTBBannerView, networkName: String) {
                        log("Banner paused for ad")
                        // Pause and resume around an ad interaction map to MAX expand and
                        // collapse.
                        viewListener?.onAdViewAdExpanded()
                    }

                    override fun bannerViewDidResumeAfterAd(bannerView: RTBBannerView, networkName: String) {
                        log("Banner resumed after ad")
                        viewListener?.onAdViewAdCollapsed()
                    }
                }
            }

            // Optional fields are set only when present. Inside bidFloor?.apply, this is the Float
            // and the assigned bidFloor resolves to the request's property.
            val request = RTBBannerRequestConfiguration(parsedParameters.placementId, parsedParameters.bundle).apply {
                parsedParameters.sellerId?.let { sellerId = it }
                parsedParameters.bidFloor?.apply { bidFloor = this }
            }

            // adView is local, so after this the banner reaches MAX only through the delegate
            // callbacks.
            adView.load(request)
        } ?: run {
            // Reached when parseParameters returned null, after it has already logged the reason.
            viewListener?.onAdViewAdLoadFailed(MaxAdapterError.INVALID_CONFIGURATION)
        }
    }

    override fun loadInterstitialAd(parameters: MaxAdapterResponseParameters?, activity: Activity?, interstitialListener: MaxInterstitialAdapterListener?) {
        activity ?: run {
            log("Invalid activity")
            interstitialListener?.onInterstitialAdLoadFailed(MaxAdapterError.MISSING_ACTIVITY)
            return
        }

        parseParameters(parameters)?.let { parsedParameters ->
            val fullscreenAd = RTBFullscreenAd(activity).apply {
                delegate = object : RTBFullscreenDelegate {
                    override fun fullscreenAdDidReceiveAd(fullscreenAd: RTBFullscreenAd, bidInfo: RTBBidInfo, networkName: String) {
                        log("Received fullscreen ad")
                        interstitialListener?.onInterstitialAdLoaded()
                    }

                    override fun fullscreenAdDidFailToReceiveAd(fullscreenAd: RTBFullscreenAd, error: String, networkName: String) {
                        log("Failed to receive fullscreen ad: $error")
                        interstitialListener?.onInterstitialAdLoadFailed(MaxAdapterError.NO_FILL)
                    }

                    override fun fullscreenAdDidRecordClick(fullscreenAd: RTBFullscreenAd, networkName: String) {
                        log("Fullscreen ad received click")
                        interstitialListener?.onInterstitialAdClicked()
                    }

                    override fun fullscreenAdDidPauseForAd(fullscreenAd: RTBFullscreenAd, networkName: String) {
                        log("Fullscreen ad paused for ad")
                        // For fullscreen ads the RTB pause and resume callbacks are the only
                        // signals of the ad opening and closing, so they drive MAX displayed and
                        // hidden.
                        interstitialListener?.onInterstitialAdDisplayed()
                    }

                    override fun fullscreenAdDidResumeAfterAd(fullscreenAd: RTBFullscreenAd, networkName: String) {
                        log("Fullscreen ad resumed after ad")
                        interstitialListener?.onInterstitialAdHidden()
                    }
                }
            }

            val request = RTBFullscreenRequestConfiguration(parsedParameters.placementId, parsedParameters.bundle).apply {
                parsedParameters.sellerId?.let { sellerId = it }
                parsedParameters.bidFloor?.apply { bidFloor = this }
            }

            fullscreenAd.load(request)
            // The field is assigned as soon as the load starts, whether the receive callback later
            // reports success or failure.
            this.fullscreenAd = fullscreenAd
        } ?: run {
            interstitialListener?.onInterstitialAdLoadFailed(MaxAdapterError.INVALID_CONFIGURATION)
        }
    }

    override fun loadNativeAd(parameters: MaxAdapterResponseParameters?, activity: Activity?, nativeListener: MaxNativeAdAdapterListener?) {
        activity ?: run {
            log("Invalid activity")
            nativeListener?.onNativeAdLoadFailed(MaxAdapterError.MISSING_ACTIVITY)
            return
        }

        parseParameters(parameters)?.let { parsedParameters ->
            val loader = RTBNativeAdLoader(activity, object : RTBNativeAdLoadDelegate {
                override fun nativeAdDidReceiveAd(nativeAd: RTBNativeAd, bidInfo: RTBBidInfo, networkName: String) {
                    log("Received native ad")
                    // Both images are downloaded inside the receive callback before MAX is
                    // notified. A missing URL or a failed download leaves that asset null, and the
                    // ad is still delivered.
                    val icon: MaxNativeAd.MaxNativeAdImage? = nativeAd.iconUrl?.let { url ->
                        loadBitmap(url)?.let { bitmap ->
                            MaxNativeAd.MaxNativeAdImage(BitmapDrawable(activity.resources, bitmap))
                        }
                    }

                    // The main image is wrapped in a plain ImageView that becomes the MAX media
                    // view.
                    val mediaView = nativeAd.imageUrl?.let {
                        loadBitmap(it)?.let { bitmap ->
                            val imageView = ImageView(activity)
                            imageView.setImageBitmap(bitmap)
                            imageView
                        }
                    }

                    // The wrapper is built only when nativeListener is non-null, which is what
                    // lets it be passed as non-null into RTBSDKNativeAd. The second argument to
                    // onNativeAdLoaded is null.
                    MaxNativeAd.Builder()
                        .setAdFormat(MaxAdFormat.NATIVE)
                        .setTitle(nativeAd.title)
                        .setAdvertiser(nativeAd.sponsored)
                        .setBody(nativeAd.body)
                        .setCallToAction(nativeAd.callToAction)
                        .setIcon(icon)
                        .setMediaView(mediaView)
                        .let { builder ->
                            nativeListener?.onNativeAdLoaded((RTBSDKNativeAd(builder, nativeAd, nativeListener)), null)
                        }
                }

                override fun nativeAdDidFailToReceiveAd(errorMessage: String, networkName: String) {
                    log("Failed to receive native ad: $errorMessage")
                    // As with the other formats, every receive failure is reported as NO_FILL.
                    nativeListener?.onNativeAdLoadFailed(MaxAdapterError.NO_FILL)
                }
            })

            val request = RTBNativeAdRequestConfiguration(parsedParameters.placementId, parsedParameters.bundle).apply {
                parsedParameters.sellerId?.let { sellerId = it }
                parsedParameters.bidFloor?.apply { bidFloor = this }
            }

            loader.load(request)
        } ?: run {
            nativeListener?.onNativeAdLoadFailed(MaxAdapterError.INVALID_CONFIGURATION)
        }
    }

    override fun loadRewardedAd(parameters: MaxAdapterResponseParameters?, activity: Activity?, rewardedListener: MaxRewardedAdapterListener?) {
        activity ?: run {
            log("Invalid activity")
            rewardedListener?.onRewardedAdLoadFailed(MaxAdapterError.MISSING_ACTIVITY)
            return
        }

        parseParameters(parameters)?.let { parsedParameters ->
            val video = RTBRewardedVideoAd(activity).apply {
                delegate = object : RTBRewardedVideoDelegate {
                    override fun rewardedVideoAdDidReceiveAd(rewardedVideoAd: RTBRewardedVideoAd, bidInfo: RTBBidInfo, networkName: String) {
                        log("Received rewarded video ad")
                        rewardedListener?.onRewardedAdLoaded()
                    }

                    override fun rewardedVideoAdDidFailToReceiveAd(rewardedVideoAd: RTBRewardedVideoAd, errorMessage: String, networkName: String) {
                        log("Failed to receive rewarded video ad: $errorMessage")
                        rewardedListener?.onRewardedAdLoadFailed(MaxAdapterError.NO_FILL)
                    }

                    override fun rewardedVideoAdDidRecordClick(rewardedVideoAd: RTBRewardedVideoAd, networkName: String) {
                        log("Rewarded video ad received click")
                        rewardedListener?.onRewardedAdClicked()
                    }

                    override fun rewardedVideoAdDidPauseForAd(rewardedVideoAd: RTBRewardedVideoAd, networkName: String) {
                        log("Rewarded video ad paused for ad")
                        rewardedListener?.onRewardedAdDisplayed()
                    }

                    override fun rewardedVideoAdDidReceiveReward(rewardedVideoAd: RTBRewardedVideoAd, networkName: String) {
                        log("Rewarded video ad received reward")
                        // The reward is MAX's default reward, not an amount supplied by the RTB
                        // SDK.
                        rewardedListener?.onUserRewarded(MaxRewardImpl.createDefault())
                    }

                    override fun rewardedVideoAdDidResumeAfterAd(rewardedVideoAd: RTBRewardedVideoAd, networkName: String) {
                        log("Rewarded video ad resumed after ad")
                        rewardedListener?.onRewardedAdHidden()
                    }
                }
            }

            val request = RTBRewardedVideoRequestConfiguration(parsedParameters.placementId, parsedParameters.bundle).apply {
                parsedParameters.sellerId?.let { sellerId = it }
                parsedParameters.bidFloor?.apply { bidFloor = this }
            }

            video.load(request)
            // Stored right after the load starts, in the same way as the interstitial.
            rewardedAd = video
        } ?: run {
            rewardedListener?.onRewardedAdLoadFailed(MaxAdapterError.INVALID_CONFIGURATION)
        }
    }

    /**
     * Only the activity and the stored ad are used here, and the parameters are ignored.
     */
    override fun showInterstitialAd(parameters: MaxAdapterResponseParameters?, activity: Activity?, listener: MaxInterstitialAdapterListener?) {
        activity ?: run {
            log("Invalid activity")
            listener?.onInterstitialAdDisplayFailed(MaxAdapterError.MISSING_ACTIVITY)
            return
        }

        // Shows whatever instance the last loadInterstitialAd stored. The field is null if no
        // valid load has happened on this adapter or if onDestroy has run.
        fullscreenAd?.let {
            it.show(activity)
        } ?: run {
            log("No fullscreen ad to show")
            listener?.onInterstitialAdDisplayFailed(MaxAdapterError.INVALID_LOAD_STATE)
        }
    }

    override fun showRewardedAd(parameters: MaxAdapterResponseParameters?, activity: Activity?, listener: MaxRewardedAdapterListener?) {
        activity ?: run {
            log("Invalid activity")
            listener?.onRewardedAdDisplayFailed(MaxAdapterError.MISSING_ACTIVITY)
            return
        }

        // Uses the instance stored by the last loadRewardedAd, under the same null rules as the
        // interstitial.
        rewardedAd?.let {
            it.show(activity)
        } ?: run {
            log("No rewarded ad to show")
            listener?.onRewardedAdDisplayFailed(MaxAdapterError.INVALID_LOAD_STATE)
        }
    }

    /**
     * Keeps the RTB native ad and the MAX listener so that impression tracking and click
     * forwarding can start once MAX hands over the rendered views.
     */
    private class RTBSDKNativeAd(builder: MaxNativeAd.Builder, private val nativeAd: RTBNativeAd, private val listener: MaxNativeAdAdapterListener) : MaxNativeAd(builder) {
        override fun prepareForInteraction(clickableViews: MutableList<View>, container: ViewGroup): Boolean {
            // Registers the container and the clickable views with the RTB ad for impression
            // tracking.
            nativeAd.trackImpression(container, clickableViews)
            // The interaction delegate is attached only at this point. Pause and resume are
            // ignored, and only clicks reach MAX.
            nativeAd.listener = object : RTBNativeAdInteractionDelegate {
                override fun nativeAdDidPauseForAd(nativeAd: RTBNativeAd, networkName: String) { }

                override fun nativeAdDidRecordClick(nativeAd: RTBNativeAd, networkName: String) {
                    listener.onNativeAdClicked()
                }

                override fun nativeAdDidResumeAfterAd(nativeAd: RTBNativeAd, networkName: String) { }
            }
            // Display is reported right after tracking is set up, not on an RTB callback.
            // Returning true tells MAX the views were prepared.
            listener.onNativeAdDisplayed(null)
            return true
        }
    }
}
