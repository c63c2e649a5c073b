/*
 * Reads the default video ad request custom parameters from a DTBAdResponse passed as the first
 * argument; any other type fails the cast.
 */
package com.jaldavo.sdk.internal;

import com.amazon.device.ads.DTBAdResponse;

import java.util.ArrayList;

public final class DefaultVideoParamsGetter implements ArgumentFunction {
    public final AdRequestHolder holder;

    public DefaultVideoParamsGetter(AdRequestHolder adRequestHolder) {
        this.holder = adRequestHolder;
    }

    @Override
    public final Object extractExtraInfo(ArrayList args, CallContext callContext) {
        return ((DTBAdResponse) args.get(0)).getDefaultVideoAdsRequestCustomParams();
    }
}
