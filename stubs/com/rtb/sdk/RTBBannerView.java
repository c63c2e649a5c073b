// Stand-in for the RTB SDK (com.rtb.sdk; not served) that the tree's AppLovin MAX adapter RTBSDKMediationAdapter drives: a banner view: draws nothing; a load succeeds at once.
package com.rtb.sdk;

import android.content.Context;
import android.widget.FrameLayout;

public class RTBBannerView extends FrameLayout {
    private RTBBannerSize bannerSize;
    private RTBBannerViewDelegate delegate;

    public RTBBannerView(Context context) {
        super(context);
    }

    public RTBBannerSize getBannerSize() {
        return bannerSize;
    }

    public void setBannerSize(RTBBannerSize bannerSize) {
        this.bannerSize = bannerSize;
    }

    public RTBBannerViewDelegate getDelegate() {
        return delegate;
    }

    public void setDelegate(RTBBannerViewDelegate delegate) {
        this.delegate = delegate;
    }

    public void load(RTBBannerRequestConfiguration configuration) {
        if (delegate != null) {
            delegate.bannerViewDidReceiveAd(this, new RTBBidInfo(), "RTB");
        }
    }
}
