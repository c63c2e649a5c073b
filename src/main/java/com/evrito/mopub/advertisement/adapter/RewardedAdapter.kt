/*
 * Adapts the SDK's rewarded ads to the app's full-screen adapter, translating listener callbacks
 * into the base class's do* lifecycle calls. The listener is set through a single static setter on
 * construction and set to null on invalidate. Callbacks can concern any ad unit, so each one is
 * ignored unless it names this adapter's adUnitId. doRequest clears the reward flag and starts a
 * load, and doShow shows only when the SDK reports an ad for the unit. Completion sets the reward
 * flag, and close reports it.
 */
package com.evrito.mopub.advertisement.adapter

import com.mopub.common.MoPubReward
import com.mopub.mobileads.MoPubErrorCode
import com.mopub.mobileads.MoPubRewardedAdListener
import com.mopub.mobileads.MoPubRewardedAds
import com.evrito.mopub.advertisement.AdFormat

import timber.log.Timber

class RewardedAdapter(adUnitId: String, timeout: Long)
    : CommonFullScreenAdapter(adUnitId, timeout), AdFullScreen, MoPubRewardedAdListener {

    /**
     * Reset on each request and set on completion. doClose receives it, so the close event says
     * whether this cycle granted a reward.
     */
    private var isRewarded: Boolean = false
    override val format: AdFormat = AdFormat.REWARDED_VIDEO

    init {
        Timber.d("[MOPUB] adEvent $format CREATE sdk entity. adUnitId: $adUnitId")
        // Because the listener is a single static slot, creating another RewardedAdapter redirects
        // all callbacks to the newer instance.
        MoPubRewardedAds.setRewardedAdListener(this)
    }

    override fun doInvalidate() {
        super.doInvalidate()
        // The null is set unconditionally, so invalidating this adapter also removes a listener
        // that a later instance registered.
        MoPubRewardedAds.setRewardedAdListener(null)
    }

    override fun doRequest() {
        super.doRequest()
        // Cleared before loading so that a reward from the previous show is not reported on the
        // next close.
        isRewarded = false
        MoPubRewardedAds.loadRewardedAd(adUnitId)
    }

    override fun doShow(silent: Boolean): Boolean {
        super.doShow(silent)
        return if (isReady()) {
            MoPubRewardedAds.showRewardedAd(adUnitId)
            true
        } else {
            Timber.w("[MOPUB] adEvent no one loaded reward video for show")
            // With silent set, a missing ad is only logged. The method returns false in both
            // cases.
            if (!silent) doFailed(MoPubErrorCode.NO_FILL)
            false
        }
    }

    override fun isReady(): Boolean{
        return MoPubRewardedAds.hasRewardedAd(adUnitId)
    }

    override fun onRewardedAdClicked(adUnitId: String) {
        if (this.adUnitId == adUnitId) doClick()
    }

    override fun onRewardedAdClosed(adUnitId: String) {
        if (this.adUnitId == adUnitId) {
            // doStop runs before doClose, and the close carries the reward flag collected during
            // this show.
            doStop()
            doClose(isRewarded)
        }
    }

    /**
     * Completion reports a set of ad unit ids, so membership is tested instead of equality. The
     * reward amount is forwarded as given.
     */
    override fun onRewardedAdCompleted(adUnitIds: Set<String?>, reward: MoPubReward) {
        if (adUnitIds.contains(adUnitId)) {
            isRewarded = true
            doRewarded(reward.amount)
        }
    }

    override fun onRewardedAdLoadFailure(adUnitId: String, errorCode: MoPubErrorCode) {
        if (this.adUnitId == adUnitId) doFailed(errorCode)
    }

    override fun onRewardedAdLoadSuccess(adUnitId: String) {
        if (this.adUnitId == adUnitId) doLoaded()
    }

    override fun onRewardedAdShowError(adUnitId: String, errorCode: MoPubErrorCode) {
        if (this.adUnitId == adUnitId) doFailed(errorCode)
    }

    override fun onRewardedAdStarted(adUnitId: String) {
        if (this.adUnitId == adUnitId) {
            // The open event is always reported before the start event.
            doOpen()
            doStart()
        }
    }
}
