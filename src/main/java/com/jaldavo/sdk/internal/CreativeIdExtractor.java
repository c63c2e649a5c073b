/*
 * Reads the creative id from the ad given as the first call argument.
 */
package com.jaldavo.sdk.internal;

import java.util.ArrayList;

import com.inmobi.media.ads.network.common.model.Ad;

public final class CreativeIdExtractor implements ArgumentFunction {
  public final ContentSource source;

  public CreativeIdExtractor(ContentSource source) {
    this.source = source;
  }

  @Override
  public final Object apply(ArrayList list, Callback6 callback) {
    ContentSource oem = this.source;
    // The list must be non-empty with an Ad first, or the get or the cast throws.
    Ad ad2 = (Ad) list.get(0);
    // Throws NullPointerException if source is null, before the ad is read.
    oem.getClass();
    return ad2.getCreativeId();
  }
}
