/*
 * Reads the type of a rewarded-ad reward from a callback argument, adapting it to the
 * ArgumentFunction interface.
 */
package com.jaldavo.sdk.internal;

import com.yandex.mobile.ads.rewarded.Reward;

import java.util.ArrayList;

public final   class RewardTypeExtractor implements ArgumentFunction {

  public final VideoAdSource source;

  public RewardTypeExtractor(final VideoAdSource vap) {
    this.source = vap;
  }

  @Override
  public final Object apply(final ArrayList _args, final Callback6 _this) {
    // An empty argument list throws IndexOutOfBoundsException, and a first argument that is not a
    // Reward throws ClassCastException.
    final Reward rew = (Reward) _args.get(0);

    return rew.getType();

  }
}
