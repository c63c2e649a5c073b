/*
 * Plays fixed raw sounds through MusicManager: one when a card appears, and for coins a distinct
 * sound for the last coin of a flight.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.reward;

import com.rentania.mpuzzle.android.R;
import com.rentania.mpuzzle.android.sound.MusicManager;

public class CardSoundManagerImpl implements CardSoundManager {
    @Override
    public void playAppearSound() {
        MusicManager.playSound(R.raw.game_screen_medal_1_show);
    }

    @Override
    public void playCoinSound(boolean last) {
        if (last)
            MusicManager.playSound(R.raw.game_screen_congratulations_coin_drop_last);
        else
            MusicManager.playSound(R.raw.game_screen_congratulations_coin_drop_1);
    }
}
