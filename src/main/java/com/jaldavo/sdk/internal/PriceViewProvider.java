/*
 * Argument function returning the price view of the NativeAdView that ArgumentUtils.getArgument
 * fetches at index 0 of the arguments.
 */
package com.jaldavo.sdk.internal;

import com.google.android.gms.ads.nativead.NativeAdView;

import java.util.ArrayList;

public final class PriceViewProvider implements ArgumentFunction {
    public final NativeAdWrapper owner;

    public PriceViewProvider(NativeAdWrapper owner) {
        this.owner = owner;
    }

    @Override
    public final Object apply(ArrayList args, Callback6 callback) {
        return ((NativeAdView) ArgumentUtils.getArgument(args, 0, NativeAdView.class)).getPriceView();
    }
}
