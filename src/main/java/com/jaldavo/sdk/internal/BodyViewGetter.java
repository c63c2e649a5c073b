/*
 * Adapts NativeAdWrapper to ArgumentFunction: invoke returns the body view of the
 * NativeContentAdView passed as argument 0.
 */
package com.jaldavo.sdk.internal;

import com.google.android.gms.ads.formats.NativeContentAdView;

import java.util.ArrayList;

public final class BodyViewGetter implements ArgumentFunction{
    public final NativeAdWrapper source;

    @Override
    public final Object invoke(ArrayList arguments, CallContext context) {
        NativeAdWrapper receiver = this.source;
        // Throws NullPointerException when source is null, before the argument is read.
        receiver.getClass();
        NativeContentAdView argument0 = (NativeContentAdView) getArgument.getArgument(arguments, 0, NativeContentAdView.class);
        return argument0.getBodyView();
    }

    public BodyViewGetter(NativeAdWrapper source) {
        this.source = source;
    }
}
