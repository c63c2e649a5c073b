// Stand-in for the RTB SDK (com.rtb.sdk; not served) that the tree's AppLovin MAX adapter RTBSDKMediationAdapter drives: a native ad with no assets (no images to fetch).
package com.rtb.sdk;

import android.view.View;

import java.util.List;

public class RTBNativeAd {
    private RTBNativeAdInteractionDelegate listener;

    public String getTitle() {
        return null;
    }

    public String getBody() {
        return null;
    }

    public String getSponsored() {
        return null;
    }

    public String getCallToAction() {
        return null;
    }

    public String getIconUrl() {
        return null;
    }

    public String getImageUrl() {
        return null;
    }

    public RTBNativeAdInteractionDelegate getListener() {
        return listener;
    }

    public void setListener(RTBNativeAdInteractionDelegate listener) {
        this.listener = listener;
    }

    public void trackImpression(View container, List<View> clickableViews) {
    }
}
