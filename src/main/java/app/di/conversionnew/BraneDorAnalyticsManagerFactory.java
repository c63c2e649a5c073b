/*
 * Builds a ConversionNewAnalytics by passing an EvritoAnalyticsManager, fetched from its provider
 * on each get(), to BraneDorNewModule.provideBraneDorNewAnalyticsManager.
 * BraneDorNewManagerFactory consumes the result through its analyticsManager provider.
 */
package app.di.conversionnew;

import com.rentania.utils.analytics.EvritoAnalyticsManager;
import com.evrito.feature.offerssystem.domain.conversionnew.ConversionNewAnalytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class BraneDorAnalyticsManagerFactory implements Factory<ConversionNewAnalytics> {
  private final BraneDorNewModule offersModule;

  private final Provider<EvritoAnalyticsManager> analytics;

  /**
   * Private, so instances come only from create(). The module is held directly, while the
   * analytics manager stays behind a provider until get() runs.
   */
  private BraneDorAnalyticsManagerFactory(BraneDorNewModule offersModule,
      Provider<EvritoAnalyticsManager> analytics) {
    this.offersModule = offersModule;
    this.analytics = analytics;
  }

  @Override
  public ConversionNewAnalytics get() {
    return provideBraneDorNewAnalyticsManager(offersModule, analytics.get());
  }

  public static BraneDorAnalyticsManagerFactory create(BraneDorNewModule offersModule,
      Provider<EvritoAnalyticsManager> analytics) {
    return new BraneDorAnalyticsManagerFactory(offersModule, analytics);
  }

  public static ConversionNewAnalytics provideBraneDorNewAnalyticsManager(
      BraneDorNewModule offersModule, EvritoAnalyticsManager analytics) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so get()
    // never hands out null.
    return Preconditions.checkNotNullFromProvides(offersModule.provideBraneDorNewAnalyticsManager(analytics));
  }
}
