/*
 * Builds statistics requests. Get parameters select the product and all difficulties, and the post
 * parameters carry the puzzle states joined into one string.
 */
package com.rentania.mpuzzle.android.api.builder.legacy;

import com.rentania.mpuzzle.android.statistic.ServerPuzzleState;

import java.util.ArrayList;

public class StatsParamsBuilder extends LegacyParamsBuilder {
	private static final String PUZZLES_KEY = "puzzles";
	private static final String ALL_DIFF_KEY = "all_difficulties";

	public static final String PRODUCT_CODE_KEY = "product_code";
	
	public StatsParamsBuilder(){
		super();
	}
	
	/**
	 * This is a flag whose value is always "1".
	 */
	public StatsParamsBuilder addAllDifficulty(){
		addGetParam(ALL_DIFF_KEY, "1");
		return this;
	}
	
	public StatsParamsBuilder setProductCode(String code){
		addGetParam(PRODUCT_CODE_KEY, code);
		return this;
	}
	
	/**
	 * A null or empty list adds nothing. Otherwise each state's `toServerString` is joined with
	 * commas, so three states give "s1,s2,s3" without a trailing comma.
	 */
	public StatsParamsBuilder addPuzzles(ArrayList<ServerPuzzleState> puzzles)
	{
		if (puzzles == null || puzzles.size() <= 0)
			return this;
		
		String puzzlesStr = puzzles.get(0).toServerString();
		for (int i = 1; i < puzzles.size(); i++)
			puzzlesStr += "," + puzzles.get(i).toServerString();

		addPostParam(PUZZLES_KEY, puzzlesStr);
		return this;
	}
	
	/**
	 * A small value holder for a puzzle's name, picture and difficulty.
	 */
	public static class Puzzle{
		public Puzzle(String name, String cat, int difficulty){
			mPuzzleName = name;
			mPuzzlePicture = cat;
			mDifficulty = difficulty;
		}
		
		String mPuzzleName;
		String mPuzzlePicture;
		int mDifficulty;
		
		/**
		 * The fields are joined with underscores and a fixed 0 in third place, so ("p","c",3)
		 * gives "p_c_0_3".
		 */
		@Override
		public String toString(){
			return mPuzzleName + "_" + mPuzzlePicture + "_0_" + mDifficulty;
		}
	}
	
}
