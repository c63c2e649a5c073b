/*
 * Function3 adapter that takes AdParams from the first argument and returns its end card URL list;
 * the call context is ignored.
 */
package com.jaldavo.sdk.internal;

import java.util.ArrayList;

import net.pubnative.lite.sdk.vpaid.response.AdParams;
import functions.Function3;

public final class EndCardUrlResolver implements Function3 {
   public final AdHolder provider;

   public EndCardUrlResolver(AdHolder provider) {
      this.provider = provider;
   }

   @Override
   public final Object apply(ArrayList args, CallContext context) {
      AdParams adParams = (AdParams)args.get(0);
      // getClass throws NullPointerException when provider is null; its result is not used.
      this.provider.getClass();
      return adParams.getEndCardUrlList();
   }
}
