/*
 * Builds a SettingsToggle on each get() call by taking a Context from the held provider, passing
 * it to the module's createSettings, and returning whatever ProvisionChecks.requireProvided yields
 * for that result. Instances come only from create, and the static provide does the same work for
 * a caller that already holds a Context.
 */
package com.jaldavo.sdk.internal;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ContextProviderFactory6 implements Factory<SettingsToggle> {
  private final InteractorFactory2 module;

  private final Provider<Context> contextProvider;

  private ContextProviderFactory6(InteractorFactory2 module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static ContextProviderFactory6 create(InteractorFactory2 module,
      Provider<Context> contextProvider) {
    return new ContextProviderFactory6(module, contextProvider);
  }

  public static SettingsToggle provide(InteractorFactory2 instance, Context context) {
    return ProvisionChecks.requireProvided(instance.createSettings(context));
  }

  @Override
  public SettingsToggle get() {
    return provide(module, contextProvider.get());
  }
}
