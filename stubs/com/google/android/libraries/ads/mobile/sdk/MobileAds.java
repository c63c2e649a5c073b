// Stand-in for the next-generation Google Mobile Ads SDK (com.google.android.libraries.ads.mobile.sdk:ads-mobile-sdk),
// which no registry serves: the SDK entry class.
package com.google.android.libraries.ads.mobile.sdk;

public final class MobileAds {
    private MobileAds() {
    }
}
