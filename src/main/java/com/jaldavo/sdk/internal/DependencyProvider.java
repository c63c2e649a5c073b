package com.jaldavo.sdk.internal;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

/** 
 * Provides the DifficultyPopupProvider created by a DifficultyPopupModule.
 */
public final class DependencyProvider implements Factory<DifficultyPopupProvider>  {
  private final DifficultyPopupModule module;

  private DependencyProvider(DifficultyPopupModule module) {
    this.module = module;
  }

  @Override
  public DifficultyPopupProvider get() {
    return provideService(module);
  }

  public static DependencyProvider create(DifficultyPopupModule module) {
    return new DependencyProvider(module);
  }

  /** 
   * Provides a DifficultyPopupProvider instance by creating a location mapper from the module.
   *
   * @param  module DifficultyPopupModule instance that contains the location mapper
   * @return DifficultyPopupProvider instance with the location mapper
   */
  public static DifficultyPopupProvider provideService(DifficultyPopupModule module) {
    return Preconditions.checkNotNull(module.createLocationMapper());
  }
}
