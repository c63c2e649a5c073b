/*
 * Reads the ad unit id from an ad-info callback argument, adapting it to the ArgumentFunction
 * interface.
 */
package com.jaldavo.sdk.internal;

import com.yandex.mobile.ads.common.AdInfo;

import java.util.ArrayList;

public final   class AdUnitIdExtractor implements ArgumentFunction {

  public final VideoAdSource source;

  public AdUnitIdExtractor(final VideoAdSource vap) {
    this.source = vap;
  }

  @Override
  public final Object apply(final ArrayList _args, final Callback6 _this) {
    // An empty argument list throws IndexOutOfBoundsException, and a first argument that is not an
    // AdInfo throws ClassCastException.
    final AdInfo info = (AdInfo) _args.get(0);

    return info.getAdUnitId();

  }
}
