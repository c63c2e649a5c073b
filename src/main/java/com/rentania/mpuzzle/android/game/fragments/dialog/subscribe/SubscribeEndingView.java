/*
 * View actions for the subscribe-ending dialog; the presenter shown only calls dismiss.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.subscribe;

public interface SubscribeEndingView 
{
	void dismiss();
	void continueSubscribe();
	void buyProduct();
}
