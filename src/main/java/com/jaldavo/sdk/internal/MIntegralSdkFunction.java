/*
 * Returns the SDK instance from MIntegralSDKFactory; the result does not depend on the arguments.
 */
package com.jaldavo.sdk.internal;

import com.mintegral.msdk.out.MIntegralSDKFactory;

import java.util.ArrayList;
import functions.Function3;

public final class MIntegralSdkFunction implements Function3 {
   public final BannerHost delegate;

   public MIntegralSdkFunction(BannerHost host) {
      this.delegate = host;
   }

   @Override
   public final Object invoke(ArrayList args, CallContext context) {
      BannerHost host = this.delegate;

      // Throws NullPointerException only when host is null.
      host.getClass();
      return MIntegralSDKFactory.getMIntegralSDK();
   }
}
