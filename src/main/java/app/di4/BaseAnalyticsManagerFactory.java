/*
 * Builds a BaseAnalyticsManager by handing a Context and four analytics collaborators to
 * AppModule.provideBaseAnalyticsManager. create stores the module and five providers. Every get()
 * resolves each provider once, left to right in parameter order, and passes the values to the
 * static provide method, which checks the module's result for null. The factory caches nothing, so
 * whether callers share one instance is decided by the module and by whatever wraps this factory.
 */
package app.di4;

import android.content.Context;
import com.rentania.utils.analytics.AppsFlyerManager;
import com.rentania.utils.analytics.AnalyticsEventLogger;
import com.rentania.utils.analytics.EvritoAnalyticsManager;
import com.rentania.utils.analytics.BaseAnalyticsManager;
import com.rentania.utils.analytics.FirebaseAnalyticsHelper;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class BaseAnalyticsManagerFactory implements Factory<BaseAnalyticsManager> {
  /**
   * Module whose provideBaseAnalyticsManager does the actual construction; it is held for the
   * factory's lifetime.
   */
  private final AppModule component;

  private final Provider<Context> contextProvider;

  private final Provider<EvritoAnalyticsManager> eventTrackerProvider;

  private final Provider<AnalyticsEventLogger> sessionTrackerProvider;

  private final Provider<FirebaseAnalyticsHelper> userPropertiesProvider;

  private final Provider<AppsFlyerManager> analyticsSettingsProvider;

  /**
   * Private, so instances come only from create.
   */
  private BaseAnalyticsManagerFactory(AppModule component, Provider<Context> contextProvider,
      Provider<EvritoAnalyticsManager> eventTrackerProvider,
      Provider<AnalyticsEventLogger> sessionTrackerProvider,
      Provider<FirebaseAnalyticsHelper> userPropertiesProvider,
      Provider<AppsFlyerManager> analyticsSettingsProvider) {
    this.component = component;
    this.contextProvider = contextProvider;
    this.eventTrackerProvider = eventTrackerProvider;
    this.sessionTrackerProvider = sessionTrackerProvider;
    this.userPropertiesProvider = userPropertiesProvider;
    this.analyticsSettingsProvider = analyticsSettingsProvider;
  }

  @Override
  public BaseAnalyticsManager get() {
    // Java evaluates arguments left to right, so the Context provider runs first and the
    // AppsFlyerManager provider last. A provider that throws stops the call before the module is
    // reached.
    return provideBaseAnalyticsManager(component, contextProvider.get(), eventTrackerProvider.get(), sessionTrackerProvider.get(), userPropertiesProvider.get(), analyticsSettingsProvider.get());
  }

  /**
   * Only stores references, so no provider is called until get().
   */
  public static BaseAnalyticsManagerFactory create(AppModule component,
      Provider<Context> contextProvider, Provider<EvritoAnalyticsManager> eventTrackerProvider,
      Provider<AnalyticsEventLogger> sessionTrackerProvider,
      Provider<FirebaseAnalyticsHelper> userPropertiesProvider,
      Provider<AppsFlyerManager> analyticsSettingsProvider) {
    return new BaseAnalyticsManagerFactory(component, contextProvider, eventTrackerProvider, sessionTrackerProvider, userPropertiesProvider, analyticsSettingsProvider);
  }

  /**
   * Static so it can be called directly with ready values, bypassing the providers. It throws
   * NullPointerException if the module returns null.
   */
  public static BaseAnalyticsManager provideBaseAnalyticsManager(AppModule component,
      Context context, EvritoAnalyticsManager eventTracker, AnalyticsEventLogger sessionTracker,
      FirebaseAnalyticsHelper userProperties, AppsFlyerManager analyticsSettings) {
    return Preconditions.checkNotNullFromProvides(component.provideBaseAnalyticsManager(context, eventTracker, sessionTracker, userProperties, analyticsSettings));
  }
}
