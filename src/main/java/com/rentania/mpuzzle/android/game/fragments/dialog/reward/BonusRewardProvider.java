package com.rentania.mpuzzle.android.game.fragments.dialog.reward;

import com.rentania.mpuzzle.android.game.scene.gamescreen.reward.data.CardReward;

/**
 * The implementation rereads the chart asset on every call, so each draw reflects the current
 * file.
 */
public interface BonusRewardProvider {
    // Get reward randomly depending on bonus chart
    CardReward getRandomReward();
}
