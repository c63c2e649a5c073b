/*
 * Returns the reward ad type of a RewardVideoAD given as the first call argument.
 */
package com.jaldavo.sdk.internal;

import com.qq.e.ads.rewardvideo.RewardVideoAD;

import java.util.ArrayList;

public final class RewardAdTypeFunction implements ArgumentFunction {
  public final AdClassRegistry source;

  public RewardAdTypeFunction(AdClassRegistry registry) {
    this.source = registry;
  }

  @Override
  public final Object apply(ArrayList args, Callback6 callback) {
    // This throws ClassCastException if the first argument is not a RewardVideoAD, and
    // IndexOutOfBoundsException if args is empty.
    RewardVideoAD ad = (RewardVideoAD) args.get(0);
    return ad.getRewardAdType();
  }
}
