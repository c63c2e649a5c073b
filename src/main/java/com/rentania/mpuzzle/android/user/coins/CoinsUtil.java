/*
 * Holds coin amounts for rewards and converts a puzzle difficulty into the coins for assembling
 * it.
 */
package com.rentania.mpuzzle.android.user.coins;

import com.rentania.mpuzzle.android.game.DifficultyLevel;

public class CoinsUtil {
    public static int VIDEO_COINS = 10;
    public static int LEVEL_ADD_100 = 100;
    public static int LEVEL_ADD_150 = 150;

    /**
     * Resolves the difficulty for the given orientation first, then applies the table below.
     */
    public static int getAssembledCoins(DifficultyLevel difficulty, boolean forHorizontal){
        return getAssembledCoins(difficulty.getDifficulty(forHorizontal));
    }

    /**
     * Each band doubles the reward: 0 gives 2, 1–2 give 4, and so on up to 9–10, which give 64;
     * negatives and anything above 10 give 0. Example: 5 falls in the 5–6 band and gives 16.
     */
    public static int getAssembledCoins(int difficulty){
        if(difficulty < 0)
            return 0;
        else if(difficulty == 0)
            return 2;
        else if(difficulty <= 2)
            return 4;
        else if(difficulty <= 4)
            return 8;
        else if(difficulty <= 6)
            return 16;
        else if(difficulty <= 8)
            return 32;
        else if(difficulty <= 10)
            return 64;
        else
            return 0;
    }
}
