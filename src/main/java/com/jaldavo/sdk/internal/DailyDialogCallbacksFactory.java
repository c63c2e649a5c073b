package com.jaldavo.sdk.internal;

import dagger.internal.Preconditions;

public final class DailyDialogCallbacksFactory implements DaggerFactory<DailyDialogCallbacks> {
  private final ModuleRef module;
  private final InstanceProvider<DailyRouter> routerProvider;
  
  private DailyDialogCallbacksFactory(ModuleRef module, InstanceProvider<DailyRouter> routerProvider) {
    this.module = module;
    this.routerProvider = routerProvider;
  }
  
  public static DailyDialogCallbacksFactory create(ModuleRef module, InstanceProvider<DailyRouter> routerProvider) {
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
