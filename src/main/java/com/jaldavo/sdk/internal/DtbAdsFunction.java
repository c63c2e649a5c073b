/*
 * Callable function that casts its first argument to DTBAdResponse and returns the list from its
 * getDTBAds call.
 */
package com.jaldavo.sdk.internal;

import com.amazon.device.ads.DTBAdResponse;

import java.util.ArrayList;

public final class DtbAdsFunction implements Function3 {
  public final P36 adProvider;

  public DtbAdsFunction(P36 adProvider) {
    this.adProvider = adProvider;
  }

  @Override
  public final Object apply(ArrayList arrayList, CallContext callContext) {
    return ((DTBAdResponse)arrayList.get(0)).getDTBAds();
  }
}
