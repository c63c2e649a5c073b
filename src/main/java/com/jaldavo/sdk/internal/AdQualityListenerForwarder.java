/*
 * Relays ad quality closed and displayed events to the listener held in the owner's config, and
 * drops each event when no listener is set.
 */
package com.jaldavo.sdk.internal;

import com.ironsource.adqualitysdk.sdk.ISAdQualityAdListener;
import com.ironsource.adqualitysdk.sdk.ISAdQualityAdType;

/** Forwards ad quality events to the listener set on the owner, if any. */
public final class AdQualityListenerForwarder implements ISAdQualityAdListener {
  public final AdQualityIntegration owner;

  public AdQualityListenerForwarder(final AdQualityIntegration outerClass) {
    super();
    this.owner = outerClass;
  }

  @Override
  public void adClosed(String name, ISAdQualityAdType adType) {
    // The listener is read on every event rather than captured at construction, so a listener set
    // or replaced later still receives events.
    final ISAdQualityAdListener listener = owner.config.adListener;
    if (listener != null) {
      listener.adClosed(name, adType);
    }
  }

  @Override
  public void adDisplayed(String name, ISAdQualityAdType adType) {
    final ISAdQualityAdListener listener = owner.config.adListener;
    if (listener != null) {
      listener.adDisplayed(name, adType);
    }
  }
}
