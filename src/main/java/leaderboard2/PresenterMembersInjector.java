/*
 * Fills the presenter field of a LeaderboardDialog. injectMembers resolves the
 * LeaderboardPresenter provider on each call and assigns the result through injectPresenter.
 * injectPresenter writes the field directly, so that field must be visible within this package.
 */
package leaderboard2;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class PresenterMembersInjector implements MembersInjector<LeaderboardDialog> {
  private final Provider<LeaderboardPresenter> presenterProvider;

  private PresenterMembersInjector(Provider<LeaderboardPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LeaderboardDialog> create(
      Provider<LeaderboardPresenter> presenterProvider) {
    return new PresenterMembersInjector(presenterProvider);
  }

  public static void injectPresenter(LeaderboardDialog instance, LeaderboardPresenter presenter) {
    instance.presenter = presenter;
  }

  @Override
  public void injectMembers(LeaderboardDialog instance) {
    injectPresenter(instance, presenterProvider.get());
  }
}
