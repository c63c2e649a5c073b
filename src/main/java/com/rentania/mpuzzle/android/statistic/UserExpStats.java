/*
 * Holds a player's played seconds, level info and an int array of assembled puzzles, deserialized
 * by Gson from the played_seconds, level_info and assembled_puzzles keys.
 */
package com.rentania.mpuzzle.android.statistic;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserExpStats implements Serializable {

    @SerializedName("played_seconds")
    private volatile int mPlayedSec;

    @SerializedName("level_info")
    public LevelInfo mLevelInfo;

    @SerializedName("assembled_puzzles")
    public int[] mAssambledPuzzles;


    public int getPlayedSec() {
        return mPlayedSec;
    }

    public LevelInfo getLevelInfo() {
        return mLevelInfo;
    }

    public int[] getAssambledPuzzles() {
        return mAssambledPuzzles;
    }
}
