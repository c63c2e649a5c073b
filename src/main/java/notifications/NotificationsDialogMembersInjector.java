/*
 * Sets NotificationsDialogFragment.presenter by direct field assignment, taking one
 * NotificationsNewsPresenter from the provider each time injectMembers runs.
 */
package notifications;

import com.rentania.mpuzzle.android.game.fragments.notifications.NotificationsNewsPresenter;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class NotificationsDialogMembersInjector implements MembersInjector<NotificationsDialogFragment> {
  private final Provider<NotificationsNewsPresenter> presenterProvider;

  private NotificationsDialogMembersInjector(
      Provider<NotificationsNewsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<NotificationsDialogFragment> create(
      Provider<NotificationsNewsPresenter> presenterProvider) {
    return new NotificationsDialogMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(NotificationsDialogFragment instance) {
    injectMPresenter(instance, presenterProvider.get());
  }

  /**
   * Static, so the presenter can also be set from a value already in hand; the field must stay
   * visible within this package for this assignment to work.
   */
  public static void injectMPresenter(NotificationsDialogFragment instance,
      NotificationsNewsPresenter presenter) {
    instance.presenter = presenter;
  }
}
