/*
 * Dagger members injector for CommentsDialogFragment. create stores a FeedCommentsDialogPresenter
 * provider, and each injectMembers call takes a value from it and writes it into the fragment's
 * presenter field through the static injectPresenter.
 */
package com.rentania.mpuzzle.android.game.fragments.social.fragment;

import dagger.MembersInjector;

import dagger.internal.Provider;

public final class SocialFeedMembersInjector implements MembersInjector<CommentsDialogFragment> {
	
	private final Provider<FeedCommentsDialogPresenter> presenterProvider;
	
	private SocialFeedMembersInjector(Provider<FeedCommentsDialogPresenter> presenterProvider)
	{
        this.presenterProvider = presenterProvider;
	}
	
	public static MembersInjector<CommentsDialogFragment> create(Provider<FeedCommentsDialogPresenter> presenterProvider)
	{
		return new SocialFeedMembersInjector(presenterProvider);
	}

	@Override
	public void injectMembers(CommentsDialogFragment instance) {
		// The provider is asked at injection time, not at construction, so its scoping decides
		// whether fragments share a presenter.
		injectPresenter(instance, presenterProvider.get());
	}
	
	public static void injectPresenter(CommentsDialogFragment instance,
			FeedCommentsDialogPresenter presenter)
	{
		instance.presenter = presenter;
	}
}
