/*
 * Base for the "best" puzzle feed tabs, supplying an AdapterPuzzlesBest adapter, the add button
 * and the avatar click, so each concrete tab only has to provide its data controller. The add
 * button needs isFbLogged to be true and otherwise navigates to login.
 */
package com.rentania.mpuzzle.android.game.fragments.social.fragment.feed;

import android.os.Bundle;

import com.rentania.mpuzzle.android.activities.navigation.NavigationParams;
import com.rentania.mpuzzle.android.game.fragments.social.adapter.AdapterPuzzles;
import com.rentania.mpuzzle.android.game.fragments.social.adapter.AdapterPuzzlesBest;
import com.rentania.mpuzzle.android.game.fragments.social.fragment.FragmentFeedImagePicker;
import com.rentania.mpuzzle.android.social.objects.SoPuzzle;

public abstract class FragmentFeedPuzzleBest extends FragmentFeedPuzzles
{
	@Override
	public AdapterPuzzles createAdapter()
	{
		return new AdapterPuzzlesBest(getContext());
	}
	
	@Override
	public void onClickBtnAdd()
	{
		if (mActivity.isFbLogged())
		{
		    // The picker bundle is built with true, where FragmentFeedPuzzleMy passes false. This
		    // navigation sets no target fragment or request code, so this tab asks for no result
		    // back.
		    Bundle bundle = FragmentFeedImagePicker.createBundle(true);
			NavigationParams.Builder navigationBuilder = new NavigationParams.Builder();
            navigationBuilder.setTargetClass(FragmentFeedImagePicker.class);
            navigationBuilder.setAddToBackStack(true);
            navigationBuilder.setArguments(bundle);
            mNavigation.navigate(navigationBuilder.build());
		}
		else
            mNavigation.navigateToLogin();
	}
	
	@Override
	public void onClickUserAvatar(SoPuzzle puzzle)
	{
		// The user id is passed twice, once read from the puzzle and once from its embedded user
		// object.
		Bundle bundle = FragmentUserPuzzles.createBundle(puzzle.getUserId(), puzzle.getUser().getId(), false);
		mNavigation.openUserPuzzles(bundle);
	}
}
