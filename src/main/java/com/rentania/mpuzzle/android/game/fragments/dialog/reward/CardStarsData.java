/*
 * Serializable snapshot of a card's rotation, screen coordinates, star count and card type. The
 * fields are set only in the constructor and are read through getters.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.reward;

import java.io.Serializable;

public class CardStarsData implements Serializable {
    private float cardRotation;
    private float cardScreenX;
    private float cardScreenY;
    private int starsCount;
    private CardType cardType;

    public CardStarsData(float cardRotation, float cardScreenX, float cardScreenY, int starsCount, CardType cardType) {
        this.cardRotation = cardRotation;
        this.cardScreenX = cardScreenX;
        this.cardScreenY = cardScreenY;
        this.starsCount = starsCount;
        this.cardType = cardType;
    }

    public float getCardRotation() {
        return cardRotation;
    }

    public float getCardScreenX() {
        return cardScreenX;
    }

    public float getCardScreenY() {
        return cardScreenY;
    }

    public int getStarsCount() {
        return starsCount;
    }

    public CardType getCardType() {
        return cardType;
    }
}
