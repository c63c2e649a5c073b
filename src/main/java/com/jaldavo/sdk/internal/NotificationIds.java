/*
 * Mirrors ten notification color resource IDs from R.color as public non-final static ints, so
 * other code can refer to them by these names. Read and unread states each get their own
 * background and text colors.
 */
package com.jaldavo.sdk.internal;

public final class NotificationIds {
    public static int notification_link=R.color.notification_link;
    public static int notification_read_bg=R.color.notification_read_bg;
    public static int notification_read_text=R.color.notification_read_text;
    public static int notification_tab_color=R.color.notification_tab_color;
    public static int notification_unread_bg=R.color.notification_unread_bg;
    public static int notification_unread_text=R.color.notification_unread_text;
    /**
     * The clear-all entries cover its separator and its enabled and disabled text.
     */
    public static int notifications_clear_all_separator=R.color.notifications_clear_all_separator;
    public static int notifications_clear_all_text_disabled=R.color.notifications_clear_all_text_disabled;
    public static int notifications_clear_all_text_enabled=R.color.notifications_clear_all_text_enabled;
    public static int notifications_dialog_body_bg=R.color.notifications_dialog_body_bg;
}
