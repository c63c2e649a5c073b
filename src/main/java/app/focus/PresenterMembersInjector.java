/*
 * Dagger members injector that fills FocusDialogFragment's presenter field: create wraps a
 * FocusPresenter provider, and each injectMembers call takes one presenter from it and passes it
 * to injectPresenter, which assigns the field directly.
 */
package app.focus;

import dagger.MembersInjector;

import dagger.internal.Provider;

public final class PresenterMembersInjector implements MembersInjector<FocusDialogFragment>
{

    private final Provider<FocusPresenter> presenterProvider;
    
    private PresenterMembersInjector(final Provider<FocusPresenter> presenterProvider) {
        super();
        this.presenterProvider = presenterProvider;
    }
    
    public static MembersInjector<FocusDialogFragment> create(final Provider<FocusPresenter> provider) {
        return new PresenterMembersInjector(provider);
    }
    
    /**
     * Public and static, so a presenter already in hand can be set without going through a
     * provider.
     */
    public static void injectPresenter(final FocusDialogFragment focusDialogFragment, final FocusPresenter presenter) {
        focusDialogFragment.presenter = presenter;
    }
    
    @Override
    public void injectMembers(final FocusDialogFragment focusDialogFragment) {
        injectPresenter(focusDialogFragment, this.presenterProvider.get());
    }
}
