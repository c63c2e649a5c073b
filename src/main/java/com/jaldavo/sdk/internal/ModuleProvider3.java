/*
 * Dagger factory that produces an EventRepository2 by handing a SollaVexStore to the
 * provideSkinProvider method of a ServiceModule6 module. create stores the module and the
 * Provider, and each get() resolves that Provider again and delegates to the static provide.
 */
package com.jaldavo.sdk.internal;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Factory;

/**
 * Factory that builds an EventRepository2 from the module and one SollaVexStore provider.
 */
public final class ModuleProvider3 implements Factory<EventRepository2> {
  private final ServiceModule6 module;

  private final Provider<SollaVexStore> inputProvider;

  private ModuleProvider3(ServiceModule6 module, Provider<SollaVexStore> inputProvider) {
    this.module = module;
    this.inputProvider = inputProvider;
  }

  @Override
  public EventRepository2 get() {
    // A SollaVexStore is requested from the Provider on every call, so whether the store is shared
    // depends on that Provider.
    return provide(module, inputProvider.get());
  }

  public static ModuleProvider3 create(ServiceModule6 module, Provider<SollaVexStore> inputProvider) {
    return new ModuleProvider3(module, inputProvider);
  }

  /** Proxies {@link ServiceModule6#provideSkinProvider(SollaVexStore)}. */
  public static EventRepository2 provide(ServiceModule6 instance, SollaVexStore input) {
    // A null from provideSkinProvider makes checkNotNull throw instead of returning null to the
    // caller.
    return Preconditions.checkNotNull(instance.provideSkinProvider(input));
  }
}
