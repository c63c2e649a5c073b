package com.rentania.mpuzzle.android.game.fragments.social.fragment.feeddetail;

import sk.b_2;

import tk.e_2;

public final class FeedDetailMembersInjector implements b_2<DetailFeedFragment> {

    private final e_2<DetailFeedPresenter> presenterProvider;

    private FeedDetailMembersInjector(e_2<DetailFeedPresenter> provider) {
        this.presenterProvider = provider;
    }

    public static b_2<DetailFeedFragment> create(e_2<DetailFeedPresenter> presenterProvider) {
        return new FeedDetailMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(DetailFeedFragment instance) {
        // The provider is queried once per injected fragment, on each call.
        injectPresenter(instance, presenterProvider.get());
    }

    /**
     * Writes the field directly, so the presenter field must stay visible to this package.
     */
    public static void injectPresenter(DetailFeedFragment instance,
                                       DetailFeedPresenter presenter) {
        instance.presenter = presenter;
    }
}
