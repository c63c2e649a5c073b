/*
 * Holds thirteen style ids for notification cards, text, tabs, the close button, and the dialog
 * theme and animation.
 */
package notifications3;

@SuppressWarnings("unused")
public final class NotificationStyles {

    /**
     * The two capitalized names come first with the smallest values, because uppercase letters
     * sort before lowercase. The eleven lowercase styles then run without gaps from 2132084243 to
     * 2132084253.
     */
    public static int List = 2132083077;
    public static int NotificationsDialogFragmentTheme = 2132083134;
    public static int notification_card = 2132084243;
    public static int notification_close_button = 2132084244;
    public static int notification_description_text = 2132084245;
    public static int notification_link_text = 2132084246;
    public static int notification_tab_counter_text = 2132084247;
    public static int notification_tab_layout_base = 2132084248;
    public static int notification_tab_layout_multiple = 2132084249;
    public static int notification_tab_layout_single = 2132084250;
    public static int notification_tab_text = 2132084251;
    public static int notification_title_text = 2132084252;
    public static int notifications_dialog_animation = 2132084253;

}
