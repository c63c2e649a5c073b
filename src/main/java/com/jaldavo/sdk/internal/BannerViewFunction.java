/*
 * Adapts a PAGBannerAd to the argument-function interface: it takes the ad as the first list
 * argument, returns its banner view and ignores the callback.
 */
package com.jaldavo.sdk.internal;

import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAd;

import java.util.ArrayList;

public final class BannerViewFunction implements ArgumentFunction {
   public final Mapper2 owner;

   public BannerViewFunction(Mapper2 owner) {
      this.owner = owner;
   }

   @Override
   public final Object call(ArrayList arguments, Callback6 callback) {
      PAGBannerAd ad = (PAGBannerAd) arguments.get(0);
      return ad.getBannerView();
   }
}
