/*
 * Treats the first call argument as a String key and returns what the store's lookup gives for it,
 * passing false.
 */
package com.jaldavo.sdk.internal;

import java.util.ArrayList;

public final class KeyedLookup implements ArgumentFunction {
  public final ComponentInstance store;

  public KeyedLookup(ComponentInstance lifecycleDestroyableRegistry) {
    this.store = lifecycleDestroyableRegistry;
  }

  @Override
  public final Object apply(ArrayList list, Callback6 callback) {
    return this.store.lookup((String) list.get(0), false);
  }
}
