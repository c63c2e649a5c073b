/*
 * Supplies LocalNotificationSettings from LocalNotificationModule given an Android Context; each
 * get() resolves the Context and asks the module anew, with no caching here.
 */
package app.notification.di;

import android.content.Context;

import com.rentania.mpuzzle.android.user.notification.LocalNotificationSettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class NotificationSettingsFactory implements Factory<LocalNotificationSettings> {
  private final LocalNotificationModule module;

  private final Provider<Context> contextProvider;

  private NotificationSettingsFactory(LocalNotificationModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public LocalNotificationSettings get() {
    // The Context is fetched per call, so the module receives whichever Context the component
    // currently binds.
    return provideLocalNotificationSettings(module, contextProvider.get());
  }

  public static NotificationSettingsFactory create(LocalNotificationModule module,
      Provider<Context> contextProvider) {
    return new NotificationSettingsFactory(module, contextProvider);
  }

  public static LocalNotificationSettings provideLocalNotificationSettings(
      LocalNotificationModule instance, Context context) {
    // Throws a NullPointerException via checkNotNullFromProvides if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideLocalNotificationSettings(context));
  }
}
