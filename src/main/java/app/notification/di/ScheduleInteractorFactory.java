/*
 * Supplies LocalNotificationScheduleInteractor from LocalNotificationModule by combining a
 * ScheduleCheckStrategyFactory with a RuleStrategyProvider. Those are the types that
 * ScheduleCheckStrategyFactoryFactory and ScheduleRuleStrategyFactoryFactory in this package
 * produce. The component passed to create() decides which bindings feed them. Each get() resolves
 * both providers and passes them to the module, and nothing is cached here.
 */
package app.notification.di;

import com.rentania.mpuzzle.android.user.notification.LocalNotificationScheduleInteractor;
import com.rentania.mpuzzle.android.user.notification.schedulerules.RuleStrategyProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import review.prompt.ScheduleCheckStrategyFactory;

public final class ScheduleInteractorFactory implements Factory<LocalNotificationScheduleInteractor> {
  private final LocalNotificationModule module;

  private final Provider<ScheduleCheckStrategyFactory> scheduleCheckStrategyFactoryProvider;

  /**
   * Holds a provider of RuleStrategyProvider; the module receives the resolved value as its second
   * argument.
   */
  private final Provider<RuleStrategyProvider> scheduleRuleStrategyFactoryProvider;

  private ScheduleInteractorFactory(LocalNotificationModule module,
      Provider<ScheduleCheckStrategyFactory> scheduleCheckStrategyFactoryProvider,
      Provider<RuleStrategyProvider> scheduleRuleStrategyFactoryProvider) {
    this.module = module;
    this.scheduleCheckStrategyFactoryProvider = scheduleCheckStrategyFactoryProvider;
    this.scheduleRuleStrategyFactoryProvider = scheduleRuleStrategyFactoryProvider;
  }

  @Override
  public LocalNotificationScheduleInteractor get() {
    // The check strategy factory is resolved before the rule provider, and both come fresh from
    // their providers on each call.
    return provideLocalNotificationScheduleInteractor(module, scheduleCheckStrategyFactoryProvider.get(), scheduleRuleStrategyFactoryProvider.get());
  }

  public static ScheduleInteractorFactory create(LocalNotificationModule module,
      Provider<ScheduleCheckStrategyFactory> scheduleCheckStrategyFactoryProvider,
      Provider<RuleStrategyProvider> scheduleRuleStrategyFactoryProvider) {
    return new ScheduleInteractorFactory(module, scheduleCheckStrategyFactoryProvider, scheduleRuleStrategyFactoryProvider);
  }

  public static LocalNotificationScheduleInteractor provideLocalNotificationScheduleInteractor(
      LocalNotificationModule instance,
      ScheduleCheckStrategyFactory scheduleCheckStrategyFactory,
      RuleStrategyProvider scheduleRuleStrategyFactory) {
    // A null from the module is turned into a NullPointerException by checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(instance.provideLocalNotificationScheduleInteractor(scheduleCheckStrategyFactory, scheduleRuleStrategyFactory));
  }
}
