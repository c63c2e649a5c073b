/*
 * Dagger factory that builds a DataSource2 on each get by passing the context from its provider to
 * ManagerFactory.createStorage.
 */
package com.jaldavo.sdk.internal;

import android.content.Context;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Factory;

/**
 * Factory that provides the {@link DataSource2} created by a {@link ManagerFactory}.
 */
public final class CreateStorageFactory implements Factory<DataSource2> {
  private final Provider<Context> contextProvider;

  private final ManagerFactory module;

  private CreateStorageFactory(ManagerFactory module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public DataSource2 get() {
    // The context is resolved on every call and nothing is cached here, so each get yields
    // whatever createStorage returns at that moment.
    return provideValue(module, contextProvider.get());
  }

  /**
   * Static creation keeps the constructor private, so instances are made only through this method.
   */
  public static CreateStorageFactory create(ManagerFactory module, Provider<Context> contextProvider) {
    return new CreateStorageFactory(module, contextProvider);
  }

  public static DataSource2 provideValue(
      ManagerFactory instance, Context context) {
    // checkNotNull turns a null result from createStorage into a NullPointerException at provision
    // time instead of handing null to callers.
    return Preconditions.checkNotNull(instance.createStorage(context));
  }
}
