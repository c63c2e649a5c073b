/*
 * Single-method contract that returns a row count as an int.
 */
package com.rentania.mpuzzle.android.game.fragments.social.helpers;

public interface ISpanCountProvider
{
	int getRowsCount();
}
