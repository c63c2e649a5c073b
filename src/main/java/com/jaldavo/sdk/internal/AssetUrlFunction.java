/*
 * Callable function that reads its first argument as an Ad model and returns that ad's asset URL
 * for the String key given as the second argument.
 */
package com.jaldavo.sdk.internal;

import java.util.ArrayList;
import functions.Function3;

public final class AssetUrlFunction implements Function3 {
  public final ScenarioParser adProvider;

  public AssetUrlFunction(ScenarioParser adProvider) {
    this.adProvider = adProvider;
  }

  /**
   * The list must hold at least two items, an Ad and then a String, or the index lookup or a cast
   * throws.
   */
  @Override
  public final Object apply(ArrayList arrayList, CallContext callContext) {
    return ((com.smaato.sdk.ng.models.Ad)arrayList.get(0)).getAssetUrl((java.lang.String)arrayList.get(1));
  }
}
