/*
 * One level-table row read from JSON: a level number and the points needed to reach it.
 */
package com.rentania.mpuzzle.android.user.level;

import com.google.gson.annotations.SerializedName;

public class Level{

	@SerializedName("level")
	private int mLevel;
	@SerializedName("points")
	private float mExp;
	
	public int getLevel() {
		return mLevel;
	}
	
	public float getExp() {
		return mExp;
	}
}
