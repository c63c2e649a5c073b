// Stand-in for the AdMarvel SDK's utilities (not served): the video event types.
package com.admarvel.android.ads;

public final class AdMarvelUtils {
    private AdMarvelUtils() {
    }

    public enum AdMarvelVideoEvents {
    }
}
