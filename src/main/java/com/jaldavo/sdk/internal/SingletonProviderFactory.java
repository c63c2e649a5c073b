/*
 * Dagger factory whose get returns FeatureModule's SavedPurchasesProvider on each call.
 */
package com.jaldavo.sdk.internal;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class SingletonProviderFactory implements Factory<SavedPurchasesProvider> {
  private final FeatureModule dependency;

  private SingletonProviderFactory(FeatureModule dependency) {
    this.dependency = dependency;
  }

  @Override
  public SavedPurchasesProvider get() {
    return provideInstance(dependency);
  }

  public static SingletonProviderFactory create(FeatureModule dependency) {
    return new SingletonProviderFactory(dependency);
  }

  public static SavedPurchasesProvider provideInstance(FeatureModule dependency) {
    // Throws NullPointerException through checkNotNull if the module returns null. Being static,
    // it also works without a factory instance.
    return Preconditions.checkNotNull(dependency.provideSavedPurchasesProvider());
  }
}
