package com.rentania.mpuzzle.android.game.fragments.showcase;

import sk.b_2;

import tk.e_2;

public final class ShowcasePresenterInjector implements b_2<ShowcaseFragment> {
    private final e_2<ShowcaseView> presenterProvider;


    private ShowcasePresenterInjector(e_2<ShowcaseView> provider) {
        this.presenterProvider = provider;
    }

    public static b_2<ShowcaseFragment> create(e_2<ShowcaseView> provider) {
        return new ShowcasePresenterInjector(provider);
    }

    @Override
    public void injectMembers(ShowcaseFragment showcaseFragment) {
        // Each injection asks the provider again, so every fragment instance gets whatever the
        // provider returns at that moment.
        injectPresenter(showcaseFragment, this.presenterProvider.get());
    }

    /**
     * Assigns the field directly, so the presenter field must stay visible to this package.
     */
    public static void injectPresenter(ShowcaseFragment showcaseFragment, ShowcaseView presenter) {
        showcaseFragment.presenter = presenter;
    }
}
