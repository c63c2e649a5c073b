/*
 * Returns the ad parameters string read from the AdParams passed as the first argument.
 */
package com.jaldavo.sdk.internal;

import java.util.ArrayList;

import net.pubnative.lite.sdk.vpaid.response.AdParams;

public final class AdParamsFunction implements Function3 {
   public final MediaFileHolder delegate;

   public AdParamsFunction(MediaFileHolder holder) {
      this.delegate = holder;
   }

   @Override
   public final Object invoke(ArrayList args, CallContext context) {
      MediaFileHolder holder = this.delegate;

      // An empty list throws IndexOutOfBoundsException and a non-AdParams first element throws
      // ClassCastException. The getClass call only makes a null holder throw.
      AdParams params = (AdParams)args.get(0);
      holder.getClass();
      String adParams = params.getAdParams();
      return adParams;
   }
}
