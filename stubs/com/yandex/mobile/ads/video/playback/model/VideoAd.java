// Stand-in for the Yandex Mobile Ads SDK (com.yandex.android:mobileads), which no registry serves: a video ad.
package com.yandex.mobile.ads.video.playback.model;

public class VideoAd {
    public Object getMediaFile() {
        return null;
    }
}
