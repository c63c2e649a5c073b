package com.jaldavo.sdk.internal;

/**
 * Dimension resource ids, read at run time: the fields are not final. A number is the one the
 * resource table pins (res/values/public.xml); the others are read from R.
 */
public final class DimenRes2 {
    public static int brightness_dialog_distance = 2131165522;
    public static int game_buttons_panel_width = 2131166953;
    public static int game_menu_btn_height = 2131167003;
    public static int game_menu_magnet_panel_height = 2131167022;
    public static int game_menu_top_panel_height = 2131167034;
    public static int gift_title_rise_height = 2131167183;
    public static int magnet_piece_offset_x = 2131167949;
    public static int magnet_piece_offset_y = 2131167950;
    public static int piece_border_smoothness = 2131169086;
    public static int piece_border_width = 2131169087;
    public static int piece_list_padding_horizontal = 2131169088;
    public static int piece_list_padding_vertical = 2131169089;
    public static int pieces_margin = 2131169090;
    public static int preview_close_btn_height = 2131169140;
    public static int preview_close_btn_width = 2131169141;
    public static int preview_image_height = 2131169142;
    public static int preview_image_width = 2131169143;
    public static int puzzle_frame_w = 2131169240;
    public static int recipe_event_complete_recipe_shake_distance = 2131169375;
    public static int recipe_event_get_ing_basket_top_x_offset = 2131169415;
    public static int recipe_event_get_ing_basket_top_y_offset = 2131169416;
    public static int recipe_event_get_ing_cards_margin_bottom = 2131169420;
    public static int recipe_event_get_ing_item_space_h = 2131169430;
    public static int recipe_event_get_ing_item_space_v = 2131169431;
    public static int recipe_event_main_item_info_space_bottom = 2131169447;
    public static int recipe_event_main_item_info_space_top = 2131169448;
    public static int recipe_event_main_item_recipe_height = 2131169459;
    public static int recipe_event_main_item_recipe_ing_height = 2131169470;
    public static int recipe_event_main_item_recipe_ing_width = 2131169474;
    public static int recipe_event_main_item_recipe_reward_icon_open_w = 2131169476;
    public static int recipe_event_main_item_recipe_reward_icon_w = 2131169477;
    public static int recipe_event_main_item_recipe_space_bottom = 2131169482;
    public static int recipe_event_main_item_shop_icon_bottom_margin_top = 2131169491;
    public static int recipe_event_main_item_shop_icon_bottom_sale_margin_top = 2131169492;
    public static int recipe_event_main_item_shop_space_bottom = 2131169509;
    public static int recipe_event_main_item_shop_space_h = 2131169510;
    public static int recipe_event_main_item_shop_title_space_top = 2131169511;
    public static int recipe_event_main_item_shop_width = 2131169514;
    public static int recipe_event_main_item_width = 2131169515;
    public static int recipe_event_main_list_smooth_scroll_offset = 2131169517;
    public static int recipe_event_main_list_width = 2131169518;
    public static int recipe_event_reward_card_jump_offset = 2131169545;
    public static int recipe_event_reward_fly_coin_size = 2131169559;
    public static int rotate_limit_distance = 2131169682;
}
