/*
 * Supplies LocalNotificationLogger from LocalNotificationModule, which needs no inputs; each get()
 * asks the module again and fails with a NullPointerException if it returns null.
 */
package app.notification.di;

import com.rentania.mpuzzle.android.user.notification.LocalNotificationLogger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NotificationLoggerFactory implements Factory<LocalNotificationLogger> {
  private final LocalNotificationModule module;

  private NotificationLoggerFactory(LocalNotificationModule module) {
    this.module = module;
  }

  @Override
  public LocalNotificationLogger get() {
    return provideLocalNotificationLogger(module);
  }

  public static NotificationLoggerFactory create(LocalNotificationModule module) {
    return new NotificationLoggerFactory(module);
  }

  public static LocalNotificationLogger provideLocalNotificationLogger(
      LocalNotificationModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideLocalNotificationLogger());
  }
}
