/*
 * Turns an argument list into a call that attaches a BannerAdListener to a Mintegral
 * MTGBannerView, and returns null as the call's value.
 */
package com.jaldavo.sdk.internal;

import com.mintegral.msdk.out.BannerAdListener;
import com.mintegral.msdk.out.MTGBannerView;

import java.util.ArrayList;

public final class BannerListenerSetter implements ArgumentFunction {
  public final BannerHost bannerHost;
  
  public BannerListenerSetter(BannerHost bannerHost) {
    this.bannerHost = bannerHost;
  }
  
  /**
   * Expects the view at index 0 and the listener at index 1, and any other types raise
   * ClassCastException; a null bannerHost fails at getClass before the listener is set.
   */
  @Override
  public final Object invoke(ArrayList args, Callback6 view) {
    BannerHost bannerHost = this.bannerHost;
    MTGBannerView bannerView = (MTGBannerView)args.get(0);
    BannerAdListener listener = (BannerAdListener)args.get(1);
    bannerHost.getClass();
    bannerView.setBannerAdListener(listener);
    return null;
  }
}
