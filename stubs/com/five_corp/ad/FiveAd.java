// Stand-in for the FiveAd SDK (com.five_corp.ad; not served): the SDK singleton: none is initialised here.
package com.five_corp.ad;

public final class FiveAd {
    private FiveAd() {
    }

    public static FiveAd getSingleton() {
        return null;
    }
}
