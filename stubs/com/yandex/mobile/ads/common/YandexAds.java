// Stand-in for the Yandex Mobile Ads SDK (com.yandex.android:mobileads), which no registry serves: the SDK's version holder.
package com.yandex.mobile.ads.common;

public final class YandexAds {
    private YandexAds() {
    }

    public static String getLibraryVersion() {
        return "0";
    }
}
