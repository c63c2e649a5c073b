/*
 * View updates for the subscribe dialog: switching to the second screen and showing price strings
 * for each plan.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.subscribe;

public interface SubscribeView
{
	void showSecondScreen();
	void updateWeekCost(String cost);
	void updateMonthCost(String cost);
	void updateAnnualCost(String cost);
}
