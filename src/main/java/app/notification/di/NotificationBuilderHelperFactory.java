/*
 * Supplies the LocalNotificationBuilderHelper by handing the current LocalNotificationSettings to
 * LocalNotifierModule; each get() resolves the settings again and builds through the module, with
 * no caching here.
 */
package app.notification.di;

import com.rentania.mpuzzle.android.user.notification.LocalNotificationSettings;
import com.rentania.mpuzzle.android.user.notification.builders.LocalNotificationBuilderHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class NotificationBuilderHelperFactory implements Factory<LocalNotificationBuilderHelper> {
  private final LocalNotifierModule module;

  private final Provider<LocalNotificationSettings> settingsProvider;

  private NotificationBuilderHelperFactory(LocalNotifierModule module,
      Provider<LocalNotificationSettings> settingsProvider) {
    this.module = module;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public LocalNotificationBuilderHelper get() {
    // The settings provider is queried on every call rather than once at construction time.
    return provideLocalNotificationBuilderHelper(module, settingsProvider.get());
  }

  public static NotificationBuilderHelperFactory create(LocalNotifierModule module,
      Provider<LocalNotificationSettings> settingsProvider) {
    return new NotificationBuilderHelperFactory(module, settingsProvider);
  }

  public static LocalNotificationBuilderHelper provideLocalNotificationBuilderHelper(
      LocalNotifierModule instance, LocalNotificationSettings settings) {
    // A null from the module becomes a NullPointerException through checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(instance.provideLocalNotificationBuilderHelper(settings));
  }
}
