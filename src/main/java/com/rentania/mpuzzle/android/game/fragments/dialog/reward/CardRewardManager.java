/*
 * Contract for applying a card reward and recording a finished game's difficulty.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.reward;

import com.rentania.mpuzzle.android.game.scene.gamescreen.reward.data.CardReward;

public interface CardRewardManager {
    void addReward(CardReward reward);

    void addDifficultyStats();
}
