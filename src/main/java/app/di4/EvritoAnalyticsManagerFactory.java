/*
 * Hands out the EvritoAnalyticsManager that AppModule builds. create() is the only way to
 * construct the factory, and callers can use the static provideEvritoAnalyticsManager without a
 * factory object while keeping the same null check.
 */
package app.di4;

import com.rentania.utils.analytics.EvritoAnalyticsManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Depends only on the module. Each get() calls provideEvritoAnalyticsManager again and passes its
 * result through checkNotNullFromProvides.
 */
public final class EvritoAnalyticsManagerFactory implements Factory<EvritoAnalyticsManager> {
  private final AppModule module;

  private EvritoAnalyticsManagerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public EvritoAnalyticsManager get() {
    return provideEvritoAnalyticsManager(module);
  }

  public static EvritoAnalyticsManagerFactory create(AppModule module) {
    return new EvritoAnalyticsManagerFactory(module);
  }

  public static EvritoAnalyticsManager provideEvritoAnalyticsManager(AppModule module) {
    // A null from the module becomes a NullPointerException here instead of reaching the caller.
    return Preconditions.checkNotNullFromProvides(module.provideEvritoAnalyticsManager());
  }
}
