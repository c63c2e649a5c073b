/*
 * Argument function that fetches index 0 of the argument list as an AdSourceResponseInfo through
 * ArgumentUtils.getArgument and returns that object's name.
 */
package com.jaldavo.sdk.internal;

import com.google.android.libraries.ads.mobile.sdk.common.AdSourceResponseInfo;

import java.util.ArrayList;

public final class AdSourceNameProvider implements ArgumentFunction {
    public final BannerAdHolder owner;

    public AdSourceNameProvider(BannerAdHolder owner) {
        this.owner = owner;
    }

    @Override
    public final Object apply(ArrayList args, Callback6 callback) {
        return ((AdSourceResponseInfo) ArgumentUtils.getArgument(args, 0, AdSourceResponseInfo.class)).getName();
    }
}
