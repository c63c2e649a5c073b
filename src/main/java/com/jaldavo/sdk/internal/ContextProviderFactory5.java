/*
 * Dagger factory that produces a SkinStore2 by asking the AppModule to build one from the Context
 * its provider supplies. Each get() call goes back to the module.
 */
package com.jaldavo.sdk.internal;

import android.content.Context;
import dagger.internal.Provider;
import dagger.internal.Factory;

public final class ContextProviderFactory5 implements Factory<SkinStore2> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private ContextProviderFactory5(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SkinStore2 get() {
    return provide(module, contextProvider.get());
  }

  public static ContextProviderFactory5 create(AppModule module,
      Provider<Context> contextProvider) {
    return new ContextProviderFactory5(module, contextProvider);
  }

  /**
   * Used by get() and callable with ready instances; the module's result passes through
   * NullChecks.checkNotNull before it is returned.
   */
  public static SkinStore2 provide(AppModule instance, Context context) {
    return NullChecks.checkNotNull(instance.provideSkinStore(context));
  }
}
