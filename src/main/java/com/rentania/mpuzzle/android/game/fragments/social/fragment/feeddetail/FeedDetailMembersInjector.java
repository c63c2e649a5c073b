/*
 * Dagger members injector for DetailFeedFragment. The stored DetailFeedPresenter provider is
 * queried once per injectMembers call, and the result goes into the fragment's presenter field
 * through the static injectPresenter.
 */
package com.rentania.mpuzzle.android.game.fragments.social.fragment.feeddetail;

import dagger.MembersInjector;

import dagger.internal.Provider;

public final class FeedDetailMembersInjector implements MembersInjector<DetailFeedFragment> {

    private final Provider<DetailFeedPresenter> presenterProvider;

    private FeedDetailMembersInjector(Provider<DetailFeedPresenter> provider) {
        this.presenterProvider = provider;
    }

    public static MembersInjector<DetailFeedFragment> create(Provider<DetailFeedPresenter> presenterProvider) {
        return new FeedDetailMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(DetailFeedFragment instance) {
        injectPresenter(instance, presenterProvider.get());
    }

    public static void injectPresenter(DetailFeedFragment instance,
                                       DetailFeedPresenter presenter) {
        // Plain field assignment with no null check, so a null presenter is stored as given.
        instance.presenter = presenter;
    }
}
