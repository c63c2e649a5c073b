/*
 * Holds a difficulty, a count and a float ratio, with SerializedName tying each field to its JSON
 * key for Gson; the class has only getters, so values come from the constructor or from Gson
 * filling the fields.
 */
package com.rentania.mpuzzle.android.user.level;

import com.google.gson.annotations.SerializedName;

public class ExpOperation {

    @SerializedName("difficulty")
    private int mDifficulty;

    @SerializedName("count")
    private int mCount;

    @SerializedName("ratio")
    private float mRatio;

    public ExpOperation(int difficulty, int count, float ratio) {
        mDifficulty = difficulty;
        mCount = count;
        mRatio = ratio;
    }

    public int getCount(){
        return mCount;
    }

    public int getDifficulty(){
        return mDifficulty;
    }

    public float getRatio(){ return mRatio; }
}
