/*
 * Supplies CharityEventAnalytics by passing an EvritoAnalyticsManager to
 * CharityEventModule.provideCharityEventAnalyticsManger. The factory stores the module and a
 * provider. It resolves the analytics manager only when get() is called and rejects a null result.
 */
package app.di4;

import com.rentania.domain.CharityEventAnalytics;
import com.rentania.utils.analytics.EvritoAnalyticsManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class CharityEventAnalyticsManagerFactory implements Factory<CharityEventAnalytics> {

  private final CharityEventModule module;
  private final Provider<EvritoAnalyticsManager> analyticsManager;

  private CharityEventAnalyticsManagerFactory(CharityEventModule module,
      Provider<EvritoAnalyticsManager> analyticsManager) {
    this.module = module;
    this.analyticsManager = analyticsManager;
  }

  @Override
  public CharityEventAnalytics get() {
    // Each call pulls the analytics manager from its provider again; this class keeps no instance
    // between calls.
    return provideCharityEventAnalyticsManger(module, analyticsManager.get());
  }

  public static CharityEventAnalyticsManagerFactory create(CharityEventModule module,
      Provider<EvritoAnalyticsManager> analyticsManager) {
    return new CharityEventAnalyticsManagerFactory(module, analyticsManager);
  }

  /**
   * Static path used when the caller already has the analytics manager; it gives the same null
   * check as get().
   */
  public static CharityEventAnalytics provideCharityEventAnalyticsManger(CharityEventModule module,
      EvritoAnalyticsManager analyticsManager) {
    return Preconditions.checkNotNullFromProvides(
        module.provideCharityEventAnalyticsManger(analyticsManager));
  }
}
