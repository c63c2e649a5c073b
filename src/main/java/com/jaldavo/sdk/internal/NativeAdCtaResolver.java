package com.jaldavo.sdk.internal;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.util.ArrayList;

public final class NativeAdCtaResolver implements ArgumentFunction {
    public final NativeAdWrapper adView;
    public NativeAdCtaResolver(NativeAdWrapper adView) {
        this.adView = adView;
    }

    @Override
    public final Object getCallToAction(ArrayList arguments, Callback6 callback) {
        return ((UnifiedNativeAdView) ArgumentUtils.getArgument(arguments, 0, UnifiedNativeAdView.class)).getCallToActionView();
    }
}
