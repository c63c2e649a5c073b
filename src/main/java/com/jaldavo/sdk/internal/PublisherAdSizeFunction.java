/*
 * Returns the ad size of the PublisherAdView taken from the first argument. The view is fetched
 * through ArgumentUtils.getArgument with the expected class rather than by raw list access.
 */
package com.jaldavo.sdk.internal;

import com.google.android.gms.ads.doubleclick.PublisherAdView;

import java.util.ArrayList;

public final class PublisherAdSizeFunction implements ArgumentFunction {
    public final NativeAdWrapper nativeAdWrapper;

    public PublisherAdSizeFunction(NativeAdWrapper wrapper) {
        this.nativeAdWrapper = wrapper;
    }

    @Override
    public final Object apply(ArrayList arrayList, Callback6 callback) {
        PublisherAdView adView = (PublisherAdView) ArgumentUtils.getArgument(arrayList, 0, PublisherAdView.class);
        return adView.getAdSize();
    }
}
