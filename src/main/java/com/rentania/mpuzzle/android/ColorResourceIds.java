/*
 * Holds a flat table of 169 named int values, one public static field each, declared in
 * alphabetical order of name with values that rise strictly from the first field to the last.
 * There is no logic: other code reads a field by name and passes the number on. Because the fields
 * are not final they are not constant variables, so each read fetches the field's current value at
 * run time rather than a number copied into the caller. Any code in the program can also assign a
 * new value to any field.
 */
package com.rentania.mpuzzle.android;

/**
 * The class is final but declares no constructor, so Java supplies a public no-argument one; an
 * instance carries no state of its own, and every member is reached through the class name.
 */
public final class ColorResourceIds
{
    /**
     * Lowest value in the table is 2131099693; the highest, on wood_bg_color, is 2131101255, a
     * span of 1562 covering only 169 fields, so most numbers between them belong to no field here.
     */
    public static int ad_delay_subtitle_color = 2131099693;

    public static int ad_disable_offer_text = 2131099694;

    public static int ads_popup_description_text = 2131099695;

    /**
     * Values are not contiguous: ads_popup_description_text is 2131099695 and this field is
     * 2131099736, a gap of 41, so code must not derive one field's value from another by adding an
     * offset.
     */
    public static int base_dialog_fragment_window_bg = 2131099736;

    public static int big_offer_home_timer_text = 2131099764;

    public static int black = 2131099765;

    public static int btn_text_normal = 2131099798;

    public static int card_reward_text = 2131099803;

    public static int card_reward_text_shadow = 2131099804;

    public static int card_reward_text_stroke = 2131099805;

    public static int circle_progress_bar_bg = 2131099822;

    public static int circle_progress_bar_progress = 2131099823;

    /**
     * The default and press pair sit at 2131099824 and 2131099825, one apart, but that adjacency
     * is a fact of these particular numbers, not a rule the class enforces.
     */
    public static int clickable_color_filter_default = 2131099824;

    public static int clickable_color_filter_press = 2131099825;

    public static int clock_timer = 2131099826;

    public static int clock_timer_blue = 2131099827;

    public static int collect_event_hint_text = 2131099854;

    public static int collection_discount_dialog_price = 2131099859;

    public static int collection_discount_dialog_time = 2131099860;

    public static int collection_discount_dialog_title = 2131099861;

    public static int comments_header_bg = 2131099883;

    public static int comments_header_text = 2131099884;

    public static int common_item_rounded_border_light = 2131099896;

    public static int common_loading = 2131099897;

    public static int common_oval_button_blue_text = 2131099898;

    public static int common_oval_button_green_text = 2131099899;

    public static int common_oval_button_orange_text = 2131099900;

    public static int common_oval_button_red_text = 2131099901;

    public static int common_popup_hint_color = 2131099902;

    public static int common_popup_text_color = 2131099903;

    /**
     * 2131099904 is skipped between common_popup_text_color at 2131099903 and this field at
     * 2131099905, another case where alphabetical neighbours are not numeric neighbours.
     */
    public static int common_ripple = 2131099905;

    public static int common_text_butt_blue = 2131099906;

    public static int common_text_butt_green = 2131099907;

    public static int common_text_butt_white = 2131099908;

    public static int completed_package_dialog_description_color = 2131099909;

    public static int completed_package_dialog_title_color = 2131099910;

    public static int completed_package_folder_items_title = 2131099911;

    public static int confirm_popup_dialog_bg = 2131099912;

    public static int confirm_popup_title_color = 2131099913;

    public static int conversion_offer_card_text = 2131099914;

    public static int conversion_offer_home_timer_text = 2131099915;

    public static int conversion_offer_old_price = 2131099922;

    public static int conversion_offer_subtitle_text = 2131099923;

    public static int credit_dialog_text_color = 2131099926;

    public static int daily_loading_text = 2131099934;

    public static int daily_text = 2131099936;

    public static int default_circle_indicator_page_color = 2131099958;

    public static int default_circle_indicator_selected_page_color = 2131099959;

    public static int default_circle_indicator_stroke_color = 2131099960;

