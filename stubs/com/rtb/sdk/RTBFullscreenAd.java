// Stand-in for the RTB SDK (com.rtb.sdk; not served) that the tree's AppLovin MAX adapter RTBSDKMediationAdapter drives: a full-screen ad: it loads at once; shown, it reports shown (paused for ad), then closed (resumed after ad).
package com.rtb.sdk;

import android.app.Activity;
import android.content.Context;

public class RTBFullscreenAd {
    private RTBFullscreenDelegate delegate;
    private boolean loaded;

    public RTBFullscreenAd(Context context) {
    }

    public RTBFullscreenDelegate getDelegate() {
        return delegate;
    }

    public void setDelegate(RTBFullscreenDelegate delegate) {
        this.delegate = delegate;
    }

    public void load(RTBFullscreenRequestConfiguration configuration) {
        loaded = true;
        if (delegate != null) {
            delegate.fullscreenAdDidReceiveAd(this, new RTBBidInfo(), "RTB");
        }
    }

    public void show(Activity activity) {
        if (!loaded) {
            return;
        }
        loaded = false;
        if (delegate != null) {
            delegate.fullscreenAdDidPauseForAd(this, "RTB");
            delegate.fullscreenAdDidResumeAfterAd(this, "RTB");
        }
    }
}
