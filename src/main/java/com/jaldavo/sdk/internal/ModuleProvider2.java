/*
 * Dagger-style factory for a SettingsStateHolder. get() calls provide, which calls the module's
 * provideDefaultSession each time.
 */
package com.jaldavo.sdk.internal;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class ModuleProvider2 implements Factory<SettingsStateHolder> {
  private final AppServicesModule module;

  private ModuleProvider2(AppServicesModule module) {
    this.module = module;
  }

  @Override
  public SettingsStateHolder get() {
    return provide(module);
  }

  public static ModuleProvider2 create(AppServicesModule module) {
    return new ModuleProvider2(module);
  }

  /**
   * Preconditions.checkNotNull throws NullPointerException when provideDefaultSession returns
   * null.
   */
  public static SettingsStateHolder provide(AppServicesModule instance) {
    return Preconditions.checkNotNull(instance.provideDefaultSession());
  }
}
