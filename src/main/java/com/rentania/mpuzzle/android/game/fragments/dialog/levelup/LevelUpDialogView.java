/*
 * Callbacks the level-up presenter drives: fill the dialog with a level and its reward, which may
 * be null, or close it.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.levelUp;

import androidx.annotation.Nullable;

import com.rentania.mpuzzle.android.user.level.LevelUpReward;

public interface LevelUpDialogView
{
	void close();
	void initLevelUp(int level, @Nullable LevelUpReward levelUpReward);
}
