package com.rentania.mpuzzle.android.game.fragments.social.fragment;

import sk.b_2;

import tk.e_2;

public final class SocialFeedMembersInjector implements b_2<CommentsDialogFragment> {
	
	private final e_2<FeedCommentsDialogPresenter> presenterProvider;
	
	private SocialFeedMembersInjector(e_2<FeedCommentsDialogPresenter> presenterProvider)
	{
        this.presenterProvider = presenterProvider;
	}
	
	public static b_2<CommentsDialogFragment> create(e_2<FeedCommentsDialogPresenter> presenterProvider)
	{
		return new SocialFeedMembersInjector(presenterProvider);
	}

	@Override
	public void injectMembers(CommentsDialogFragment instance) {
		// The provider is asked again for every injected dialog instance.
		injectPresenter(instance, presenterProvider.get());
	}
	
	/**
	 * Writes the field directly, so the presenter field must stay visible to this package.
	 */
	public static void injectPresenter(CommentsDialogFragment instance,
			FeedCommentsDialogPresenter presenter)
	{
		instance.presenter = presenter;
	}
}
