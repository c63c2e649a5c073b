/*
 * Dagger members injector that sets the presenter field of a SimpleRewardDialogFragment to a value
 * taken from its provider whenever injectMembers runs.
 */
package app.injection4;

import dagger.MembersInjector;

import dagger.internal.Provider;

public final class PresenterMembersInjector implements MembersInjector<SimpleRewardDialogFragment> {
    private final Provider<SimpleRewardPresenter> presenterProvider;

    private PresenterMembersInjector(Provider<SimpleRewardPresenter> provider) {
        this.presenterProvider = provider;
    }

    public static MembersInjector<SimpleRewardDialogFragment> create(Provider<SimpleRewardPresenter> provider) {
        return new PresenterMembersInjector(provider);
    }

    /**
     * Static so generated components can set the field directly; it writes the field in place, so
     * that field must stay visible to this package.
     */
    public static void injectPresenter(SimpleRewardDialogFragment simpleRewardDialogFragment, SimpleRewardPresenter presenter) {
        simpleRewardDialogFragment.presenter = presenter;
    }

    @Override
    public void injectMembers(SimpleRewardDialogFragment simpleRewardDialogFragment) {
        // Asks the provider on every injection; whether that yields a new presenter depends on the
        // provider.
        injectPresenter(simpleRewardDialogFragment, this.presenterProvider.get());
    }
}
