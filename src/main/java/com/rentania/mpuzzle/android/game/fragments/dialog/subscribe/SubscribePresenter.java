/*
 * Presenter contract for the subscribe dialog, with one handler per button press.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.subscribe;

import com.rentania.mpuzzle.android.game.fragments.BasePresenter;

public interface SubscribePresenter extends BasePresenter<SubscribeView>
{
	void pressGetIt();
	void pressFree();
	void pressMonthly();
	void pressAnnually();
}
