/*
 * Exposes notification layout resource ids, copied from R.layout, as public static fields. The
 * fields are not final, so any code can reassign them.
 */
package com.jaldavo.sdk.internal;

public final class NotificationIds2 {

    public static int fragment_dialog_notifications = R.layout.fragment_dialog_notifications;

    public static int notifications_progress_bar = R.layout.notifications_progress_bar;
    public static int fragment_notifications_games = R.layout.fragment_notifications_games;
    public static int fragment_notifications_news = R.layout.fragment_notifications_news;
    public static int fragment_notifications_tab_layout_multiple = R.layout.fragment_notifications_tab_layout_multiple;
    public static int fragment_notifications_tab_layout_single = R.layout.fragment_notifications_tab_layout_single;
}
