// Stand-in for the Yandex Mobile Ads SDK (com.yandex.android:mobileads), which no registry serves: the information of a loaded ad.
package com.yandex.mobile.ads.common;

public class AdInfo {
    private String adUnitId;

    public String getAdUnitId() {
        return adUnitId;
    }
}
