// Stand-in for the Yandex Mobile Ads SDK (com.yandex.android:mobileads), which no registry serves: the SDK entry class.
package com.yandex.mobile.ads.common;

public final class MobileAds {
    private MobileAds() {
    }
}
