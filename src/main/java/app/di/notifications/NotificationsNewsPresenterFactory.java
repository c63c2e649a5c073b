/*
 * Supplies a NotificationsPresenter to Dagger by handing construction to NotificationsNewsModule.
 * Each get() call resolves the notification manager, news router, social network and analytics
 * providers once, then passes them with the module to the static provide method, which calls the
 * module and rejects a null result. This class caches nothing, so repeated get() calls resolve the
 * providers again and ask the module again.
 */
package app.di.notifications;

import com.rentania.mpuzzle.android.game.fragments.notifications.NotificationsPresenter;
import com.rentania.mpuzzle.android.social.helpers.SocialNetwork;
import com.rentania.utils.analytics.EvritoAnalyticsManager;
import com.rentania.utils.notifications.NotificationManager2;

import notifications.NotificationsNewsRouter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class NotificationsNewsPresenterFactory implements Factory<NotificationsPresenter> {
  private final NotificationsNewsModule module;

  private final Provider<NotificationManager2> notificationsManagerProvider;

  private final Provider<NotificationsNewsRouter> newsRouterProvider;

  private final Provider<SocialNetwork> socialHelperProvider;

  private final Provider<EvritoAnalyticsManager> analyticsProvider;

  /**
   * Private, so instances come only through create, which fixes the module and the four providers
   * for the factory's lifetime.
   */
  private NotificationsNewsPresenterFactory(NotificationsNewsModule module,
      Provider<NotificationManager2> notificationsManagerProvider,
      Provider<NotificationsNewsRouter> newsRouterProvider,
      Provider<SocialNetwork> socialHelperProvider,
      Provider<EvritoAnalyticsManager> analyticsProvider) {
    this.module = module;
    this.notificationsManagerProvider = notificationsManagerProvider;
    this.newsRouterProvider = newsRouterProvider;
    this.socialHelperProvider = socialHelperProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static NotificationsNewsPresenterFactory create(NotificationsNewsModule module,
      Provider<NotificationManager2> notificationsManagerProvider,
      Provider<NotificationsNewsRouter> newsRouterProvider,
      Provider<SocialNetwork> socialHelperProvider,
      Provider<EvritoAnalyticsManager> analyticsProvider) {
    return new NotificationsNewsPresenterFactory(module, notificationsManagerProvider, newsRouterProvider, socialHelperProvider, analyticsProvider);
  }

  public static NotificationsPresenter provideNotificationsNewsPresenter(
      NotificationsNewsModule module, NotificationManager2 notificationsManager,
      NotificationsNewsRouter newsRouter, SocialNetwork socialHelper,
      EvritoAnalyticsManager analytics) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a null presenter never reaches the caller.
    return Preconditions.checkNotNullFromProvides(module.provideNotificationsNewsPresenter(notificationsManager, newsRouter, socialHelper, analytics));
  }

  @Override
  public NotificationsPresenter get() {
    // Java evaluates arguments left to right, so the providers are resolved in the same order as
    // the module method's parameters.
    return provideNotificationsNewsPresenter(module, notificationsManagerProvider.get(), newsRouterProvider.get(), socialHelperProvider.get(), analyticsProvider.get());
  }
}
