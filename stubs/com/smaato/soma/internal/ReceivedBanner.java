// Stand-in for the Smaato SOMA SDK (the legacy com.smaato.soma; not served): a received banner.
package com.smaato.soma.internal;

import com.smaato.soma.AdType;

public class ReceivedBanner {
    private AdType adType;
    private Object richMediaData;

    public AdType getAdType() {
        return adType;
    }

    public Object getRichMediaData() {
        return richMediaData;
    }
}
