// Stand-in for the next-generation Google Mobile Ads SDK (com.google.android.libraries.ads.mobile.sdk:ads-mobile-sdk),
// which no registry serves: a banner ad.
package com.google.android.libraries.ads.mobile.sdk.banner;

public class BannerAd {
    private Object adSize;

    public Object getAdSize() {
        return adSize;
    }
}
