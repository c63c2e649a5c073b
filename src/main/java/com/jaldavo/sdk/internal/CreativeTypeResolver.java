/*
 * Function3 adapter that takes a FiveAdInterface from the first argument and returns its creative
 * type; the call context is ignored.
 */
package com.jaldavo.sdk.internal;

import com.five_corp.ad.FiveAdInterface;

import java.util.ArrayList;

public final class CreativeTypeResolver implements Function3 {
   public final CreativeTypeProvider provider;

   public CreativeTypeResolver(CreativeTypeProvider provider) {
      this.provider = provider;
   }

   @Override
   public final Object apply(ArrayList args, CallContext context) {
      FiveAdInterface fiveAdInterface = (FiveAdInterface)args.get(0);
      // getClass throws NullPointerException when provider is null; its result is not used.
      this.provider.getClass();
      return fiveAdInterface.getCreativeType();
   }
}
