/*
 * Declares the level-up dialog presenter's operations: checking for a level-up, awarding coins or
 * a pack, and marking it handled.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.levelUp;

import com.rentania.mpuzzle.android.game.fragments.MvpView;
import com.rentania.mpuzzle.android.user.level.LevelProduct;

public interface LevelUpDialogPresenter extends MvpView<LevelUpDialogView>
{
    void checkLevelUp();

    void awardLevelUpCoins(int coins);

    void awardLevelUpPack(LevelProduct levelRewardProduct);

    void markLevelUpHandled();
}
