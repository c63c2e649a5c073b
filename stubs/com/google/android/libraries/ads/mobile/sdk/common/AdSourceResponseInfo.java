// Stand-in for the next-generation Google Mobile Ads SDK (com.google.android.libraries.ads.mobile.sdk:ads-mobile-sdk),
// which no registry serves: the response of one ad source.
package com.google.android.libraries.ads.mobile.sdk.common;

public class AdSourceResponseInfo {
    private String name = "";

    public String getName() {
        return name;
    }
}
