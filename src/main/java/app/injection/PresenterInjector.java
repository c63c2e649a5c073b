/*
 * Fills the presenter field of a TournamentRewardDialog with a RewardView taken from a provider.
 * create wraps the provider, and each injectMembers call asks it for a value and passes that value
 * to injectPresenter, which writes the field directly.
 */
package app.injection;

import dagger.MembersInjector;

import dagger.internal.Provider;

public final class PresenterInjector implements MembersInjector<TournamentRewardDialog> {
    private final Provider<RewardView> presenterProvider;

    private PresenterInjector(Provider<RewardView> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(TournamentRewardDialog instance) {
        injectPresenter(instance, presenterProvider.get());
    }

    public static MembersInjector<TournamentRewardDialog> create(
            Provider<RewardView> presenterProvider) {
        return new PresenterInjector(presenterProvider);
    }

    public static void injectPresenter(TournamentRewardDialog instance, RewardView presenter) {
        instance.presenter = presenter;
    }
}
