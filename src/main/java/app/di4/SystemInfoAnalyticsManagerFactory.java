/*
 * Supplies a SystemInfoSender built from an Android Context and an EvritoAnalyticsManager through
 * AppModule2. create stores the module and both providers. get() resolves the context first and
 * then the analytics manager, and forwards both to the static provide method, which calls the
 * module and null-checks the result.
 */
package app.di4;

import android.content.Context;

import com.rentania.utils.SystemInfoSender;
import com.rentania.utils.analytics.EvritoAnalyticsManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class SystemInfoAnalyticsManagerFactory
    implements Factory<SystemInfoSender> {
  private final AppModule2 module;

  private final Provider<Context> contextProvider;

  private final Provider<EvritoAnalyticsManager> analyticsManagerProvider;

  private SystemInfoAnalyticsManagerFactory(AppModule2 module,
      Provider<Context> contextProvider,
      Provider<EvritoAnalyticsManager> analyticsManagerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public SystemInfoSender get() {
    // Both dependencies are fetched on each call and the sender is not cached here, so reuse
    // depends on the module or an outer scope.
    return provideSystemInfoAnalyticsManager(module, contextProvider.get(), analyticsManagerProvider.get());
  }

  public static SystemInfoAnalyticsManagerFactory create(AppModule2 module,
      Provider<Context> contextProvider,
      Provider<EvritoAnalyticsManager> analyticsManagerProvider) {
    return new SystemInfoAnalyticsManagerFactory(module, contextProvider, analyticsManagerProvider);
  }

  public static SystemInfoSender provideSystemInfoAnalyticsManager(
      AppModule2 instance, Context context, EvritoAnalyticsManager analyticsManager) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(
        instance.provideSystemInfoAnalyticsManager(context, analyticsManager));
  }
}
