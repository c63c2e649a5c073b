/*
 * Builds the notifier presenter by resolving its dependencies inside get() and passing them
 * through the static provide method to LocalNotifierModule. Two of its inputs,
 * NotificationBuilderFactory and NotifyCheckStrategyFactory, are the same types that
 * NotificationBuilderFactoryFactory and NotifyCheckStrategyFactoryFactory in this package produce.
 * The component that calls create() decides what each provider actually returns.
 */
package app.notification.di;

import android.content.Context;

import com.rentania.mpuzzle.android.user.notification.LocalNotificationLogger;
import com.rentania.mpuzzle.android.user.notification.LocalNotificationSettings;
import com.rentania.mpuzzle.android.user.notification.builders.NotificationBuilderFactory;
import com.rentania.mpuzzle.android.user.notification.notifier.LocalNotificationNotifierPresenter;
import com.rentania.utils.analytics.EvritoAnalyticsManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

import review.prompt.NotifyCheckStrategyFactory;

/**
 * Supplies the notifier presenter from LocalNotifierModule and seven inputs: Context, CoroutineScope, check
 * strategy factory, builder factory, settings, logger and analytics. Nothing is cached here.
 */
public final class NotifierPresenterFactory implements Factory<LocalNotificationNotifierPresenter> {
  private final LocalNotifierModule module;

  private final Provider<Context> contextProvider;

  /**
   * Yields a CoroutineScope, which the module receives as its scheduler argument.
   */
  private final Provider<CoroutineScope> schedulerProvider;

  private final Provider<NotifyCheckStrategyFactory> checkStrategyFactoryProvider;

  private final Provider<NotificationBuilderFactory> builderFactoryProvider;

  private final Provider<LocalNotificationSettings> settingsProvider;

  private final Provider<LocalNotificationLogger> loggerProvider;

  private final Provider<EvritoAnalyticsManager> analyticsProvider;

  private NotifierPresenterFactory(LocalNotifierModule module,
      Provider<Context> contextProvider, Provider<CoroutineScope> schedulerProvider,
      Provider<NotifyCheckStrategyFactory> checkStrategyFactoryProvider,
      Provider<NotificationBuilderFactory> builderFactoryProvider,
      Provider<LocalNotificationSettings> settingsProvider,
      Provider<LocalNotificationLogger> loggerProvider,
      Provider<EvritoAnalyticsManager> analyticsProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.schedulerProvider = schedulerProvider;
    this.checkStrategyFactoryProvider = checkStrategyFactoryProvider;
    this.builderFactoryProvider = builderFactoryProvider;
    this.settingsProvider = settingsProvider;
    this.loggerProvider = loggerProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public LocalNotificationNotifierPresenter get() {
    // All seven providers are invoked on every call, in declaration order, before the module runs;
    // a resolution failure in any of them means the module is never called.
    return provideLocalNotificationNotifierPresenter(module, contextProvider.get(), schedulerProvider.get(), checkStrategyFactoryProvider.get(), builderFactoryProvider.get(), settingsProvider.get(), loggerProvider.get(), analyticsProvider.get());
  }

  /**
   * The only way to obtain an instance, since the constructor is private; the providers are
   * stored, not invoked, and each has a distinct type argument, so passing them out of order fails
   * to compile.
   */
  public static NotifierPresenterFactory create(LocalNotifierModule module,
      Provider<Context> contextProvider, Provider<CoroutineScope> schedulerProvider,
      Provider<NotifyCheckStrategyFactory> checkStrategyFactoryProvider,
      Provider<NotificationBuilderFactory> builderFactoryProvider,
      Provider<LocalNotificationSettings> settingsProvider,
      Provider<LocalNotificationLogger> loggerProvider,
      Provider<EvritoAnalyticsManager> analyticsProvider) {
    return new NotifierPresenterFactory(module, contextProvider, schedulerProvider, checkStrategyFactoryProvider, builderFactoryProvider, settingsProvider, loggerProvider, analyticsProvider);
  }

  /**
   * Lets callers that already hold the seven values build a presenter without Providers; a null
   * from the module raises a NullPointerException through checkNotNullFromProvides.
   */
  public static LocalNotificationNotifierPresenter provideLocalNotificationNotifierPresenter(
      LocalNotifierModule instance, Context context, CoroutineScope scheduler,
      NotifyCheckStrategyFactory checkStrategyFactory,
      NotificationBuilderFactory builderFactory, LocalNotificationSettings settings,
      LocalNotificationLogger logger, EvritoAnalyticsManager analytics) {
    return Preconditions.checkNotNullFromProvides(instance.provideLocalNotificationNotifierPresenter(context, scheduler, checkStrategyFactory, builderFactory, settings, logger, analytics));
  }
}
