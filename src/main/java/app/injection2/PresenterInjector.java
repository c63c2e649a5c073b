/*
 * Dagger members injector for MissionTutorialDialog that assigns its presenter field, calling the
 * provider's get() on each injectMembers call. The static injectPresenter lets a caller assign a
 * given presenter directly.
 */
package app.injection2;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class PresenterInjector implements MembersInjector<MissionTutorialDialog> {
  private final Provider<MissionTutorialPresenter> presenterProvider;

  private PresenterInjector(Provider<MissionTutorialPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MissionTutorialDialog> create(Provider<MissionTutorialPresenter> presenterProvider) {

    return new PresenterInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MissionTutorialDialog instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(MissionTutorialDialog instance, MissionTutorialPresenter presenter) {
    instance.presenter = presenter;
  }
}
