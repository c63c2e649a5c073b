/*
 * Declares the notifications module's dimension ids as static int fields, one per name, for sizing
 * notification cards, tabs, game banners and the notifications dialog. The values rise strictly in
 * the listed order, which is alphabetical by name, so no two fields share an id. Every value here
 * lies between 2131168840 and 2131168923, above every SollaVexDimens value, since decor_ names
 * sort before notification_ ones.
 */
package notifications3;

@SuppressWarnings("unused")
public final class NotificationDimens {

    /**
     * This is the lowest value in the class. Later fields only grow from 2131168840, though not
     * always by one: the next field jumps to 2131168846.
     */
    public static int notification_bg_margin = 2131168840;
    public static int notification_content_padding_top = 2131168846;
    public static int notification_empty_padding_h = 2131168848;
    /**
     * The five notification_game_banner_ fields form one unbroken block, 2131168849 to 2131168853,
     * in their alphabetical order.
     */
    public static int notification_game_banner_button_margin_bottom = 2131168849;
    public static int notification_game_banner_button_width = 2131168850;
    public static int notification_game_banner_height = 2131168851;
    public static int notification_game_banner_radius = 2131168852;
    public static int notification_game_banner_width = 2131168853;
    public static int notification_global_bg_margin = 2131168854;
    public static int notification_indicator_text_translation_y = 2131168855;
    public static int notification_indicator_translation_x = 2131168856;
    public static int notification_indicator_translation_y = 2131168857;
    public static int notification_item_avatar_puzzle_height = 2131168858;
    public static int notification_item_best_puzzle_ribbon_margin_bottom = 2131168859;
    public static int notification_item_best_week_puzzle_margin = 2131168860;
    public static int notification_item_close_size = 2131168861;
    public static int notification_item_content_margin = 2131168863;
    public static int notification_item_corner_radius = 2131168866;
    public static int notification_item_elevation = 2131168867;
    public static int notification_item_image_content_width = 2131168869;
    public static int notification_item_margin = 2131168870;
    public static int notification_item_package_image_margin_left = 2131168871;
    public static int notification_item_package_image_margin_top = 2131168872;
    public static int notification_item_puzzle_image_height = 2131168873;
    public static int notification_item_puzzle_image_margin = 2131168874;
    public static int notification_item_so_user_avatar_margin_left = 2131168876;
    public static int notification_item_text_button_margin_top = 2131168877;
    public static int notification_item_text_content_margin = 2131168879;
    public static int notification_item_text_content_margin_left = 2131168880;
    public static int notification_item_text_content_width = 2131168883;
    public static int notification_item_text_image_height = 2131168884;
    public static int notification_item_text_image_margin_bottom = 2131168885;
    public static int notification_item_text_image_margin_top = 2131168886;
    /**
     * notification_min_tab_width and notification_total_tab_width are two separate ids, 2131168892
     * and 2131168912, and nothing in this class ties one value to the other.
     */
    public static int notification_min_tab_width = 2131168892;
    public static int notification_tab_text_margin = 2131168904;
    public static int notification_tab_text_translation_y = 2131168906;
    public static int notification_tabs_margin_top = 2131168907;
    public static int notification_tabs_padding_side = 2131168908;
    public static int notification_total_tab_width = 2131168912;
    /**
     * From here the names use the notifications_ prefix. An underscore sorts before the letter s,
     * so every such field follows all notification_ fields and holds a larger value.
     */
    public static int notifications_dialog_body_margin_horizontal = 2131168913;
    public static int notifications_dialog_body_margin_top = 2131168914;
    public static int notifications_dialog_bottom_panel_height = 2131168915;
    public static int notifications_dialog_content_margin_top = 2131168916;
    public static int notifications_dialog_games_first_padding_h = 2131168917;
    public static int notifications_dialog_games_padding_h = 2131168918;
    public static int notifications_dialog_items_margin = 2131168919;
    public static int notifications_dialog_width = 2131168921;
    public static int notifications_side_margin = 2131168922;
    public static int notifications_tab_height = 2131168923;

}
