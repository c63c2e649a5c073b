/*
 * Gives every AdAdapterListener callback an empty body so subclasses override only the events they
 * need, such as onAdClose with its video-finished flag or onAdRewarded with its amount.
 */
package com.evrito.mopub.advertisement.listeners

import com.evrito.mopub.advertisement.adapter.AdAdapter

abstract class AdAdapterListenerStub : AdAdapterListener {
    override fun onAdRequest(adapter: AdAdapter) {}
    override fun onAdLoaded(adapter: AdAdapter) {}
    override fun onAdFailed(adapter: AdAdapter, error: String) {}
    override fun onAdOpen(adapter: AdAdapter) {}
    override fun onAdClick(adapter: AdAdapter) {}
    override fun onAdClose(adapter: AdAdapter, rewardedVideoFinished: Boolean) {}
    override fun onAdRewarded(adapter: AdAdapter, amount: Int) {}
}
