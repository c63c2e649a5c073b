/*
 * Creates Notification objects, or restores stored ones, as the subclass that matches their type.
 * Social kinds become SoNotification and week-best becomes BestWeekNotification. Stored rows
 * arrive as plain Notification objects. To convert one, the code builds an empty typed instance
 * and copies every stored field into it. The list variant does this for each element, and null
 * entries stay null.
 */
package com.rentania.utils.notifications.notification;

import com.rentania.mpuzzle.android.entities.Notification;

import java.util.ArrayList;
import java.util.List;

public class NotificationBuilder {

    public static Notification convertBDNotificationToTypedNotification(Notification notification) {
        if (notification == null) {
            return null;
        }

        // The type is set by buildNotificationByType, not by copyProperties. For a SoNotification,
        // copying data goes through setData, which parses its JSON args straight away.
        Notification typedNotification = copyProperties(notification, NotificationBuilder.buildNotificationByType(notification.getNotificationType()));

        if (typedNotification.getNotificationType() == Notification.NotificationType.PRODUCTS_SET) {
            notification.getNotificationProductsSet();
        }

        return typedNotification;
    }

    public static List<Notification> convertBDNotificationListToTypedList(List<Notification> list) {
        if (list == null) {
            return null;
        }
        List<Notification> typedNotifications = new ArrayList<>();
        for (Notification notification : list) {

            typedNotifications.add(convertBDNotificationToTypedNotification(notification));
        }
        return typedNotifications;
    }

    public static Notification copyProperties(Notification from, Notification to) {
        to.setId(from.getId());
        to.setEndTimestamp(from.getEndTimestamp());
        to.setCreateTimestamp(from.getCreateTimestamp());
        to.setText(from.getText());
        to.setProductCode(from.getProductCode());
        to.setPreviewUrl(from.getPreviewUrl());
        to.setUrl(from.getUrl());
        to.setData(from.getData());
        to.setViewed(from.getViewed());
        to.setHide(from.getHide());
        to.setProductsSetId(from.getProductsSetId());
        to.setNotificationProductsSet(from.getNotificationProductsSet());
        return to;
    }

    public static Notification buildNotificationByType(Notification.NotificationType type) {
        Notification notification;
        // A null type throws NullPointerException at this switch. Types not listed here, such as
        // TEXT, get a plain Notification.
        switch (type) {
            case SO_LIKE_WAS_ADDED:
            case SO_COMMENT_WAS_ADDED:
            case SO_YOUR_PUZZLE_BECAME_WORLD_BEST:
            case SO_YOUR_FRIEND_JOINED_APP:
            case SO_FRIEND_SHARE_PUZZLE:
            case SO_FRIEND_ASK_OR_SEND:
                notification = new SoNotification();
                break;
            case SO_BEST_WEEK:
                notification = new BestWeekNotification();
                break;
            default:
                notification = new Notification();
        }
        notification.setNotificationType(type);
        return notification;
    }

}
