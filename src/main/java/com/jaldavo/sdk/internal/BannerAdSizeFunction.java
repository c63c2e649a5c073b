/*
 * Returns the ad size of the BannerAd that ArgumentHelper fetches at index 0 of the invocation
 * argument list.
 */
package com.jaldavo.sdk.internal;

import com.google.android.libraries.ads.mobile.sdk.banner.BannerAd;

import java.util.ArrayList;

public final class BannerAdSizeFunction implements ArgumentFunction {
  public final BannerAdHolder bannerAd;

  public BannerAdSizeFunction(BannerAdHolder bannerAd) {
    this.bannerAd = bannerAd;
  }

  @Override
  public Object invoke(ArrayList list, InvocationCallback callback) {
    // The cast assumes getArgument yields a BannerAd for index 0.
    return ((BannerAd) ArgumentHelper.getArgument(list, 0, BannerAd.class)).getAdSize();
  }
}
