/*
 * Friends feed tab that loads puzzles through loadFriendsPuzzles, but only while isFbLogged is
 * true. onViewCreated and then fbStateChanged keep three things in step with the login state: the
 * adapter footer, pull-to-refresh and, on phones only, an embedded FragmentFeedFriends child. On
 * phones it also uses its own layout, shows no empty-state buttons and one row fewer than the
 * base.
 */
package com.rentania.mpuzzle.android.game.fragments.social.fragment.feed;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.rentania.mpuzzle.android.api.FeedCommandType;
import com.rentania.mpuzzle.android.api.PuzzleListCallback;
import com.rentania.mpuzzle.android.api.PuzzleRequests;
import com.rentania.mpuzzle.android.game.fragments.social.adapter.AdapterPuzzles;
import com.rentania.mpuzzle.android.game.fragments.social.adapter.AdapterPuzzlesFriends;
import com.rentania.mpuzzle.android.game.fragments.social.helpers.BasePuzzleDataController;
import com.rentania.mpuzzle.android.game.fragments.social.helpers.FeedPuzzleListType;
import com.rentania.mpuzzle.android.game.fragments.social.helpers.PuzzleDataController;
import com.rentania.mpuzzle.gp.R;
import com.rentania.utils.device.DeviceUtils;

public class FragmentFeedPuzzleFriend extends FragmentFeedPuzzles {

	private static final String FRAGMENT_NAME = "FriendsPage";
	
	/**
	 * This field shadows the inherited mAdapter and is set only in createAdapter, so
	 * fbStateChanged needs createAdapter to have run first.
	 */
	private AdapterPuzzlesFriends mAdapter;

	@Override
	public AdapterPuzzles createAdapter() {
		mAdapter = new AdapterPuzzlesFriends(getContext());
		mAdapter.setMaskMode(AdapterPuzzles.MaskMode.HIDDEN);
		// Exactly one footer is switched on: the Facebook footer when logged out, the invite
		// footer otherwise. fbStateChanged keeps the two opposite afterwards.
		if (!mActivity.isFbLogged())
			mAdapter.setShowFooterFacebook(true);
		else
			mAdapter.setShowFooterInviteFriends(true);
		return mAdapter;
	}

	@Override
	public PuzzleDataController createDataController() {
		return new BasePuzzleDataController() {

			@Override
			public void loadPuzzles(int offset, int limit,
					PuzzleListCallback callback) {
				PuzzleRequests.loadFriendsPuzzles(offset, limit, callback);
			}

			@Override
			public boolean isAvailable() {
				// When logged out this returns false without asking the base availability.
				if (!mActivity.isFbLogged())
					return false;
				return super.isAvailable();
			}

			@Override
			public FeedCommandType getCommandType() {
				return FeedCommandType.GET_FRIENDS_PUZZLES;
			}

			@Override
			public FeedPuzzleListType getListType() {
				return FeedPuzzleListType.ALL_FRIENDS_PUZZLES;
			}

		};
	}

	@Override
	protected int getLayoutId() {
		if (!DeviceUtils.isTablet())
			return R.layout.fragment_feed_puzzles_friends;
		return super.getLayoutId();
	}

	@Override
	public int getEmptyButtonsCount() {
		if (DeviceUtils.isTablet())
			return super.getEmptyButtonsCount();
		return 0;
	}

	@Override
	public int getRowsCount() {
		if (!DeviceUtils.isTablet())
			return super.getRowsCount() - 1;
		return super.getRowsCount();
	}

	@Override
	public void fbStateChanged(boolean isLogged) {
		super.fbStateChanged(isLogged);

		mAdapter.setShowFooterFacebook(!isLogged);
		mAdapter.setShowFooterInviteFriends(isLogged);

		updateFriendsVisibility();

		mSwipeRefreshLayout.setEnabled(isLogged);
	}

	@Override
	public String getFragmentName() {
		return FRAGMENT_NAME;
	}

	@Override
	public void onViewCreated(View layout, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(layout, savedInstanceState);
		updateFriendsVisibility();
		mSwipeRefreshLayout.setEnabled(mActivity.isFbLogged());
	}

	private void updateFriendsVisibility() {
		// The friends child exists only on phones, inside feed_friends_container of the phone
		// layout. The tag lookup stops it from being added twice or removed when absent.
		if (!DeviceUtils.isTablet()) {
			String fragmentName = FragmentFeedFriends.class.getName();
			Fragment fragmentFriends = getChildFragmentManager()
					.findFragmentByTag(fragmentName);
			if (mActivity.isFbLogged()) {
				if (fragmentFriends == null) {
					getChildFragmentManager()
							.beginTransaction()
							.replace(R.id.feed_friends_container,
									new FragmentFeedFriends(), fragmentName)
							.commit();
				}
			} else {
				if (fragmentFriends != null) {
					getChildFragmentManager().beginTransaction()
							.remove(fragmentFriends).commit();
				}
			}
		}
	}

}
