/*
 * Adapts a generic argument-list call into setting a listener on an Ogury interstitial ad: args[0]
 * is the ad, args[1] the listener, and callback is ignored.
 */
package com.jaldavo.sdk.internal;

import com.ogury.ad.OguryInterstitialAd;
import com.ogury.ad.OguryInterstitialAdListener;

import java.util.ArrayList;

public final class SetInterstitialListenerAction implements ArgumentFunction {
  public final InterstitialAdapter target;

  public SetInterstitialListenerAction(InterstitialAdapter target) {
    this.target = target;
  }

  @Override
  public final Object apply(ArrayList args, Callback6 callback) {
    InterstitialAdapter adapter = this.target;
    OguryInterstitialAd ad = (OguryInterstitialAd)args.get(0);
    OguryInterstitialAdListener listener = (OguryInterstitialAdListener)args.get(1);
    // getClass() only forces a null check on target, throwing NullPointerException when it is
    // null.
    adapter.getClass();
    ad.setListener(listener);
    // Always returns null; nothing is reported through callback.
    return null;
  }
}
