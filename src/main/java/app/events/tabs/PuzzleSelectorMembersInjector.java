/*
 * Dagger members injector for PuzzleSelectorFragment: create stores the presenter provider, and
 * each injectMembers call takes a PackageSelectorView from it and passes it to the static setter.
 */
package app.events.tabs;

import com.rentania.mpuzzle.android.game.fragments.packageselector.presenter.PackageSelectorView;
import com.rentania.mpuzzle.android.game.fragments.packageselector.view.PuzzleSelectorFragment;

import dagger.MembersInjector;
import dagger.internal.Provider;

/**
 * Fills PuzzleSelectorFragment.mPresenter directly, so that field must stay reachable from this
 * package.
 */
public final class PuzzleSelectorMembersInjector implements MembersInjector<PuzzleSelectorFragment> {
    private final Provider<PackageSelectorView> presenterProvider;

    /**
     * Private, so instances come only through create.
     */
    private PuzzleSelectorMembersInjector(Provider<PackageSelectorView> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<PuzzleSelectorFragment> create(Provider<PackageSelectorView> presenterProvider) {
        return new PuzzleSelectorMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(PuzzleSelectorFragment instance) {
        // get is called once per injection; whether repeated calls share one presenter depends on
        // how the provider is bound.
        injectMPresenter(instance, presenterProvider.get());
    }

    /**
     * Usable without a provider; the field written is mPresenter.
     */
    public static void injectMPresenter(PuzzleSelectorFragment instance, PackageSelectorView presenter) {
        instance.mPresenter = presenter;
    }
}
