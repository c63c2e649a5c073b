/*
 * Reads the listener currently set on a PublisherAdView that arrives as the first argument of a
 * call.
 */
package com.jaldavo.sdk.internal;

import com.google.android.gms.ads.doubleclick.PublisherAdView;

import java.util.ArrayList;

public final class AdListenerAction implements ArgumentFunction {

    public final NativeAdWrapper owner;

    public AdListenerAction(NativeAdWrapper at) {
        this.owner = at;
    }

    @Override
    public final Object apply(ArrayList arrayList, Callback6 callContext) {
        NativeAdWrapper nativeAdWrapper = this.owner;
        Class<PublisherAdView> cls = PublisherAdView.class;
        // getClass() only makes a null owner throw before the argument is read.
        nativeAdWrapper.getClass();
        return ((PublisherAdView) ArgumentHelper.getArgument(arrayList, 0, cls)).getAdListener();
    }
}
