/*
 * Dagger factory for TutorialView2. Each get() takes current instances from both providers and
 * asks the module's createTutorialPresenter for a new object, and nothing is cached here.
 */
package com.jaldavo.sdk.internal;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Factory;

public final class DomainServiceFactory implements Factory<TutorialView2> {
  private final PackagesComponentFactory module;

  private final Provider<TutorialInteractor> settings;

  private final Provider<SettingsStateHolder> cache;

  private DomainServiceFactory(PackagesComponentFactory module,
      Provider<TutorialInteractor> settings, Provider<SettingsStateHolder> cache) {
    this.module = module;
    this.settings = settings;
    this.cache = cache;
  }

  @Override
  public TutorialView2 get() {
    return provide(module, settings.get(), cache.get());
  }

  public static DomainServiceFactory create(PackagesComponentFactory module,
      Provider<TutorialInteractor> settings, Provider<SettingsStateHolder> cache) {
    return new DomainServiceFactory(module, settings, cache);
  }

  /**
   * checkNotNullFromProvides throws NullPointerException when the module returns null, so get
   * never yields null.
   */
  public static TutorialView2 provide(PackagesComponentFactory instance,
      TutorialInteractor settings, SettingsStateHolder cache) {
    return Preconditions.checkNotNullFromProvides(instance.createTutorialPresenter(settings, cache));
  }
}