    /**
     * dim follows default_circle_indicator_stroke_color, at 2131099960, with 2131100019, a gap of
     * 59.
     */
    public static int dim = 2131100019;

    public static int edit_puzzle_border_color = 2131100036;

    public static int empty_selector_item_number_text_color = 2131100042;

    public static int extended_cross_promo_dialog_bg = 2131100059;

    public static int feed_started_puzzle_indicator_bg = 2131100081;

    public static int feed_started_puzzle_indicator_fg = 2131100082;

    public static int feed_started_puzzle_plate_bg = 2131100083;

    public static int foreground = 2131100093;

    public static int foreground_pressed = 2131100096;

    public static int game_checkpoint_noads_flag_text = 2131100097;

    public static int game_reward_card_value = 2131100102;

    public static int game_reward_card_value_multiplied = 2131100103;

    public static int game_reward_card_value_multiplied_stroke = 2131100104;

    public static int game_reward_medal_collect_event_progress_value_bg = 2131100108;

    public static int game_reward_medal_collect_event_progress_value_bg_stroke = 2131100109;

    public static int gift_description = 2131100111;

    public static int gold = 2131100135;

    public static int indicator_bg = 2131100172;

    public static int item_buy_coins_title_color = 2131100173;

    /**
     * The largest jump in the table: item_buy_coins_title_color is 2131100173 and main_bg is
     * 2131100623, 450 apart.
     */
    public static int main_bg = 2131100623;

    public static int main_logo_background = 2131100626;

    public static int main_logo_gradient_1 = 2131100627;

    public static int main_logo_gradient_2 = 2131100628;

    public static int menu_settings_text = 2131100853;

    public static int menu_text = 2131100854;

    public static int menu_text_pressed = 2131100855;

    public static int moneybox_icon_ribbon_text = 2131100890;

    public static int native_banner_bg = 2131100949;

    public static int native_banner_button_bg = 2131100950;

    public static int native_banner_button_text = 2131100951;

    public static int native_banner_text = 2131100952;

    public static int navigation_tab_name_normal = 2131100953;

    public static int no_ads_pack_description_text = 2131100967;

    public static int no_ads_pack_description_title = 2131100968;

    public static int notification_bg_color = 2131100971;

    public static int notification_clear_all_text = 2131100972;

    /**
     * The three oval_button colours each pair a text value with a pressed value one higher: blue
     * 2131100985 and 2131100986, orange 2131100989 and 2131100990, red 2131100991 and 2131100992,
     * with 2131100987 and 2131100988 used by no field here.
     */
    public static int oval_button_blue_text = 2131100985;

    public static int oval_button_blue_text_pressed = 2131100986;

    public static int oval_button_orange_text = 2131100989;

    public static int oval_button_orange_text_pressed = 2131100990;

    public static int oval_button_red_text = 2131100991;

    public static int oval_button_red_text_pressed = 2131100992;

    public static int pack_label_gift_sent = 2131100993;

    public static int pack_tag_installed = 2131100994;

    public static int pack_tag_recover = 2131100995;

    public static int pack_tag_subscribe = 2131100996;

    public static int package_item_badge_coins_text = 2131100997;

    public static int package_item_badge_free_text = 2131100998;

    public static int package_selector_bottom_navigation_panel_bg = 2131100999;

    public static int package_selector_download_progress_back_color = 2131101000;

    public static int package_selector_download_progress_color = 2131101001;

    public static int package_selector_folder_counter_color = 2131101002;

    public static int package_selector_folder_ribbon_shadow = 2131101003;

    public static int package_selector_gradient_dark = 2131101004;

    public static int package_selector_item_cross_promo_progress_bg = 2131101005;

    public static int package_selector_preview_bg = 2131101006;

    public static int package_selector_preview_border = 2131101007;

    public static int package_selector_preview_cell_bg = 2131101008;

    public static int package_selector_text_color_normal = 2131101009;

    public static int packs_in_bundle_dialog_background = 2131101010;

    public static int policy_link_gray = 2131101012;

    public static int policy_link_text = 2131101013;

