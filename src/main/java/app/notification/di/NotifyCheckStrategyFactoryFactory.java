/*
 * Supplies NotifyCheckStrategyFactory from LocalNotifierModule, which takes no inputs; every get()
 * calls the module again, and a null result raises a NullPointerException.
 */
package app.notification.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import review.prompt.NotifyCheckStrategyFactory;

public final class NotifyCheckStrategyFactoryFactory implements Factory<NotifyCheckStrategyFactory> {
  private final LocalNotifierModule module;

  private NotifyCheckStrategyFactoryFactory(LocalNotifierModule module) {
    this.module = module;
  }

  @Override
  public NotifyCheckStrategyFactory get() {
    return provideNotifyCheckStrategyFactory(module);
  }

  public static NotifyCheckStrategyFactoryFactory create(LocalNotifierModule module) {
    return new NotifyCheckStrategyFactoryFactory(module);
  }

  public static NotifyCheckStrategyFactory provideNotifyCheckStrategyFactory(
      LocalNotifierModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideNotifyCheckStrategyFactory());
  }
}
