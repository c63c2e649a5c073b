// Stand-in for the RTB SDK (com.rtb.sdk; not served) that the tree's AppLovin MAX adapter RTBSDKMediationAdapter drives: the native ad loader: a load succeeds at once.
package com.rtb.sdk;

import android.content.Context;

public class RTBNativeAdLoader {
    private final RTBNativeAdLoadDelegate delegate;

    public RTBNativeAdLoader(Context context, RTBNativeAdLoadDelegate delegate) {
        this.delegate = delegate;
    }

    public void load(RTBNativeAdRequestConfiguration configuration) {
        if (delegate != null) {
            delegate.nativeAdDidReceiveAd(new RTBNativeAd(), new RTBBidInfo(), "RTB");
        }
    }
}
