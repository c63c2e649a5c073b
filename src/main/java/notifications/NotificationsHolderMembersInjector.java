/*
 * Lets Dagger fill the presenter of a GamesNotificationsFragment: create() wraps the provider, and
 * injectMembers passes the provider's value to injectPresenter.
 */
package notifications;

import com.rentania.mpuzzle.android.game.fragments.notifications.LanviTecStaticPresenter;

import dagger.MembersInjector;
import dagger.internal.Provider;

/**
 * Fills GamesNotificationsFragment.presenter with a LanviTecStaticPresenter, with one provider
 * get() per injected fragment.
 */
public final class NotificationsHolderMembersInjector implements MembersInjector<GamesNotificationsFragment> {
  private final Provider<LanviTecStaticPresenter> presenterProvider;

  private NotificationsHolderMembersInjector(
      Provider<LanviTecStaticPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<GamesNotificationsFragment> create(
      Provider<LanviTecStaticPresenter> presenterProvider) {
    return new NotificationsHolderMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(GamesNotificationsFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Assigns the field directly, so GamesNotificationsFragment.presenter must be visible within
   * this package, and any earlier value is overwritten.
   */
  public static void injectPresenter(GamesNotificationsFragment instance,
      LanviTecStaticPresenter presenter) {
    instance.presenter = presenter;
  }
}
