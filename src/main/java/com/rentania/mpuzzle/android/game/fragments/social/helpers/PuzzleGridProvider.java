/*
 * Declares one query, a row count, for implementers to supply.
 */
package com.rentania.mpuzzle.android.game.fragments.social.helpers;

public interface PuzzleGridProvider {
	int getRowsCount();
}
