/*
 * Returns the body view of the NativeAdView that ArgumentUtils.getArgument fetches from index 0.
 */
package com.jaldavo.sdk.internal;

import com.google.android.gms.ads.nativead.NativeAdView;

import java.util.ArrayList;

public final class NativeBodyViewExtractor implements ArgumentFunction {
    public final NativeAdWrapper nativeAd;
    
    public NativeBodyViewExtractor(final NativeAdWrapper nativeAd) {
        this.nativeAd = nativeAd;
    }
    
    @Override
    public final Object evaluate(final ArrayList list, final Callback6 callback) {
        // Index 0 must hold the NativeAdView; the callback plays no part in the result.
        return ((NativeAdView) ArgumentUtils.getArgument(list, 0, NativeAdView.class)).getBodyView();
    }
}
