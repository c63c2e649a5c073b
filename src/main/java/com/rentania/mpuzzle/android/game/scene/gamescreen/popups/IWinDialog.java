/*
 * Callbacks a win dialog uses to reach its host: animation end, top bar show and hide, key
 * blocking, coin and level data, and glow animations.
 */
package com.rentania.mpuzzle.android.game.scene.gamescreen.popups;

import android.graphics.Rect;

public interface IWinDialog {

	void onWinAnimationFinished();

	float getRightPanelWidth();

	void onShowTopbar();

	void onHideTopbar();

	void blockKeyEvent(boolean toBlock);

	int getCoinsCount();

	Rect getCoinViewRect();

	Rect getLevelViewRect();

	void startCoinGlowAnimation(int newCoinCount);

	void startLevelGlowAnimation();

}
