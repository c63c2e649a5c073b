// Stand-in for the RTB SDK (com.rtb.sdk; not served) that the tree's AppLovin MAX adapter RTBSDKMediationAdapter drives: a rewarded video: it loads at once; shown, it reports shown, the reward, then closed.
package com.rtb.sdk;

import android.app.Activity;
import android.content.Context;

public class RTBRewardedVideoAd {
    private RTBRewardedVideoDelegate delegate;
    private boolean loaded;

    public RTBRewardedVideoAd(Context context) {
    }

    public RTBRewardedVideoDelegate getDelegate() {
        return delegate;
    }

    public void setDelegate(RTBRewardedVideoDelegate delegate) {
        this.delegate = delegate;
    }

    public void load(RTBRewardedVideoRequestConfiguration configuration) {
        loaded = true;
        if (delegate != null) {
            delegate.rewardedVideoAdDidReceiveAd(this, new RTBBidInfo(), "RTB");
        }
    }

    public void show(Activity activity) {
        if (!loaded) {
            return;
        }
        loaded = false;
        if (delegate != null) {
            delegate.rewardedVideoAdDidPauseForAd(this, "RTB");
            delegate.rewardedVideoAdDidReceiveReward(this, "RTB");
            delegate.rewardedVideoAdDidResumeAfterAd(this, "RTB");
        }
    }
}
