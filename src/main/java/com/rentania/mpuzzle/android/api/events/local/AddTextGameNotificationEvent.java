/*
 * Event for a text game notification whose type is set by the constructor used: a bare message is
 * LOCAL, while a message paired with an id is SERVER.
 */
package com.rentania.mpuzzle.android.api.events.local;

public class AddTextGameNotificationEvent
{
    private String mMessage;
    private String mId;
    private TextNotificationType mType;

    public AddTextGameNotificationEvent(String message)
    {
        mType = TextNotificationType.LOCAL;
        mMessage = message;
    }

    public AddTextGameNotificationEvent(String message, String id)
    {
        mType = TextNotificationType.SERVER;
        mMessage = message;
        mId = id;
    }

    public TextNotificationType getType()
    {
        return mType;
    }

    public String getMessage()
    {
        return mMessage;
    }

    /**
     * Null for LOCAL notifications, because only the two-argument constructor assigns the id.
     */
    public String getId()
    {
        return mId;
    }

    public enum TextNotificationType
    {
        LOCAL, SERVER
    }
}
