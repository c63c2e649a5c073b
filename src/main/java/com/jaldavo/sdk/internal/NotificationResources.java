package com.jaldavo.sdk.internal;

public final class NotificationResources {
	public static int status_bar_notification_info_maxnum = 2131493047;
}
