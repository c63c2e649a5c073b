/*
 * Gson-mapped legacy response holding per-puzzle state entries read from the "puzzles" JSON array.
 */
package com.rentania.mpuzzle.android.api.model.legacy.user;

import com.rentania.mpuzzle.android.api.model.legacy.LegacyResponse;
import com.rentania.mpuzzle.android.statistic.PuzzleState;
import com.google.gson.annotations.SerializedName;

public class UserStatsResponse extends LegacyResponse
{
	@SerializedName("puzzles")
	private PuzzleState[] mPuzzleStats;

	/**
	 * Returns the stored array itself, so callers share it.
	 */
	public PuzzleState[] getUserStats()
	{
		return mPuzzleStats;
	}
}
