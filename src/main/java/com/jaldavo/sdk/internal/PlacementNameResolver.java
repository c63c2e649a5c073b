/*
 * Function3 adapter that takes a TJPlacement from the first argument and returns its name; the
 * call context is ignored.
 */
package com.jaldavo.sdk.internal;

import com.tapjoy.TJPlacement;

import java.util.ArrayList;

public final class PlacementNameResolver implements Function3 {
   public final PlacementHost provider;

   public PlacementNameResolver(PlacementHost provider) {
      this.provider = provider;
   }

   @Override
   public final Object apply(ArrayList args, CallContext context) {
      TJPlacement placement = (TJPlacement)args.get(0);
      // getClass throws NullPointerException when provider is null; its result is not used.
      this.provider.getClass();
      return placement.getName();
   }
}
