/*
 * Supplies ShopTextProvider instances to the dependency graph by delegating to
 * ActivityComponentFactory.
 */
package com.jaldavo.sdk.internal;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

/**
 * Every get() builds a new ShopTextProvider from activityComponentFactory, with nothing cached.
 * The result passes through Preconditions.checkNotNull.
 */
public final class DataFactory implements Factory<ShopTextProvider> {
  private final ActivityComponentFactory activityComponentFactory;

  private DataFactory(ActivityComponentFactory activityComponentFactory) {
    this.activityComponentFactory = activityComponentFactory;
  }

  /**
   * This is the only way to obtain a factory, since the constructor is private.
   */
  public static DataFactory create(ActivityComponentFactory activityComponentFactory) {
    return new DataFactory(activityComponentFactory);
  }

  /**
   * Static path for callers that already hold the ActivityComponentFactory; get() goes through it,
   * so both paths build and null-check the same way.
   */
  public static ShopTextProvider provideInstance(ActivityComponentFactory activityComponentFactory) {
    return Preconditions.checkNotNull(activityComponentFactory.createShopTextProvider());
  }

  @Override
  public ShopTextProvider get() {
    return provideInstance(activityComponentFactory);
  }
}
