package com.jaldavo.sdk.internal;

/**
 * Resource identifiers looked up by field name. None is final, so none can serve as a switch case
 * label.
 */
public final class NotificationIds2 {

    public static int fragment_dialog_notifications = 2131624189;

    public static int notifications_progress_bar = 2131624582;
    public static int fragment_notifications_games = 2131624213;
    public static int fragment_notifications_news = 2131624214;
    public static int fragment_notifications_tab_layout_multiple = 2131624215;
    public static int fragment_notifications_tab_layout_single = 2131624216;
}
