package com.rentania.mpuzzle.android.game.fragments.social.fragment.feed.puzzles;

import sk.b_2;

import tk.e_2;

public final class PuzzleFeedMembersInjector implements b_2<FragmentFeedPuzzles> {

    private final e_2<FeedPuzzlesPresenter> presenterProvider;

    private PuzzleFeedMembersInjector(e_2<FeedPuzzlesPresenter> provider) {
        this.presenterProvider = provider;
    }

    public static b_2<FragmentFeedPuzzles> create(e_2<FeedPuzzlesPresenter> presenterProvider) {
        return new PuzzleFeedMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(FragmentFeedPuzzles instance) {
        // The provider is queried once per injected fragment, on each call.
        injectPresenter(instance, presenterProvider.get());
    }

    /**
     * Writes the field directly, so the presenter field must stay visible to this package.
     */
    public static void injectPresenter(FragmentFeedPuzzles instance,
                                       FeedPuzzlesPresenter presenter) {
        instance.presenter = presenter;
    }
}
