package com.jaldavo.sdk.internal;

public final class NotificationIds {
    public static int notification_link=2131100914;
    public static int notification_read_bg=2131100916;
    public static int notification_read_text=2131100917;
    public static int notification_tab_color=2131100918;
    public static int notification_unread_bg=2131100919;
    public static int notification_unread_text=2131100920;
    public static int notifications_clear_all_separator=2131100921;
    public static int notifications_clear_all_text_disabled=2131100922;
    public static int notifications_clear_all_text_enabled=2131100923;
    public static int notifications_dialog_body_bg=2131100924;
}
