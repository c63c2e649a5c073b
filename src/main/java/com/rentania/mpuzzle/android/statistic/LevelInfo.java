/*
 * Carries a player's level, experience and progress, filled by Gson from the level, experience and
 * progress keys; only getters exist, so values come from deserialization.
 */
package com.rentania.mpuzzle.android.statistic;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LevelInfo  implements Serializable {

    @SerializedName("level")
    private volatile int mLevel = 0;

    @SerializedName("experience")
    private volatile float mExp;

    @SerializedName("progress")
    private volatile float mProgress;

    public int getLevel() {
        return mLevel;
    }
    
    public float getExp() {
        return mExp;
    }

    public float getProgress() {
        return mProgress;
    }
}
