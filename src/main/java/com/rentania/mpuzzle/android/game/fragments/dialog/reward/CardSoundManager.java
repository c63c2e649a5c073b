/*
 * Sound hooks for card appearance and each landing coin.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.reward;

public interface CardSoundManager {
    void playAppearSound();

    void playCoinSound(boolean lastSound);
}
