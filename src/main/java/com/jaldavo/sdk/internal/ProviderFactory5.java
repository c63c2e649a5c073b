/*
 * Dagger factory for SkinRepository2: get fetches a SkinDataStore from its provider and passes it
 * to ServiceModule3.provideSkinRepository; Preconditions.checkNotNull rejects a null result.
 */
package com.jaldavo.sdk.internal;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Factory;

public final class ProviderFactory5 implements Factory<SkinRepository2> {
  private final ServiceModule3 repository;

  private final Provider<SkinDataStore> sourceProvider;

  private ProviderFactory5(ServiceModule3 repository, Provider<SkinDataStore> sourceProvider) {
    this.repository = repository;
    this.sourceProvider = sourceProvider;
  }

  @Override
  public SkinRepository2 get() {
    // Each get call asks the source provider again, and no repository is cached in this factory.
    return provide(repository, sourceProvider.get());
  }

  public static ProviderFactory5 create(ServiceModule3 repository, Provider<SkinDataStore> sourceProvider) {
    return new ProviderFactory5(repository, sourceProvider);
  }

  public static SkinRepository2 provide(ServiceModule3 repository, SkinDataStore source) {
    return Preconditions.checkNotNull(repository.provideSkinRepository(source));
  }
}
