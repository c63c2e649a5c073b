// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads; the served versions each fit only
// one generation of the API the tree uses, so the whole package stands in): an app-open ad and its load callback.
package com.google.android.gms.ads.appopen;

import com.google.android.gms.ads.AdLoadCallback;

public abstract class AppOpenAd {

    public abstract static class AppOpenAdLoadCallback extends AdLoadCallback<AppOpenAd> {
    }
}
