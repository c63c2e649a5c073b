// Stand-in for the HyBid / PubNative SDK (net.pubnative:hybid.sdk), which no registry serves: a video ad.
package net.pubnative.lite.sdk.vpaid;

public class VideoAd {
    private VideoAdListener adListener;

    public void setAdListener(VideoAdListener listener) {
        adListener = listener;
    }
}
