package seldeto;

import dagger.internal.Provider;
import dagger.MembersInjector;

/**
 * Sets the presenter field of a SeldeToDialog, taking one value from the provider on each
 * injectMembers call.
 */
public final class PresenterMembersInjector implements MembersInjector<SeldeToDialog> {
    private final Provider<SeldeToPresenter> presenterProvider;

    private PresenterMembersInjector(Provider<SeldeToPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<SeldeToDialog> create(Provider<SeldeToPresenter> presenterProvider) {
        return new PresenterMembersInjector(presenterProvider);
    }

    @Override // dagger.MembersInjector
    public void injectMembers(SeldeToDialog instance) {
        injectPresenter(instance, presenterProvider.get());
    }

    /**
     * Static so a caller can assign a presenter directly, without going through a provider.
     */
    public static void injectPresenter(SeldeToDialog instance, SeldeToPresenter presenter) {
        instance.presenter = presenter;
    }
}
