// Stand-in for Unity Ads (com.unity3d.ads:unity-ads), which no registry serves: the SDK entry.
package com.unity3d.ads;

public final class UnityAds {
    private UnityAds() {
    }

    public static void removeListener(IUnityAdsListener listener) {
    }
}
