/*
 * ArgumentFunction that returns the store view of a UnifiedNativeAdView.
 */
package com.jaldavo.sdk.internal;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.util.ArrayList;

public final class NativeAdStoreViewGetter implements ArgumentFunction {

    public final NativeAdWrapper nativeAdWrapper;

    public NativeAdStoreViewGetter(final NativeAdWrapper nativeAdWrapper) {
        this.nativeAdWrapper = nativeAdWrapper;
    }

    @Override
    public final Object invoke(final ArrayList args, final CallContext ctx) {
        // Fetches index 0 through ArgumentUtils.getArgument with UnifiedNativeAdView.class, then
        // casts the result before calling getStoreView.
        return ((UnifiedNativeAdView) ArgumentUtils.getArgument(args, 0, UnifiedNativeAdView.class)).getStoreView();
    }
}
