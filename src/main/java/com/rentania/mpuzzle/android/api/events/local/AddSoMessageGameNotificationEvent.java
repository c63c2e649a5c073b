/*
 * Event object carrying a list of SoMessage items to show as game notifications; the list
 * reference is stored and returned as given, with no copy.
 */
package com.rentania.mpuzzle.android.api.events.local;

import com.rentania.mpuzzle.android.social.objects.SoMessage;

import java.util.ArrayList;

public class AddSoMessageGameNotificationEvent
{
    private ArrayList<SoMessage> mMessages;

    public AddSoMessageGameNotificationEvent(ArrayList<SoMessage> messages)
    {
        mMessages = messages;
    }

    public ArrayList<SoMessage> getMessages()
    {
        return mMessages;
    }
}
