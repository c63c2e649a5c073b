/*
 * Lists six layout ids, ascending with the names, for the notifications dialog, its games and news
 * pages, its single and multiple tab layouts and its progress bar.
 */
package notifications3;

@SuppressWarnings("unused")
public final class NotificationLayouts {

    public static int fragment_dialog_notifications = 2131624204;
    public static int fragment_notifications_games = 2131624228;
    public static int fragment_notifications_news = 2131624229;
    public static int fragment_notifications_tab_layout_multiple = 2131624230;
    public static int fragment_notifications_tab_layout_single = 2131624231;
    public static int notifications_progress_bar = 2131624610;

}
