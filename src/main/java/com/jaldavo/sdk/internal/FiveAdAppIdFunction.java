/*
 * Argument function that returns the appId field of the ad config passed as the first list
 * element; the owner and the callback are not used.
 */
package com.jaldavo.sdk.internal;

import com.five_corp.ad.FiveAdConfig;

import java.util.ArrayList;

public final class FiveAdAppIdFunction
  implements ArgumentFunction
{
  public final FiveAdOwner owner;
  
  public FiveAdAppIdFunction(FiveAdOwner paramFiveAdOwner)
  {
    this.owner = paramFiveAdOwner;
  }
  
  @Override
  public final Object call(final ArrayList paramArrayList, final Callback6 paramCallback6)
  {
    FiveAdConfig localFiveAdConfig = (FiveAdConfig)paramArrayList.get(0);
    return localFiveAdConfig.appId;
  }
}
