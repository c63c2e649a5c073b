/*
 * Dagger members injector that sets the presenter field of a RecipeEventRewardDialogFragment to a
 * RewardIntroContract taken from its provider. injectMembers fetches one value per call and
 * assigns it.
 */
package app.mvp.inject;

import dagger.MembersInjector;

import dagger.internal.Provider;

public final class PresenterFieldInjector implements MembersInjector<RecipeEventRewardDialogFragment> {
  private final Provider<RewardIntroContract> presenterProvider;

  private PresenterFieldInjector(Provider<RewardIntroContract> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<RecipeEventRewardDialogFragment> create(Provider<RewardIntroContract> presenterProvider) {
    return new PresenterFieldInjector(presenterProvider);
  }

  public static void injectPresenter(RecipeEventRewardDialogFragment instance, RewardIntroContract presenter) {
    // A direct field write, so the field must be accessible from this package; until injection
    // runs, it keeps whatever value it already had.
    instance.presenter = presenter;
  }

  @Override
  public void injectMembers(RecipeEventRewardDialogFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }
}
