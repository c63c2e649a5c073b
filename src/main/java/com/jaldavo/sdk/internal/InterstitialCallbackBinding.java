/*
 * Sets a callback on an interstitial object for a call whose arguments arrive as a list: apply
 * casts index 0 to the interstitial and index 1 to the callback, installs it and returns null.
 */
package com.jaldavo.sdk.internal;

import io.presage.interstitial.PresageInterstitial;
import io.presage.interstitial.PresageInterstitialCallback;

import java.util.ArrayList;

public final class InterstitialCallbackBinding implements ArgumentFunction {
  public final PresageAdapter owner;

  public InterstitialCallbackBinding(final PresageAdapter future) {
    this.owner = future;
  }

  @Override
  public final Object apply(final ArrayList args, final Callback6 promise) {
    final PresageAdapter presageAdapter = this.owner;
    final PresageInterstitial mediaView = (PresageInterstitial)args.get(0);
    final PresageInterstitialCallback callback = (PresageInterstitialCallback)args.get(1);
    // getClass throws NullPointerException when owner is null, before the callback is set.
    presageAdapter.getClass();
    mediaView.setInterstitialCallback(callback);
    return null;
  }
}
