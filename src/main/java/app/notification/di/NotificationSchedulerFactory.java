/*
 * Supplies LocalNotificationScheduler from LocalNotificationModule using game settings, the
 * notification logger, notification settings and the game configs manager. The providers are
 * stored at creation and resolved only inside get(), then handed to the static provide method.
 * That method calls the module and rejects a null result. Each get() repeats the whole resolution,
 * since nothing is cached here.
 */
package app.notification.di;

import com.rentania.mpuzzle.android.api.model.legacy.configs.GameConfigsManager;
import com.rentania.mpuzzle.android.constansts.GameSettings;
import com.rentania.mpuzzle.android.user.notification.LocalNotificationLogger;
import com.rentania.mpuzzle.android.user.notification.LocalNotificationScheduler;
import com.rentania.mpuzzle.android.user.notification.LocalNotificationSettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class NotificationSchedulerFactory implements Factory<LocalNotificationScheduler> {
  private final LocalNotificationModule module;

  private final Provider<GameSettings> constantsProvider;

  private final Provider<LocalNotificationLogger> loggerProvider;

  private final Provider<LocalNotificationSettings> settingsProvider;

  private final Provider<GameConfigsManager> configProvider;

  private NotificationSchedulerFactory(LocalNotificationModule module,
      Provider<GameSettings> constantsProvider, Provider<LocalNotificationLogger> loggerProvider,
      Provider<LocalNotificationSettings> settingsProvider,
      Provider<GameConfigsManager> configProvider) {
    this.module = module;
    this.constantsProvider = constantsProvider;
    this.loggerProvider = loggerProvider;
    this.settingsProvider = settingsProvider;
    this.configProvider = configProvider;
  }

  @Override
  public LocalNotificationScheduler get() {
    // Resolution order is constants, logger, settings, then config; if an earlier provider throws,
    // the later ones are never called and the module is not reached.
    return provideLocalNotificationScheduler(module, constantsProvider.get(), loggerProvider.get(), settingsProvider.get(), configProvider.get());
  }

  public static NotificationSchedulerFactory create(LocalNotificationModule module,
      Provider<GameSettings> constantsProvider, Provider<LocalNotificationLogger> loggerProvider,
      Provider<LocalNotificationSettings> settingsProvider,
      Provider<GameConfigsManager> configProvider) {
    return new NotificationSchedulerFactory(module, constantsProvider, loggerProvider, settingsProvider, configProvider);
  }

  public static LocalNotificationScheduler provideLocalNotificationScheduler(
      LocalNotificationModule instance, GameSettings constants, LocalNotificationLogger logger,
      LocalNotificationSettings settings, GameConfigsManager config) {
    // Argument order must match the module method's parameter list; all four types are distinct,
    // so a swap fails to compile rather than misrouting a value.
    return Preconditions.checkNotNullFromProvides(instance.provideLocalNotificationScheduler(constants, logger, settings, config));
  }
}
