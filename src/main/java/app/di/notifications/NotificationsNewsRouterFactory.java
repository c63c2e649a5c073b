/*
 * Supplies a NotificationsNewsRouter to Dagger: get() resolves the AppNavigator provider and
 * passes it with NotificationsNewsModule to the static provide method, which calls the module and
 * rejects a null result. No router is cached here, so each get() asks the module again.
 */
package app.di.notifications;

import com.rentania.mpuzzle.android.activities.navigation.AppNavigator;

import notifications.NotificationsNewsRouter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class NotificationsNewsRouterFactory implements Factory<NotificationsNewsRouter> {
  private final NotificationsNewsModule module;

  private final Provider<AppNavigator> activityRouterProvider;

  private NotificationsNewsRouterFactory(NotificationsNewsModule module,
      Provider<AppNavigator> activityRouterProvider) {
    this.module = module;
    this.activityRouterProvider = activityRouterProvider;
  }

  public static NotificationsNewsRouterFactory create(NotificationsNewsModule module,
      Provider<AppNavigator> activityRouterProvider) {
    return new NotificationsNewsRouterFactory(module, activityRouterProvider);
  }

  public static NotificationsNewsRouter provideNotificationsNewsRouter(
      NotificationsNewsModule module, AppNavigator activityRouter) {
    // Throws a NullPointerException rather than returning a null router from the module.
    return Preconditions.checkNotNullFromProvides(module.provideNotificationsNewsRouter(activityRouter));
  }

  @Override
  public NotificationsNewsRouter get() {
    return provideNotificationsNewsRouter(module, activityRouterProvider.get());
  }
}
