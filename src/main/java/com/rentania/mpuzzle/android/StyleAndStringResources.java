/*
 * Holds named int values as mutable public static fields with no methods, in one ascending
 * sequence from 2132083002 to 2132084378, the highest range of the four tables. Names that start
 * with an upper-case letter come first and carry the lowest values, because name order and value
 * order agree, and capitals sort before lower case character by character. The fields are not
 * final, so readers always see the current value and cannot use any of them as a switch case
 * label.
 */
package com.rentania.mpuzzle.android;

public final class StyleAndStringResources {
    public static int BaseDialogFragment = 2132083002;
    public static int BaseDialogFragmentNoDim = 2132083003;
    public static int BaseDialogFragmentWithEnterExitAnimation = 2132083004;
    public static int CollectEventProgressDialogTheme = 2132083012;
    public static int DialogFragmentTheme = 2132083021;
    public static int FeedRecyclerView = 2132083066;
    public static int GameCheckpointAnimation = 2132083069;
    public static int GameCheckpointTheme = 2132083070;
    public static int PopupEnterExitAnimation_Window = 2132083152;
    public static int PopupExitAnimation_Window = 2132083153;
    /**
     * Theme_App_Starting is 2132083395 and Theme_NoSound is 2132083503. The gap of 108 shows that
     * values are not packed densely even between adjacent names.
     */
    public static int Theme_App_Starting = 2132083395;
    public static int Theme_NoSound = 2132083503;
    /**
     * base_nav_tab_text starts the lower-case names at 2132084019, a jump of 516 from
     * Theme_NoSound, so the two name groups occupy separate blocks of numbers.
     */
    public static int base_nav_tab_text = 2132084019;
    public static int base_ribbon_title = 2132084020;
    public static int black_friday_description = 2132084021;
    public static int btn_change_language = 2132084024;
    public static int button_facebook = 2132084025;
    public static int button_facebook_material = 2132084026;
    public static int button_facebook_oval = 2132084027;
    public static int collect_event_hint_text = 2132084060;
    public static int common_button = 2132084106;
    public static int common_hint_animation = 2132084107;
    public static int common_oval_button_blue = 2132084108;
    public static int common_oval_button_blue_auto = 2132084109;
    public static int common_oval_button_green = 2132084110;
    public static int common_oval_button_green_auto = 2132084111;
    public static int common_oval_button_orange = 2132084112;
    public static int common_oval_button_red = 2132084113;
    public static int common_popup_description_text = 2132084114;
    public static int common_popup_title_text = 2132084115;
    public static int common_popup_title_text_base = 2132084116;
    public static int confirm_popup_description_text = 2132084117;
    public static int conversion_offer_nav_tab_bg = 2132084120;
    public static int conversion_offer_second_dialog_title = 2132084126;
    public static int daily_text_style = 2132084131;
    public static int download_hint_message_text = 2132084140;
    public static int facebook_connect_description_text = 2132084145;
    public static int game_checkpoint_coin = 2132084160;
    public static int game_checkpoint_disable_ads = 2132084161;
    public static int game_checkpoint_flag_noads = 2132084162;
    public static int game_checkpoint_flash = 2132084163;
    public static int game_checkpoint_value = 2132084164;
    public static int game_reward_card_value = 2132084171;
    public static int game_reward_card_value_multiplied = 2132084172;
    public static int game_reward_value_base = 2132084176;
    public static int gift_button = 2132084178;
    public static int gift_description = 2132084179;
    public static int gift_puzzles_amount = 2132084180;
    public static int gift_title = 2132084181;
    public static int menu_checkbox = 2132084232;
    public static int menu_container = 2132084233;
    public static int menu_icon = 2132084234;
    public static int menu_text = 2132084235;
    public static int navigation_tab_text = 2132084240;
    public static int navigation_tag_name = 2132084241;
    public static int pack_as_gift_coins_tag = 2132084254;
    public static int pack_selector_folder_title = 2132084257;
    public static int package_selector_cross_promo_timer_text = 2132084258;
    public static int package_selector_item_text = 2132084259;
    public static int package_selector_packages_list = 2132084260;
    public static int popup_buy_coins_badge_text_1 = 2132084261;
    public static int popup_buy_coins_badge_text_2 = 2132084262;
    public static int popup_buy_coins_badge_text_base = 2132084263;
    public static int price_button = 2132084267;
    public static int push_text = 2132084268;
    public static int push_title = 2132084269;
    public static int puzzle_selector_text = 2132084270;
    public static int puzzles_dialog_container = 2132084271;
    public static int puzzleselector_title = 2132084273;
    public static int qa_edit_text = 2132084274;
    public static int reward_card_multiplier_value = 2132084301;
    public static int reward_multiplier_hint_message = 2132084302;
    public static int reward_multiplier_hint_value = 2132084303;
    public static int reward_multiplier_label_value = 2132084304;
    /**
     * reward_multiplier_top_bar_timer also exists in ViewIdResources, where it is 2131624711. The
     * two are different ints of the same type, so code must name the class, and passing one where
     * the other is expected compiles and silently carries the wrong number.
     */
    public static int reward_multiplier_top_bar_timer = 2132084305;
    public static int shop_item_pack_sale = 2132084308;
    public static int simple_reward_amount = 2132084311;
    public static int small_common_oval_button_blue = 2132084312;
    public static int small_common_oval_button_blue_auto = 2132084313;
    public static int small_common_oval_button_green = 2132084314;
    public static int small_common_oval_button_green_auto = 2132084315;
    public static int small_oval_button_blue = 2132084316;
    public static int small_oval_button_blue_auto = 2132084317;
    public static int small_oval_button_green = 2132084318;
    /**
     * small_oval_button_green_32 (2132084319) sits between small_oval_button_green (2132084318)
     * and small_oval_button_green_auto (2132084321). It lands there because the digit 3 sorts
     * before the letter a, not because of any numeric meaning of 32.
     */
    public static int small_oval_button_green_32 = 2132084319;
    public static int small_oval_button_green_32_auto = 2132084320;
    public static int small_oval_button_green_auto = 2132084321;
    public static int small_oval_button_orange = 2132084322;
    public static int small_oval_button_red = 2132084323;
    public static int subscribe_description = 2132084331;
    public static int subscribe_gratitude_text = 2132084332;
    public static int subscription_offer_item_discount_text = 2132084341;
    public static int top_bar_back_btn = 2132084350;
    public static int top_bar_container = 2132084351;
    public static int top_bar_currency_text = 2132084352;
    /**
     * top_bar_tickets here is 2132084353, while ViewIdResources.top_bar_tickets is 2131624769.
     * After static imports of both classes, a bare top_bar_tickets is ambiguous and does not
     * compile.
     */
    public static int top_bar_tickets = 2132084353;
    public static int touch_to_continue = 2132084354;
    /**
     * tournament_position, at 2132084378, is the largest value in all four tables and sits
     * 15399269 below Integer.MAX_VALUE. Adding a larger offset to it would overflow int.
     */
    public static int tournament_position = 2132084378;
}
