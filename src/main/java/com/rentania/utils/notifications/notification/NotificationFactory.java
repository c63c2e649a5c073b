/*
 * Maps a NotificationType to the matching Notification2 subclass and rebuilds plain stored
 * notifications as those subclasses by copying their fields across. Since the subclasses decode
 * their payload inside setData, copying data into a typed instance also parses it.
 */
package com.rentania.utils.notifications.notification;

import app.puzzle.model.Notification2;
import app.puzzle.model.Notification2.NotificationType;

import java.util.ArrayList;
import java.util.List;

public class NotificationFactory {


    public static Notification2 buildNotificationByType(NotificationType type)
    {
        Notification2 notification;

        // A null type throws NullPointerException here, because switching on an enum dereferences
        // it.
        switch (type)
        {
            case SO_BEST_WEEK:
                notification = new BestWeekNotification();
                break;
            case SO_COMMENT_WAS_ADDED:
            case SO_LIKE_WAS_ADDED:
            case SO_FRIEND_ASK_OR_SEND:
            case SO_FRIEND_SHARE_PUZZLE:
            case SO_YOUR_FRIEND_JOINED_APP:
            // All these social types share ArgsNotification, which decodes its data as a list of
            // SoPayload.
            case SO_YOUR_PUZZLE_BECAME_WORLD_BEST:
                notification = new ArgsNotification();
                break;
            // Any other type, SO_LOGIN_FB among them, gets a plain Notification2 with no payload
            // parsing.
            default:
                notification = new Notification2();
                break;
        }
        // The type is set here, which is why copyProperties does not copy it.
        notification.setNotificationType(type);
        return notification;
    }

    public static List<Notification2> convertBDNotificationListToTypedList(List<Notification2> bdNotifications)
    {
        // Null input gives null rather than an empty list, and null elements come back as null
        // entries.
        if (bdNotifications == null) {
            return null;
        }
        List<Notification2> notifications = new ArrayList<>();

        for (Notification2 notification : bdNotifications) {
            notifications.add(convertBDNotificationToTypedNotification(notification));
        }
        return notifications;
    }

    public static Notification2 convertBDNotificationToTypedNotification(Notification2 bdNotification)
    {
        if (bdNotification == null) {
            return null;
        }
        // The stored type picks the subclass, so a notification with a null type makes this throw.
        Notification2 notification = buildNotificationByType(bdNotification.getNotificationType());
        copyProperties(bdNotification, notification);
        return notification;
    }

    public static Notification2 copyProperties(Notification2 source, Notification2 copy)
    {
        copy.setId(source.getId());
        copy.setEndTimestamp(source.getEndTimestamp());
        copy.setCreateTimestamp(source.getCreateTimestamp());
        copy.setTitle(source.getTitle());
        copy.setText(source.getText());
        copy.setProductCode(source.getProductCode());
        copy.setPreviewUrl(source.getPreviewUrl());
        copy.setUrl(source.getUrl());
        // For a typed copy, setData parses the JSON now, so malformed data fails here with a Gson
        // exception.
        copy.setData(source.getData());
        copy.setViewed(source.getViewed());
        copy.setHide(source.getHide());
        copy.setImageUrl(source.getImageUrl());
        copy.setButtonText(source.getButtonText());
        return copy;
    }

}
