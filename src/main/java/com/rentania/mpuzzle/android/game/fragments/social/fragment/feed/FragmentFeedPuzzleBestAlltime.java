/*
 * Feed tab for the all-time best puzzles. Its anonymous data controller fetches pages through
 * PuzzleRequests.loadBestAlltime using the offset and limit it is given, and tags the list as
 * GET_WORLD_BEST_PUZZLES / WORLD_BEST_PUZZLES; the adapter and clicks come from
 * FragmentFeedPuzzleBest.
 */
package com.rentania.mpuzzle.android.game.fragments.social.fragment.feed;

import com.rentania.mpuzzle.android.api.FeedCommandType;
import com.rentania.mpuzzle.android.api.PuzzleListCallback;
import com.rentania.mpuzzle.android.api.PuzzleRequests;
import com.rentania.mpuzzle.android.game.fragments.social.helpers.BasePuzzleDataController;
import com.rentania.mpuzzle.android.game.fragments.social.helpers.FeedPuzzleListType;
import com.rentania.mpuzzle.android.game.fragments.social.helpers.PuzzleDataController;

public class FragmentFeedPuzzleBestAlltime extends FragmentFeedPuzzleBest
{
	@Override
	public PuzzleDataController createDataController()
	{
		return new BasePuzzleDataController()
		{
			@Override
			public void loadPuzzles(int offset, int limit, PuzzleListCallback callback)
			{
				// The caller's callback is handed on unchanged, so the loaded page goes back to
				// whoever asked for it.
				PuzzleRequests.loadBestAlltime(offset, limit, callback);
			}

			@Override
			public FeedCommandType getCommandType()
			{
				return FeedCommandType.GET_WORLD_BEST_PUZZLES;
			}

			@Override
			public FeedPuzzleListType getListType()
			{
				return FeedPuzzleListType.WORLD_BEST_PUZZLES;
			}
		};
	}
}
