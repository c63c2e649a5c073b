// Stand-in for Pangle (com.bytedance.sdk.openadsdk; com.pangle.global:ads-sdk is not served): a banner ad.
package com.bytedance.sdk.openadsdk.api.banner;

import android.view.View;

public class PAGBannerAd {
    private View bannerView;

    public View getBannerView() {
        return bannerView;
    }
}
