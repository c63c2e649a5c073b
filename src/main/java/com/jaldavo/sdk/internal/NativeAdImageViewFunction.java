/*
 * Adapts UnifiedNativeAdView.getImageView to ArgumentFunction. It checks that the held wrapper is
 * non-null, casts list element 0 to the ad view through ArgumentHelper, and returns that view's
 * image view.
 */
package com.jaldavo.sdk.internal;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.util.ArrayList;

public final class NativeAdImageViewFunction implements ArgumentFunction {

    public final NativeAdWrapper nativeAdWrapper;

    public NativeAdImageViewFunction(NativeAdWrapper nativeAdWrapper) {
        this.nativeAdWrapper = nativeAdWrapper;
    }

    @Override
    public final Object apply(ArrayList arrayList, Callback6 callback) {
        NativeAdWrapper nativeAdWrapper = this.nativeAdWrapper;
        // A null wrapper fails here with NullPointerException before the argument list is read.
        nativeAdWrapper.getClass();
        UnifiedNativeAdView unifiedNativeAdView = (UnifiedNativeAdView) ArgumentHelper.castArgument(arrayList, 0, UnifiedNativeAdView.class);
        return unifiedNativeAdView.getImageView();
    }

}
