/*
 * Declares what the random box view must do for its caller. It shows the card scenes built from
 * Reward lists, shows or hides the magic card and the timer data, and runs pulse, coin and hide
 * animations. It also toggles back-press handling, shows an ad loader and closes the window.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.randombox;

import com.rentania.mpuzzle.android.game.fragments.dialog.reward.Reward;

import java.util.List;

import ads.AdRequestInfo;

public interface RandomBoxView2
{
	void showPopupAdLoader(AdRequestInfo inf);

	void showStackScene(List<Reward> rewards);
	void showGridScene(List<Reward> rewards);
	void showTimerScene();
	/**
	 * movePanelUp and skipStackScene are flags passed to the view; the implementation decides what
	 * each one changes.
	 */
	void showFanScene(List<Reward> rewards, boolean movePanelUp);
	void showSceneStart(List<Reward> rewards, boolean skipStackScene);
	void showSceneOneSelected(List<Reward> rewards, Reward selected);
	void showSceneGridWaitChoose(List<Reward> rewards, boolean cardGroupScaled);
	
	void showMagicCardScene(int coinsAmount);
	void hideMagicCard();
	
	void hideCardsAnimation();
	
	void hideFrontContent();

	void startMagicCardPulseAnimation();
	
	void startCoinsAnimation(boolean isUsdCurrency);

	void startCenterCardPulseAnimation();

	void closeWindow();
	
	void setBackPressEnabled(boolean enabled);
	
	void setTimerSceneData(int timerValue, int coinsValue, boolean isUsdReward);
}
