/*
 * Names ten int ids for read and unread states, links, tabs, the clear-all control and the dialog
 * body. The values climb with the names from 2131100974 to 2131100984, skipping only 2131100975.
 */
package notifications3;

/**
 * Color resource ids of the notifications module.
 */
@SuppressWarnings("unused")
public final class NotificationStrings {

    public static int notification_link = 2131100974;
    public static int notification_read_bg = 2131100976;
    public static int notification_read_text = 2131100977;
    public static int notification_tab_color = 2131100978;
    public static int notification_unread_bg = 2131100979;
    public static int notification_unread_text = 2131100980;
    public static int notifications_clear_all_separator = 2131100981;
    public static int notifications_clear_all_text_disabled = 2131100982;
    public static int notifications_clear_all_text_enabled = 2131100983;
    public static int notifications_dialog_body_bg = 2131100984;

}
