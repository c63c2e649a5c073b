/*
 * Event object that carries one notification message string, set at construction and only read
 * afterwards.
 */
package com.rentania.mpuzzle.android.api.events.local;

public class LocalNotificationEvent {

    private String mMessage;

    public LocalNotificationEvent(String message)
    {
        mMessage = message;
    }

    public String getMessage()
    {
        return mMessage;
    }
}
