/*
 * Event requesting a top bar refresh; the no-argument constructor leaves the coin-update flag
 * false.
 */
package com.rentania.mpuzzle.android.api.events.local;

public class UpdateTopBarEvent
{
    boolean mUpdateCoins;
    public UpdateTopBarEvent(){}
    public UpdateTopBarEvent(boolean isNeedCoinsUpdate)
    {
        mUpdateCoins = isNeedCoinsUpdate;
    }

    public boolean isNeedCoinsUpdate()
    {
        return mUpdateCoins;
    }
}
