/*
 * Attaches the AdListener in the second argument to the AdView in the first, and returns null
 * because the call has no value.
 */
package com.jaldavo.sdk.internal;

import com.facebook.ads.AdListener;
import com.facebook.ads.AdView;

import java.util.ArrayList;

public final class AdViewListenerFunction implements Function3 {
   public final ResultParser delegate;

   public AdViewListenerFunction(ResultParser parser) {
      this.delegate = parser;
   }

   @Override
   public final Object invoke(ArrayList args, CallContext context) {
      ResultParser parser = this.delegate;

      AdView adView = (AdView)args.get(0);
      // Both arguments are cast directly, so a list with fewer than two entries throws
      // IndexOutOfBoundsException.
      AdListener listener = (AdListener)args.get(1);
      parser.getClass();
      adView.setAdListener(listener);
      return null;
   }
}
