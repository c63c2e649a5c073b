/*
 * Sets an express interaction listener on a banner view for a call whose arguments arrive as a
 * list: apply casts index 0 to the view and index 1 to the listener, installs it and returns null.
 */
package com.jaldavo.sdk.internal;

import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAdWrapperListener;
import com.bytedance.sdk.openadsdk.core.bannerexpress.BannerExpressView;

import java.util.ArrayList;

public final class BannerListenerBinding implements ArgumentFunction {
  public final Mapper2 owner;

  public BannerListenerBinding(final Mapper2 future) {
    this.owner = future;
  }

  @Override
  public final Object apply(final ArrayList args, final Callback6 promise) {
    final Mapper2 mapper2 = this.owner;
    final BannerExpressView mediaView = (BannerExpressView)args.get(0);
    final PAGBannerAdWrapperListener callback = (PAGBannerAdWrapperListener)args.get(1);
    // getClass throws NullPointerException when owner is null, before the listener is set.
    mapper2.getClass();
    mediaView.setExpressInteractionListener(callback);
    return null;
  }
}
