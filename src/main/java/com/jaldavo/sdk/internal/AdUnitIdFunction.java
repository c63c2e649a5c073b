/*
 * Returns the ad unit id of a PublisherAdView, which ArgumentHelper fetches from the first
 * argument.
 */
package com.jaldavo.sdk.internal;

import com.google.android.gms.ads.doubleclick.PublisherAdView;

import java.util.ArrayList;

public final class AdUnitIdFunction implements Function3 {
   public final NativeAdRef delegate;

   public AdUnitIdFunction(NativeAdRef adRef) {
      this.delegate = adRef;
   }

   @Override
   public final Object invoke(ArrayList args, CallContext context) {
      NativeAdRef adRef = this.delegate;

      adRef.getClass();
      Object adView = ArgumentHelper.getArgument(args, 0, PublisherAdView.class);
      // The fetched object is cast to PublisherAdView, so any other type at index 0 throws
      // ClassCastException.
      String adUnitId = ((PublisherAdView)adView).getAdUnitId();
      return adUnitId;
   }
}
