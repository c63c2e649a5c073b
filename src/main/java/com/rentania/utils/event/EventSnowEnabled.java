package com.rentania.utils.event;

/**
 * True asks for snow to be turned on, false for off.
 */
public class EventSnowEnabled {
    public boolean mIsSnowEnabled;

    public EventSnowEnabled(boolean enable) {
        mIsSnowEnabled = enable;
    }
}
