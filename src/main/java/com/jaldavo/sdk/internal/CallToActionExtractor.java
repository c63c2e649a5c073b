/*
 * Returns the call-to-action view of a NativeContentAdView taken from position 0 of the argument
 * list through ArgumentUtils.getArgument.
 */
package com.jaldavo.sdk.internal;

import com.google.android.gms.ads.formats.NativeContentAdView;

import java.util.ArrayList;

public final class CallToActionExtractor
        implements ArgumentFunction {
    public final NativeAdWrapper source;

    public CallToActionExtractor(NativeAdWrapper abstractAd) {
        this.source = abstractAd;
    }

    @Override
    public final Object extract(ArrayList list, Callback6 callback) {
        NativeAdWrapper abstractAd = this.source;
        Class<NativeContentAdView> clazz = NativeContentAdView.class;
        // Calling getClass fails with NullPointerException when source is null, before the list is
        // read.
        abstractAd.getClass();
        NativeContentAdView nativeContentAdView = (NativeContentAdView) ArgumentUtils.getArgument(list, 0, clazz);
        return nativeContentAdView.getCallToActionView();
    }
}
