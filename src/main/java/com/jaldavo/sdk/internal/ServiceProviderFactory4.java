/*
 * Dagger factory for HowToViewModel. create wraps a BeldaVexManager provider. Each get pulls a
 * manager from that provider and passes it to newInstance, which constructs a new view model, so
 * every get returns a fresh instance.
 */
package com.jaldavo.sdk.internal;

import dagger.internal.Provider;
import dagger.internal.Factory;

public final class ServiceProviderFactory4 implements Factory<HowToViewModel> {
  private final Provider<BeldaVexManager> passManagerProvider;

  private ServiceProviderFactory4(Provider<BeldaVexManager> passManagerProvider) {
    this.passManagerProvider = passManagerProvider;
  }

  @Override
  public HowToViewModel get() {
    return newInstance(passManagerProvider.get());
  }

  public static ServiceProviderFactory4 create(Provider<BeldaVexManager> passManagerProvider) {
    return new ServiceProviderFactory4(passManagerProvider);
  }

  public static HowToViewModel newInstance(BeldaVexManager passManager) {
    return new HowToViewModel(passManager);
  }
}
