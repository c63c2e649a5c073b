/*
 * Legacy response that holds the puzzles array as PuzzleState entries; the getter returns the
 * stored array itself.
 */
package com.rentania.mpuzzle.android.api.model.legacy;

import com.rentania.mpuzzle.android.statistic.PuzzleState;
import com.google.gson.annotations.SerializedName;

public class UserStatsResponse extends LegacyResponse {
	@SerializedName("puzzles")
	private PuzzleState[] mPuzzleStats;
	
	public PuzzleState[] getUserStats(){
		return mPuzzleStats;
	}
}
