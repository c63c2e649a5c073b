/*
 * Relays VAST player activity events to an AdCallback and calls finish on whichever measurer is
 * present. Both measurers are nullable and skipped when absent.
 */
package com.jaldavo.sdk.internal

import io.bidmachine.iab.vast.activity.VastActivity

class VastAdEventListener(
    private val callback: AdCallback,
    private val vastOMSDKAdMeasurer: OmsdkAdMeasurer?,
    private val postBannerAdMeasurer: PostBannerAdMeasurer?
) :  VastActivityListener {
    override fun onPlayerReady(vastActivity: VastActivity, vastRequest: VastRequest?, finished: Boolean) {
        postBannerAdMeasurer?.finish()
        callback.onAdClosed()
    }

    /**
     * The IAB error is converted with toAdError, so the callback receives its own error type.
     */
    override fun onError(vastRequest: VastRequest?, iabError: IabError) {
        callback.onAdShowFailed(iabError.toAdError())
    }

    override fun onSkip(vastActivity: VastActivity, vastRequest: VastRequest) {
        vastOMSDKAdMeasurer?.finish()
        callback.onAdCompleted()
    }

    override fun onComplete(vastActivity: VastActivity, vastRequest: VastRequest) {
        callback.onAdShown()
    }

    override fun onClick(
        vastActivity: VastActivity,
        vastRequest: VastRequest,
        iabClickCallback: ClickVerificationCallback,
        url: String
    ) {
        // Click handling goes through UrlOpener with an AdClickCallback that wraps both the ad
        // callback and the IAB click-verification callback, so both are told the result of opening
        // the url.
        UrlOpener.open(
            vastActivity,
            url,
            AdClickCallback(callback, iabClickCallback)
        )
    }

}
