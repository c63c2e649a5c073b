// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads; the served versions each fit only
// one generation of the API the tree uses, so the whole package stands in): the load callback of a full-screen ad.
package com.google.android.gms.ads;

public abstract class AdLoadCallback<AdT> {
    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
