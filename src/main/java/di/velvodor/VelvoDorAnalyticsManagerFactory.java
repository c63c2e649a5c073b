/*
 * Supplies a GiftAnalytics object on request. Each get() takes an EvritoAnalyticsManager from the
 * stored provider and hands it to the module's provideVelvoDorAnalyticsManager. The result must
 * not be null.
 */
package di.velvodor;

import com.rentania.utils.analytics.EvritoAnalyticsManager;
import com.evrito.feature.velvodor.domain.GiftAnalytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class VelvoDorAnalyticsManagerFactory implements Factory<GiftAnalytics> {
  private final VelvoDorModule module;

  private final Provider<EvritoAnalyticsManager> analyticsManagerProvider;

  private VelvoDorAnalyticsManagerFactory(VelvoDorModule module,
      Provider<EvritoAnalyticsManager> analyticsManagerProvider) {
    this.module = module;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public GiftAnalytics get() {
    // The provider is resolved again on every call, so whether instances are shared depends on
    // that provider's scoping, not on this class.
    return provideVelvoDorAnalyticsManager(module, analyticsManagerProvider.get());
  }

  public static VelvoDorAnalyticsManagerFactory create(VelvoDorModule module,
      Provider<EvritoAnalyticsManager> analyticsManagerProvider) {
    return new VelvoDorAnalyticsManagerFactory(module, analyticsManagerProvider);
  }

  public static GiftAnalytics provideVelvoDorAnalyticsManager(VelvoDorModule instance,
      EvritoAnalyticsManager analyticsManager) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so
    // callers never receive null.
    return Preconditions.checkNotNullFromProvides(instance.provideVelvoDorAnalyticsManager(analyticsManager));
  }
}
