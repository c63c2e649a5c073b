/*
 * Gson wrapper that unpacks a single puzzle object from the JSON key "puzzle".
 */
package com.rentania.mpuzzle.android.social.objects;

import com.google.gson.annotations.SerializedName;

public class SoGetPuzzleArgs {
	@SerializedName("puzzle")
	public SoPuzzle mPuzzle;
}
