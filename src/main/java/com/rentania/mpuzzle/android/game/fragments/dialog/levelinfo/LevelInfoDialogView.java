/*
 * Declares the calls the level info presenter makes on its dialog: loading progress steps, the
 * animation stages, the level-up card and closing.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.levelInfo;

import com.rentania.mpuzzle.android.user.level.LevelProgress;

import java.util.List;

public interface LevelInfoDialogView {
	void initLevelInfoData(List<LevelProgress> levelProgressSteps, boolean isMaxLevel);
	void showLevelUpCard(boolean withAnimation);
	void startStarsFly();
	void shineProgressbar();
	void startExpAnimation();
	void closeWithDelay();
	
}
