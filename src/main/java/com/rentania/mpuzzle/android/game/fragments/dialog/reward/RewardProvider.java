/*
 * A source of a randomly drawn Reward; RewardGenerator implements it with a weighted chart.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.reward;

public interface RewardProvider {
    Reward getRandomReward();
}
