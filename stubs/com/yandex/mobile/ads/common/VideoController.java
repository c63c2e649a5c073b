// Stand-in for the Yandex Mobile Ads SDK (com.yandex.android:mobileads), which no registry serves: the controller of an ad's video.
package com.yandex.mobile.ads.common;

public class VideoController {
    private VideoEventListener videoEventListener;

    public void setVideoEventListener(VideoEventListener listener) {
        videoEventListener = listener;
    }
}
