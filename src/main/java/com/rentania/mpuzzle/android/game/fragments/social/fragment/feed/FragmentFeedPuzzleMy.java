/*
 * Tab for the user's own puzzles, loaded through loadMyPuzzles only while isFbLogged is true, with
 * avatars hidden and deletion enabled. Deleting hands DeferredRunner two actions: one removes the
 * rows locally and sends every id in one deletePuzzles request, the other unselects all puzzles.
 * The add button opens the image picker with the parent as target and REQUEST_IMAGE_PICKER, and an
 * OK result for that code sets mNeedForceUpdate.
 */
package com.rentania.mpuzzle.android.game.fragments.social.fragment.feed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.rentania.mpuzzle.android.activities.navigation.NavigationParams;
import com.rentania.mpuzzle.android.api.FeedCommandType;
import com.rentania.mpuzzle.android.api.PuzzleListCallback;
import com.rentania.mpuzzle.android.api.PuzzleRequests;
import com.rentania.mpuzzle.android.api.events.PuzzleListEvent;
import com.rentania.mpuzzle.android.game.fragments.social.adapter.AdapterPuzzles;
import com.rentania.mpuzzle.android.game.fragments.social.adapter.AdapterPuzzlesMy;
import com.rentania.mpuzzle.android.game.fragments.social.fragment.FragmentFeedImagePicker;
import com.rentania.mpuzzle.android.game.fragments.social.helpers.BasePuzzleDataController;
import com.rentania.mpuzzle.android.game.fragments.social.helpers.FeedPuzzleListType;
import com.rentania.mpuzzle.android.game.fragments.social.helpers.PuzzleDataController;
import com.rentania.mpuzzle.android.social.SocialEvent;
import com.rentania.mpuzzle.android.social.objects.SoPuzzle;
import com.rentania.utils.runner.DeferredRunner;

import java.util.ArrayList;
import java.util.List;

public class FragmentFeedPuzzleMy extends FragmentFeedPuzzles
{
    /**
     * onClickBtnAdd and onActivityResult share this request code, and only RESULT_OK with this
     * code forces an update.
     */
    public static final int REQUEST_IMAGE_PICKER = 1111;

    @Override
	public AdapterPuzzles createAdapter()
	{
		AdapterPuzzles adapter = new AdapterPuzzlesMy(getContext());
		adapter.setShowAvatar(false);
		return adapter;
	}
	
    @Override
	public PuzzleDataController createDataController()
	{
    	return new BasePuzzleDataController()
    	{
    		@Override
			public void loadPuzzles(int offset, int limit, PuzzleListCallback callback)
			{
				PuzzleRequests.loadMyPuzzles(offset, limit, callback);
			}
    		
    		@Override
    		public boolean isAvailable()
    		{
    			if (!mActivity.isFbLogged())
    				return false;
    			return super.isAvailable();
    		}
    		
    		@Override
    		public FeedCommandType getCommandType()
    		{
    			return FeedCommandType.GET_MY_ALL_PUZZLES;
    		}
    		
    		@Override
    		public FeedPuzzleListType getListType()
    		{
    			return FeedPuzzleListType.MY_PUZZLES;
    		}
    	};
	}

	@Override
	protected boolean isDeleteEnabled()
	{
		return true;
	}
	
	@Override
	protected void deletePuzzles(List<SoPuzzle> selectedPuzzles)
	{
	    new DeferredRunner(mNavigation).execute(
        () -> {
               // Rows leave the adapter first and then the controller's list by object equality.
               // The ids are collected so that a single deletePuzzles call covers every selected
               // puzzle.
               mAdapter.deleteSelectedPuzzles();
               ArrayList<String> ids = new ArrayList<String>();
               for (SoPuzzle puzzle : selectedPuzzles)
               {
                   ids.add(puzzle.getId());
                   mDataController.getPuzzles().remove(puzzle);
               }
               PuzzleRequests.deletePuzzles(ids);
           }, () -> mAdapter.unselectAllPuzzles());
	}
	
	@Override
	public void onClickBtnAdd()
	{
		if (mActivity.isFbLogged())
        {
            // The bundle flag is false, unlike the true passed by FragmentFeedPuzzleBest.
            Bundle bundle = FragmentFeedImagePicker.createBundle(false);
			NavigationParams.Builder navigationBuilder = new NavigationParams.Builder();
            navigationBuilder.setTargetClass(FragmentFeedImagePicker.class);
            navigationBuilder.setAddToBackStack(true);
            navigationBuilder.setArguments(bundle);
            navigationBuilder.setTargetFragment(getParentFragment());
            navigationBuilder.setRequestCode(REQUEST_IMAGE_PICKER);
            mNavigation.navigate(navigationBuilder.build());
        }
		else
            mNavigation.navigateToLogin();
	}
	
	@Override
	public void fbStateChanged(boolean isLogged)
	{
		super.fbStateChanged(isLogged);
		// Pull-to-refresh follows login, matching isAvailable, which refuses to load while logged
		// out.
		mSwipeRefreshLayout.setEnabled(isLogged);
	}

	@Override
	public void onViewCreated(View layout, @Nullable Bundle savedInstanceState)
	{
		super.onViewCreated(layout, savedInstanceState);
		mSwipeRefreshLayout.setEnabled(mActivity.isFbLogged());
	}
	
	@com.squareup.otto.Subscribe
	public void handleSoEvent(PuzzleListEvent event)
	{
		for (SocialEvent e : event.getEvents())
		{
			switch (e.getType())
			{
				case UNSHARE:
					break;
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);

		// A cancelled pick or any other request code leaves mNeedForceUpdate unchanged.
		if(resultCode == Activity.RESULT_OK && requestCode == REQUEST_IMAGE_PICKER)
			mNeedForceUpdate = true;
	}
}
