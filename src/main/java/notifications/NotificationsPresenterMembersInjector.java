/*
 * Injects a NotificationsPresenter into NewsNotificationsFragment.presenter, calling the provider
 * once per injectMembers call and assigning the field directly.
 */
package notifications;

import com.rentania.mpuzzle.android.game.fragments.notifications.NotificationsPresenter;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class NotificationsPresenterMembersInjector implements MembersInjector<NewsNotificationsFragment> {
  private final Provider<NotificationsPresenter> presenterProvider;

  private NotificationsPresenterMembersInjector(
      Provider<NotificationsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<NewsNotificationsFragment> create(
      Provider<NotificationsPresenter> presenterProvider) {
    return new NotificationsPresenterMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(NewsNotificationsFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Usable without an injector instance. It overwrites whatever presenter the fragment already
   * holds, and the field must be reachable from this package.
   */
  public static void injectPresenter(NewsNotificationsFragment instance,
      NotificationsPresenter presenter) {
    instance.presenter = presenter;
  }
}
