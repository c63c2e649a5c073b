/*
 * Dagger factory that supplies a MaintenanceRepository from the SDK module's
 * provideMaintenanceRepository on each get, rejecting a null result with NullPointerException;
 * provide does the same without a factory instance.
 */
package com.jaldavo.sdk.internal;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class DataProviderFactory2 implements Factory<MaintenanceRepository> {
  private final SdkModule component;

  private DataProviderFactory2(SdkModule component) {
    this.component = component;
  }

  public static DataProviderFactory2 create(SdkModule component) {
    return new DataProviderFactory2(component);
  }

  public static MaintenanceRepository provide(SdkModule component) {
    return Preconditions.checkNotNull(component.provideMaintenanceRepository());
  }

  @Override
  public MaintenanceRepository get() {
    return provide(component);
  }
}
