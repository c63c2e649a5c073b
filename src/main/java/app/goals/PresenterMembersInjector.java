/*
 * Dagger members injector that fills a goals fragment's presenter field. injectMembers asks the
 * provider for a presenter on each call and passes it to the static injectPresenter, which can
 * also be called directly with a presenter already in hand.
 */
package app.goals;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class PresenterMembersInjector implements MembersInjector<GoalsFragment> {
    private final Provider<GoalsPresenter> presenterProvider;

    private PresenterMembersInjector(Provider<GoalsPresenter> presenterProvider2) {
        presenterProvider = presenterProvider2;
    }

    public static MembersInjector<GoalsFragment> create(Provider<GoalsPresenter> presenterProvider2) {
        return new PresenterMembersInjector(presenterProvider2);
    }

    public static void injectPresenter(GoalsFragment instance, GoalsPresenter presenter) {
        instance.presenter = presenter;
    }

    @Override
    public void injectMembers(GoalsFragment instance) {
        injectPresenter(instance, presenterProvider.get());
    }
}
