/*
 * Callable function that casts its first argument to the Ad model and returns its bundle id; an
 * empty argument list makes get(0) throw.
 */
package com.jaldavo.sdk.internal;

import java.util.ArrayList;
import functions.Function3;

public final class BundleIdFunction implements Function3 {
  public final ScenarioParser adProvider;

  public BundleIdFunction(ScenarioParser adProvider) {
    this.adProvider = adProvider;
  }

  @Override
  public final Object apply(ArrayList arrayList, CallContext callContext) {
    return ((com.smaato.sdk.ng.models.Ad)arrayList.get(0)).getBundleId();
  }
}
