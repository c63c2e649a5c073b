/*
 * Supplies ScheduleCheckStrategyFactory from LocalNotificationModule using GameSettings; get()
 * resolves the settings each time and passes them to the module, with no caching here.
 */
package app.notification.di;

import com.rentania.mpuzzle.android.constansts.GameSettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import review.prompt.ScheduleCheckStrategyFactory;

public final class ScheduleCheckStrategyFactoryFactory implements Factory<ScheduleCheckStrategyFactory> {
  private final LocalNotificationModule module;

  private final Provider<GameSettings> constantsProvider;

  private ScheduleCheckStrategyFactoryFactory(LocalNotificationModule module,
      Provider<GameSettings> constantsProvider) {
    this.module = module;
    this.constantsProvider = constantsProvider;
  }

  @Override
  public ScheduleCheckStrategyFactory get() {
    // The module here is LocalNotificationModule, unlike NotifyCheckStrategyFactoryFactory, which
    // builds its strategy factory through LocalNotifierModule.
    return provideScheduleCheckStrategyFactory(module, constantsProvider.get());
  }

  public static ScheduleCheckStrategyFactoryFactory create(LocalNotificationModule module,
      Provider<GameSettings> constantsProvider) {
    return new ScheduleCheckStrategyFactoryFactory(module, constantsProvider);
  }

  public static ScheduleCheckStrategyFactory provideScheduleCheckStrategyFactory(
      LocalNotificationModule instance, GameSettings constants) {
    // A null from the module becomes a NullPointerException via checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(instance.provideScheduleCheckStrategyFactory(constants));
  }
}
