/*
 * Sets VelnoNixDialog's presenter for Dagger: each injectMembers call takes one presenter from the
 * provider and hands it to injectPresenter, which assigns the field. A repeat call replaces the
 * field with whatever the provider returns next; injectPresenter can also be called alone with any
 * presenter.
 */
package velnonix;

import dagger.MembersInjector;

import dagger.internal.Provider;

/**
 * Writes the presenter field directly, so VelnoNixDialog.presenter must stay reachable from this
 * package.
 */
public final class VelnoNixDialogMembersInjector implements MembersInjector<VelnoNixDialog> {
    private final Provider<VelnoNixPresenter> provider;

    private VelnoNixDialogMembersInjector(Provider<VelnoNixPresenter> provider) {
        this.provider = provider;
    }

    public static MembersInjector<VelnoNixDialog> create(Provider<VelnoNixPresenter> presenter) {
        return new VelnoNixDialogMembersInjector(presenter);
    }

    public static void injectPresenter(VelnoNixDialog instance, VelnoNixPresenter presenter) {
        instance.presenter = presenter;
    }

    @Override
    public void injectMembers(VelnoNixDialog instance) {
        injectPresenter(instance, provider.get());
    }
}
