/*
 * Dagger members injector that puts a PackageSelectorView into PackageSelectorFragment.presenter.
 * create wraps the provider, injectMembers takes one instance from it per call, and the static
 * injectPresenter does the field write.
 */
package app.events.tabs;

import com.rentania.mpuzzle.android.game.fragments.packageselector.PackageSelectorView;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class PackageSelectorMembersInjector implements MembersInjector<PackageSelectorFragment> {
    private final Provider<PackageSelectorView> presenterProvider;

    private PackageSelectorMembersInjector(Provider<PackageSelectorView> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<PackageSelectorFragment> create(Provider<PackageSelectorView> presenterProvider) {
        return new PackageSelectorMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(PackageSelectorFragment instance) {
        injectPresenter(instance, presenterProvider.get());
    }

    public static void injectPresenter(PackageSelectorFragment instance, PackageSelectorView presenter) {
        // This is a plain field write, so presenter must not be private and must be visible from
        // this package.
        instance.presenter = presenter;
    }
}
