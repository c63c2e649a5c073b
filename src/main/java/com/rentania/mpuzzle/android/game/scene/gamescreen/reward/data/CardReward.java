package com.rentania.mpuzzle.android.game.scene.gamescreen.reward.data;

/**
 * A card reward drawn from the bonus chart: its kind and the amount it gives.
 */
public class CardReward {
    private final CardRewardType type;
    private final int value;

    public CardReward(CardRewardType type, int value) {
        this.type = type;
        this.value = value;
    }

    public CardRewardType getType() {
        return type;
    }

    public int getValue() {
        return value;
    }
}
