/*
 * Assigns a presenter and a notification scheduler directly into public fields of a
 * LocalNotificationBroadcastReceiver. The two setters are independent, do no checks and may run in
 * any order, and each overwrites whatever value its field held.
 */
package com.jaldavo.sdk.internal;

import com.rentania.mpuzzle.android.user.notification.notifier.LocalNotificationBroadcastReceiver;

public final class LocalNotificationInjector {
    public static void injectPresenter(LocalNotificationBroadcastReceiver localNotificationBroadcastReceiver2, LocalNotificationNotifierPresenter localNotificationNotifierPresenter) {
        localNotificationBroadcastReceiver2.localNotificationNotifierPresenter = localNotificationNotifierPresenter;
    }

    public static void injectNotificationScheduler(LocalNotificationBroadcastReceiver localNotificationBroadcastReceiver2, LocalNotificationScheduling localNotificationScheduling) {
        localNotificationBroadcastReceiver2.notificationScheduler = localNotificationScheduling;
    }
}
