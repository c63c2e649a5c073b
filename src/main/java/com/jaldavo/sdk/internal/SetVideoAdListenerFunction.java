/*
 * Adapts VideoAd.setAdListener to the argument-function interface: the first list argument is the
 * ad, the second is its listener, and the call always returns null.
 */
package com.jaldavo.sdk.internal;

import java.util.ArrayList;

import net.pubnative.lite.sdk.vpaid.VideoAd;
import net.pubnative.lite.sdk.vpaid.VideoAdListener;

public final class SetVideoAdListenerFunction implements ArgumentFunction {
   public final AdHolder owner;

   public SetVideoAdListenerFunction(AdHolder owner) {
      this.owner = owner;
   }

   @Override
   public final Object call(ArrayList arguments, Callback6 callback) {
      VideoAd ad = (VideoAd)arguments.get(0);
      VideoAdListener listener = (VideoAdListener)arguments.get(1);
      ad.setAdListener(listener);
      return null;
   }
}
