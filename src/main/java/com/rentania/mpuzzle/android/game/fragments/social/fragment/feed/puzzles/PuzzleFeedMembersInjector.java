/*
 * Dagger members injector that sets the presenter field of FragmentFeedPuzzles. create stores a
 * FeedPuzzlesPresenter provider, and injectMembers fetches a value from it on each call and
 * assigns it through the static injectPresenter, which can also set a presenter by hand.
 */
package com.rentania.mpuzzle.android.game.fragments.social.fragment.feed.puzzles;

import dagger.MembersInjector;

import dagger.internal.Provider;

public final class PuzzleFeedMembersInjector implements MembersInjector<FragmentFeedPuzzles> {

    private final Provider<FeedPuzzlesPresenter> presenterProvider;

    private PuzzleFeedMembersInjector(Provider<FeedPuzzlesPresenter> provider) {
        this.presenterProvider = provider;
    }

    public static MembersInjector<FragmentFeedPuzzles> create(Provider<FeedPuzzlesPresenter> presenterProvider) {
        return new PuzzleFeedMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(FragmentFeedPuzzles instance) {
        injectPresenter(instance, presenterProvider.get());
    }

    public static void injectPresenter(FragmentFeedPuzzles instance,
                                       FeedPuzzlesPresenter presenter) {
        instance.presenter = presenter;
    }
}
