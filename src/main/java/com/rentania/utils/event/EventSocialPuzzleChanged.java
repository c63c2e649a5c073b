package com.rentania.utils.event;

import com.rentania.mpuzzle.android.social.objects.SoMessageObject;

import java.util.ArrayList;

public class EventSocialPuzzleChanged {
    ArrayList<SoMessageObject> mMessages;

    /**
     * Keeps the caller's list itself, so later changes to it reach receivers.
     */
    public EventSocialPuzzleChanged(ArrayList<SoMessageObject> messages) {
        mMessages = messages;
    }

    public ArrayList<SoMessageObject> getMessages() {
        return mMessages;
    }
}
