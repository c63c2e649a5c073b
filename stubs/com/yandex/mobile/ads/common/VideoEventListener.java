// Stand-in for the Yandex Mobile Ads SDK (com.yandex.android:mobileads), which no registry serves: the listener of an ad's video.
package com.yandex.mobile.ads.common;

public interface VideoEventListener {
}
