/*
 * Video reward details whose value is a fixed 10 whatever ratio was given.
 */
package com.rentania.mpuzzle.android.user.coins;

public class VideoReward extends CoinReward
{
    public VideoReward(float ratio) {
        super(ratio);
    }

    @Override
    public int getValue() {
        return 10;
    }
}
