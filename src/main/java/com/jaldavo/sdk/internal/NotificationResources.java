/*
 * Holds one integer resource ID copied from R.integer when the class initializes.
 */
package com.jaldavo.sdk.internal;

public final class NotificationResources {
	public static int status_bar_notification_info_maxnum = R.integer.status_bar_notification_info_maxnum;
}
