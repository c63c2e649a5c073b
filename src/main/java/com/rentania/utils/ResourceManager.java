/*
 * Maps a difficulty level to its blue medal drawable, one per level from BEGINNER to GRANDMASTER.
 */
package com.rentania.utils;

import androidx.annotation.DrawableRes;

import com.rentania.mpuzzle.android.game.DifficultyLevel;
import com.rentania.mpuzzle.gp.R;

public class ResourceManager {
	@DrawableRes
	public static int getMedalResource(DifficultyLevel level) {
		switch (level) {
		case BEGINNER: 
			return R.drawable.puzzle_selector_medal_blue_35;
		case ADVANCED: 
			return R.drawable.puzzle_selector_medal_blue_70;
		case PROFESSIONAL: 
			return R.drawable.puzzle_selector_medal_blue_140;
		case MASTER: 
			return R.drawable.puzzle_selector_medal_blue_280;
		case GRANDMASTER: 
			return R.drawable.puzzle_selector_medal_blue_630;
		// Any other level yields 0, which is not a valid resource id; a null level throws when
		// switched on.
		default: 
			return 0;
		}
	}
}
