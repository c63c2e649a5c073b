/*
 * Keys for each separately cached feed puzzle list stored in SoDataHolder.
 */
package com.rentania.mpuzzle.android.game.fragments.social.helpers;

public enum CacheType
{
	LAST_USER_PUZZLES, MY_PUZZLES, ALL_FRIENDS_PUZZLES, 
	WORLD_NEWEST_PUZZLES, WORLD_BEST_WEEK_PUZZLES, WORLD_BEST_MONTH_PUZZLES, WORLD_BEST_PUZZLES, BEST_WEEK,
	UNKNOWN
}