    public static int policy_link_text_pressed = 2131101014;

    /**
     * policy_link_text_selector, 2131101015, is a value of its own, distinct from policy_link_text
     * (2131101013) and policy_link_text_pressed (2131101014), so code choosing among them must
     * read the field it means.
     */
    public static int policy_link_text_selector = 2131101015;

    public static int popup_bg_gradient_center = 2131101016;

    public static int popup_bg_gradient_end = 2131101017;

    public static int popup_bg_gradient_start = 2131101018;

    public static int popup_overlay = 2131101023;

    public static int popup_subtitle = 2131101024;

    public static int product_bg = 2131101035;

    public static int product_item_puzzle_border = 2131101036;

    public static int purchase_dialog_discount_price = 2131101038;

    public static int push_text_color = 2131101042;

    public static int push_title_color = 2131101043;

    public static int puzzle_selector_btn_photo_border = 2131101052;

    public static int puzzle_selector_btn_photo_text = 2131101053;

    public static int puzzle_selector_btn_shop_border = 2131101054;

    public static int puzzle_selector_btn_shop_fill = 2131101055;

    public static int puzzle_selector_text_color = 2131101056;

    public static int puzzle_selector_title = 2131101057;

    public static int randombox_navigation_tab_timer = 2131101060;

    public static int randombox_navigation_tab_timer_shadow = 2131101061;

    public static int red_arrow_reward_and_coin_text = 2131101089;

    public static int referral_menu_item_bonus = 2131101090;

    public static int reward_multiplier_difficulty_timer = 2131101101;

    public static int reward_multiplier_hint_message = 2131101102;

    public static int reward_multiplier_hint_value = 2131101103;

    public static int reward_multiplier_label_value = 2131101104;

    public static int reward_multiplier_top_bar_timer = 2131101105;

    public static int ribbon_title_text = 2131101106;

    /**
     * Of the shadow fields only shadow_half through shadow_three_quarter run consecutively,
     * 2131101121 to 2131101124; shadow at 2131101117 and shadow_66 at 2131101119 each leave one
     * number out before the next field.
     */
    public static int shadow = 2131101117;

    public static int shadow_66 = 2131101119;

    public static int shadow_half = 2131101121;

    public static int shadow_one_third = 2131101122;

    public static int shadow_quarter = 2131101123;

    public static int shadow_three_quarter = 2131101124;

    public static int shop_item_badge_bg_price = 2131101130;

    public static int shop_toppack_count = 2131101138;

    public static int splash_bg = 2131101152;

    public static int static_cross_promo_bg_stroke = 2131101153;

    public static int subscribe_button_bg = 2131101158;

    public static int subscribe_description = 2131101159;

    public static int subscribe_description_text = 2131101160;

    public static int subscribe_scrollbar_track = 2131101161;

    public static int subscribe_thumb = 2131101162;

    /**
     * t_black and t_black_70 are consecutive, 2131101185 and 2131101186; as with every field here,
     * the value lives in a mutable int, so a reassignment elsewhere changes what later readers
     * see.
     */
    public static int t_black = 2131101185;

    public static int t_black_70 = 2131101186;

    public static int text_shadow = 2131101189;

    public static int top_bar_bg_pressed = 2131101192;

    public static int top_bar_btn_text_normal = 2131101193;

    public static int topbar_btn_back = 2131101194;

    public static int topbar_tickets = 2131101195;

    public static int tournament_position = 2131101215;

    /**
     * Every value as declared is distinct, since the values rise strictly; a run-time assignment
     * could still make two fields equal, and nothing in the class would detect it.
     */
    public static int transparent = 2131101226;

    public static int tutorial_bg = 2131101243;

    public static int welcome_agreements_text_link = 2131101251;

    public static int welcome_social_bg = 2131101252;

    public static int welcome_social_text = 2131101253;

    public static int white = 2131101254;

    /**
     * Last and highest field; a new field added in name order keeps the rising pattern only if its
     * value also falls between its neighbours, which nothing here checks.
     */
    public static int wood_bg_color = 2131101255;
}
