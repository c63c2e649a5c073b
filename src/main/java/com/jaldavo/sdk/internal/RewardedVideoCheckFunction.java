/*
 * Reports whether the Placement in the first argument is a rewarded video placement.
 */
package com.jaldavo.sdk.internal;

import com.vungle.ads.internal.model.Placement;

import java.util.ArrayList;
import functions.Function3;

public final class RewardedVideoCheckFunction implements Function3 {
   public final Mapper delegate;

   public RewardedVideoCheckFunction(Mapper mapper) {
      this.delegate = mapper;
   }

   @Override
   public final Object invoke(ArrayList args, CallContext context) {
      Mapper mapper = this.delegate;

      Placement placement = (Placement)args.get(0);
      mapper.getClass();
      boolean rewardedVideo = placement.isRewardedVideo();
      // The primitive result is autoboxed to a Boolean to fit the Object return type.
      return rewardedVideo;
   }
}
