/*
 * Has no dependencies besides its module. Each get asks
 * NotificationModule.provideNotificationFilterProvider for a NotificationFilter, and create builds
 * the factory for component code.
 */
package app.di2;

import app.notification.filter.NotificationFilter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NotificationFilterProviderFactory implements Factory<NotificationFilter> {
  private final NotificationModule module;

  private NotificationFilterProviderFactory(NotificationModule module) {
    this.module = module;
  }

  @Override
  public NotificationFilter get() {
    return provideNotificationFilterProvider(module);
  }

  public static NotificationFilterProviderFactory create(NotificationModule module) {
    return new NotificationFilterProviderFactory(module);
  }

  public static NotificationFilter provideNotificationFilterProvider(NotificationModule instance) {
    // Fails with NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideNotificationFilterProvider());
  }
}
