/*
 * Dagger members injector that fills the presenter field of a ShowcaseFragment from a ShowcaseView
 * provider. create wraps the provider. Each injectMembers call pulls one instance and passes it to
 * the static injectPresenter, which other generated code can also call directly.
 */
package com.rentania.mpuzzle.android.game.fragments.showcase;

import dagger.MembersInjector;

import dagger.internal.Provider;

public final class ShowcasePresenterInjector implements MembersInjector<ShowcaseFragment> {
    private final Provider<ShowcaseView> presenterProvider;


    private ShowcasePresenterInjector(Provider<ShowcaseView> provider) {
        this.presenterProvider = provider;
    }

    public static MembersInjector<ShowcaseFragment> create(Provider<ShowcaseView> provider) {
        return new ShowcasePresenterInjector(provider);
    }

    @Override
    public void injectMembers(ShowcaseFragment showcaseFragment) {
        injectPresenter(showcaseFragment, this.presenterProvider.get());
    }

    public static void injectPresenter(ShowcaseFragment showcaseFragment, ShowcaseView presenter) {
        showcaseFragment.presenter = presenter;
    }
}
