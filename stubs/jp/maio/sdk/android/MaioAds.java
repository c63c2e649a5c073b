// Stand-in for the maio SDK's entry (jp.maio.sdk.android; not served).
package jp.maio.sdk.android;

public final class MaioAds {
    private static MaioAdsListenerInterface listener;

    private MaioAds() {
    }

    public static void setMaioAdsListener(MaioAdsListenerInterface maioAdsListener) {
        listener = maioAdsListener;
    }
}
