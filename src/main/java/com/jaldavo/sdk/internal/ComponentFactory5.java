/*
 * Dagger factory that builds a FeedSharer by calling the module's createFeedSharer on every get,
 * throwing NullPointerException if the module returns null.
 */
package com.jaldavo.sdk.internal;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class ComponentFactory5 implements Factory<FeedSharer> {
  private final ComponentModule module;

  private ComponentFactory5(ComponentModule module) {
    this.module = module;
  }

  public static ComponentFactory5 create(ComponentModule module) {
    return new ComponentFactory5(module);
  }

  public static FeedSharer provide(ComponentModule module) {
    return Preconditions.checkNotNull(module.createFeedSharer());
  }

  @Override
  public FeedSharer get() {
    return provide(module);
  }
}
