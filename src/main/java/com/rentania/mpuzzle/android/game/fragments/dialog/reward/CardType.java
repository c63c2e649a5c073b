/*
 * The three reward cards: coins, stars and the video bonus card.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.reward;

public enum CardType {
    COINS, STARS, VIDEO;
}
