/*
 * An empty object with no fields or behavior, so only its type can carry meaning to code that
 * receives it.
 */
package com.rentania.utils.notifications.game;

public class NativeAdNotificationAddedEvent
{
    public NativeAdNotificationAddedEvent(){}
}
