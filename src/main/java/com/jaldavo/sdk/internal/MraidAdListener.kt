/*
 * Forwards interstitial lifecycle events from an MRAID ad to an AdEventCallback, mapping each
 * VastError through ErrorMapper. Link clicks are opened in the app, externally or in a browser
 * through UrlOpener with the application context. The click verification callback is told once the
 * open attempt reports back. The privacy sheet uses a dialog context found from the ad's own
 * context, falling back to the application context.
 */
package com.jaldavo.sdk.internal

import android.content.Context
import io.bidmachine.iab.mraid.m

internal class MraidAdListener(
    private val applicationContext: Context,
    private val callback: AdEventCallback,
    private val mraidOMSDKAdMeasurer: MraidAdMeasurer?
) : InterstitialEventListener {

    override fun onInterstitialLoaded(ad: m) {
        callback.onAdLoaded()
    }

    override fun onInterstitialLoadFailed(ad: m, error: VastError) {
        callback.onAdLoadFailed(ErrorMapper.map(error))
    }

    override fun showPrivacySheet(ad: m, params: PrivacySheetParams) {
        PrivacySheet.show(ContextUtils.findDialogContext(ad.x() ?: applicationContext), params)
    }

    override fun onInterstitialShowFailed(ad: m, error: VastError) {
        callback.onAdShowFailed(ErrorMapper.map(error))
    }

    override fun onInterstitialShown(ad: m) {
        callback.onAdShown()
    }

    override fun onInterstitialClosed(ad: m) {
        // The measurer is finished only when ad.u() holds, and onAdFinished also needs ad.r();
        // onAdClosed is sent in every case.
        if (ad.u()) {
            mraidOMSDKAdMeasurer?.finish()
            if (ad.r()) {
                callback.onAdFinished()
            }
        }
        callback.onAdClosed()
    }

    override fun onInterstitialExpired(ad: m, error: VastError) {
        callback.onAdExpired()
    }

    override fun onLinkClickedInApp(ad: m, url: String, iabClickCallback: ClickVerificationCallback) {
        callback.onAdClicked()
        UrlOpener.openInApp(applicationContext, url, object : ResultListener<OpenResult> {
            override fun onResult(input: OpenResult) {
                // clickHandled fires whatever the OpenResult is.
                iabClickCallback.clickHandled()
            }
        })
    }

    override fun onLinkClickedExternal(ad: m, url: String, iabClickCallback: ClickVerificationCallback) {
        // onAdClicked is not sent here directly; ClickResultListener is given both callbacks.
        UrlOpener.openExternal(applicationContext, url, ClickResultListener(callback, iabClickCallback))
    }

    override fun onUrlRedirect(ad: m, url: String) {}

    override fun onLinkClickedBrowser(ad: m, url: String, iabClickCallback: ClickVerificationCallback) {
        callback.onAdClicked()
        UrlOpener.openInBrowser(applicationContext, url, object : ResultListener<OpenResult> {
            override fun onResult(input: OpenResult) {
                iabClickCallback.clickHandled()
            }
        })
    }
}
