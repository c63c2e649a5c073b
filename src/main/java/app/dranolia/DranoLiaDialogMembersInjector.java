/*
 * Supplies DranoLiaDialog with its presenter. create wraps a provider, and each injectMembers call
 * takes a value from that provider and hands it to injectMPresenter.
 */
package app.dranolia;

import dagger.MembersInjector;
import dagger.internal.Provider;

/**
 * Injects DranoLiaDialog by assigning its public presenter field directly.
 */
public final class DranoLiaDialogMembersInjector implements MembersInjector<DranoLiaDialog> {
    private final Provider<DranoLiaPresenter> presenterProvider;

    private DranoLiaDialogMembersInjector(Provider<DranoLiaPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<DranoLiaDialog> create(Provider<DranoLiaPresenter> presenterProvider) {
        return new DranoLiaDialogMembersInjector(presenterProvider);
    }

    @Override // dagger.MembersInjector
    public void injectMembers(DranoLiaDialog instance) {
        // Injection has to be done before onViewCreated, which calls attachView on this field.
        injectMPresenter(instance, this.presenterProvider.get());
    }

    /**
     * Static, so a presenter can be assigned without any provider or injector instance.
     */
    public static void injectMPresenter(DranoLiaDialog instance, DranoLiaPresenter presenter) {
        instance.presenter = presenter;
    }
}
