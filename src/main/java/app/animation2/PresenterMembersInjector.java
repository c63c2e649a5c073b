/*
 * Dagger members injector that gives a MoneyboxPopup its presenter. create wraps a provider, and
 * each injectMembers call takes a value from that provider and passes it to injectPresenter, which
 * assigns the popup's presenter field.
 */
package app.animation2;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class PresenterMembersInjector implements MembersInjector<MoneyboxPopup> {
    private final Provider<MoneyboxPresenter> presenterProvider;

    /**
     * Private, so instances come only from create.
     */
    private PresenterMembersInjector(Provider<MoneyboxPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<MoneyboxPopup> create(Provider<MoneyboxPresenter> presenterProvider) {
        return new PresenterMembersInjector(presenterProvider);
    }

    @Override // dagger.MembersInjector
    public void injectMembers(MoneyboxPopup instance) {
        // The provider is queried at each injection, not when the injector is built.
        injectPresenter(instance, this.presenterProvider.get());
    }

    public static void injectPresenter(MoneyboxPopup instance, MoneyboxPresenter presenter) {
        instance.presenter = presenter;
    }
}
