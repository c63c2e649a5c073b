/*
 * Argument function that ignores its arguments and returns the ad library's singleton instance;
 * the stored owner is not used.
 */
package com.jaldavo.sdk.internal;

import com.five_corp.ad.FiveAd;

import java.util.ArrayList;

public final class FiveAdSingletonFunction
  implements ArgumentFunction
{
  public final FiveAdOwner owner;
  
  public FiveAdSingletonFunction(FiveAdOwner paramFiveAdOwner)
  {
    this.owner = paramFiveAdOwner;
  }
  
  @Override
  public final Object call(final ArrayList paramArrayList, final Callback6 paramCallback6)
  {
    return FiveAd.getSingleton();
  }
}
