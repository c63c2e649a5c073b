/*
 * greenDAO property converter that stores a notification type as its toString() text and turns
 * stored text back into a type through NotificationType.getNotificationTypeByType.
 */
package com.rentania.mpuzzle.android.entities.convertors;

import com.rentania.mpuzzle.android.entities.Notification;

import org.greenrobot.greendao.converter.PropertyConverter;

public class NotificationTypeConverter implements PropertyConverter<Notification.NotificationType, String> {
    @Override
    public Notification.NotificationType convertToEntityProperty(String databaseValue) {
        return Notification.NotificationType.getNotificationTypeByType(databaseValue);
    }

    @Override
    public String convertToDatabaseValue(Notification.NotificationType entityProperty) {
        // toString() is called directly, so this expects a non-null type.
        return entityProperty.toString();
    }
}
