/*
 * Feed tab for the month's best puzzles. Its anonymous data controller fetches pages through
 * PuzzleRequests.loadBestMonth with the requested offset and limit, and labels them
 * GET_WORLD_MONTH_PUZZLES / WORLD_BEST_MONTH_PUZZLES; the adapter and click handling are inherited
 * from FragmentFeedPuzzleBest.
 */
package com.rentania.mpuzzle.android.game.fragments.social.fragment.feed;

import com.rentania.mpuzzle.android.api.FeedCommandType;
import com.rentania.mpuzzle.android.api.PuzzleListCallback;
import com.rentania.mpuzzle.android.api.PuzzleRequests;
import com.rentania.mpuzzle.android.game.fragments.social.helpers.BasePuzzleDataController;
import com.rentania.mpuzzle.android.game.fragments.social.helpers.FeedPuzzleListType;
import com.rentania.mpuzzle.android.game.fragments.social.helpers.PuzzleDataController;

public class FragmentFeedPuzzleBestMonth extends FragmentFeedPuzzleBest
{	
	@Override
	public PuzzleDataController createDataController()
	{
    	return new BasePuzzleDataController()
    	{    		
			@Override
			public void loadPuzzles(int offset, int limit, PuzzleListCallback callback)
			{
				// The offset and limit pass straight through, so paging is decided entirely by the
				// controller's caller.
				PuzzleRequests.loadBestMonth(offset, limit, callback);
			}
			
			@Override
			public FeedCommandType getCommandType()
			{
				return FeedCommandType.GET_WORLD_MONTH_PUZZLES;
			}
			
			@Override
			public FeedPuzzleListType getListType()
			{
				return FeedPuzzleListType.WORLD_BEST_MONTH_PUZZLES;
			}
    	};
	}
}
