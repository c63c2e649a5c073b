/*
 * Argument function that reads the ad model passed as the first list element and returns its
 * native close-button delay; the parser and the callback are not used.
 */
package com.jaldavo.sdk.internal;

import java.util.ArrayList;

public final class AdCloseDelayFunction
  implements ArgumentFunction
{
  public final ScenarioParser ad;
  
  public AdCloseDelayFunction(ScenarioParser paramScenarioParser)
  {
    this.ad = paramScenarioParser;
  }
  
  @Override
  public final Object call(final ArrayList paramArrayList, final Callback6 paramCallback6)
  {
    com.smaato.sdk.ng.models.Ad localAd = (com.smaato.sdk.ng.models.Ad)paramArrayList.get(0);
    return localAd.getNativeCloseButtonDelay();
  }
}
