/*
 * Dagger factory that builds DailyDialogCallbacks by passing a DailyRouter to the module's
 * getRouter. Each call to get pulls a router from the provider again, and checkNotNull throws
 * NullPointerException if the module returns null.
 */
package com.jaldavo.sdk.internal;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class DailyDialogCallbacksFactory implements Factory<DailyDialogCallbacks> {
  private final ModuleRef module;
  private final Provider<DailyRouter> routerProvider;
  
  private DailyDialogCallbacksFactory(ModuleRef module, Provider<DailyRouter> routerProvider) {
    this.module = module;
    this.routerProvider = routerProvider;
  }
  
  public static DailyDialogCallbacksFactory create(ModuleRef module, Provider<DailyRouter> routerProvider) {
    return new DailyDialogCallbacksFactory(module, routerProvider);
  }
  
  public static DailyDialogCallbacks provide(ModuleRef module, DailyRouter router) {
    return Preconditions.checkNotNull(module.getRouter(router));
  }
  
  @Override
  public DailyDialogCallbacks get() {
    return provide(module, routerProvider.get());
  }
}
