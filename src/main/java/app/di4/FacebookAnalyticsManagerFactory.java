/*
 * Supplies the AnalyticsEventLogger from the module's provideFacebookAnalyticsManager. get()
 * delegates to the static method, and nothing is built until get() runs.
 */
package app.di4;

import com.rentania.utils.analytics.AnalyticsEventLogger;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FacebookAnalyticsManagerFactory implements Factory<AnalyticsEventLogger> {
  private final AppModule module;

  private FacebookAnalyticsManagerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public AnalyticsEventLogger get() {
    return provideFacebookAnalyticsManager(module);
  }

  public static FacebookAnalyticsManagerFactory create(AppModule module) {
    return new FacebookAnalyticsManagerFactory(module);
  }

  public static AnalyticsEventLogger provideFacebookAnalyticsManager(AppModule module) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(module.provideFacebookAnalyticsManager());
  }
}
