/*
 * Posts play time, experience and per-difficulty assembled puzzle counts as text values.
 */
package com.rentania.mpuzzle.android.api.builder.legacy;

public class ExpParamsBuilder extends LegacyParamsBuilder {

	private static final String PLAYED_SEC_KEY = "played_seconds";
	private static final String EXP_KEY = "experience";
	private static final String DIFFICULTIES_KEY = "assembled_puzzles";
	
	public ExpParamsBuilder addPlayedSeconds(int seconds){
		addPostParam(PLAYED_SEC_KEY, String.valueOf(seconds));
		return this;
	}
	
	/**
	 * The float is converted with `String.valueOf`, so 12.5f is sent as "12.5".
	 */
	public ExpParamsBuilder addPlayedExp(float exp){
		addPostParam(EXP_KEY, String.valueOf(exp));
		return this;
	}

	/**
	 * This reads exactly the first ten entries, so an array shorter than ten throws
	 * `ArrayIndexOutOfBoundsException`. For {1,...,10} the loop builds "1,2,...,10," and the last
	 * comma is then removed.
	 */
	public ExpParamsBuilder addDifficulties(int[] difficulties){
		StringBuilder sb = new StringBuilder();
		for (int i=0; i<10; i++)
		{
			sb.append(difficulties[i]).append(",");
		}
		
		sb.deleteCharAt(sb.length() - 1);
		addPostParam(DIFFICULTIES_KEY, sb.toString());
		return this;
	}

}
