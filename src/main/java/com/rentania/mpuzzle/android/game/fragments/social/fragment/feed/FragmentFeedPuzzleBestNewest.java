/*
 * Feed tab for the newest world puzzles. It keeps the inherited AdapterPuzzlesBest but is the only
 * best tab shown here that turns on date headers. Its controller loads pages through
 * loadBestNewest under GET_WORLD_PUZZLES and WORLD_NEWEST_PUZZLES.
 */
package com.rentania.mpuzzle.android.game.fragments.social.fragment.feed;

import com.rentania.mpuzzle.android.api.FeedCommandType;
import com.rentania.mpuzzle.android.api.PuzzleListCallback;
import com.rentania.mpuzzle.android.api.PuzzleRequests;
import com.rentania.mpuzzle.android.game.fragments.social.adapter.AdapterPuzzles;
import com.rentania.mpuzzle.android.game.fragments.social.adapter.AdapterPuzzlesBest;
import com.rentania.mpuzzle.android.game.fragments.social.helpers.BasePuzzleDataController;
import com.rentania.mpuzzle.android.game.fragments.social.helpers.FeedPuzzleListType;
import com.rentania.mpuzzle.android.game.fragments.social.helpers.PuzzleDataController;

public class FragmentFeedPuzzleBestNewest extends FragmentFeedPuzzleBest
{
	@Override
	public AdapterPuzzles createAdapter()
	{
		// The cast holds because FragmentFeedPuzzleBest.createAdapter returns an
		// AdapterPuzzlesBest. If that base method ever returns another adapter type, this line
		// throws ClassCastException.
		AdapterPuzzlesBest adapter = (AdapterPuzzlesBest)super.createAdapter();
		// Date headers are enabled on the adapter before it is handed back, so they are already
		// set when the base class first uses it.
		adapter.setNeedDateHeaders(true);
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
				PuzzleRequests.loadBestNewest(offset, limit, callback);
			}
			
			@Override
			public FeedCommandType getCommandType()
			{
				return FeedCommandType.GET_WORLD_PUZZLES;
			}
			
			@Override
			public FeedPuzzleListType getListType()
			{
				return FeedPuzzleListType.WORLD_NEWEST_PUZZLES;
			}
		};
	}
}
