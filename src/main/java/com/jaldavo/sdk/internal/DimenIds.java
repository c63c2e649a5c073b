package com.jaldavo.sdk.internal;

/**
 * Dimension resource ids, read at run time: the fields are not final. A number is the one the
 * resource table pins (res/values/public.xml); the others are read from R.
 */
public final class DimenIds {
    public static int daily_popup_x_animation_offset = 2131166224;
    public static int game_buttons_common_button_height = 2131166951;
    public static int game_buttons_common_button_width = 2131166952;
    public static int game_menu_backgrounds_border_width = 2131166992;
    public static int game_menu_backgrounds_new_badge_m_t = 2131166996;
    public static int game_menu_backgrounds_new_badge_w = 2131166997;
    public static int game_menu_backgrounds_vip_ribbon_size = 2131167000;
    public static int game_menu_btn_text_common_m_t = 2131167016;
    public static int game_menu_finish_buttons_padding_between = 2131167019;
    public static int game_menu_finish_share_btn_margin_bottom = 2131167021;
    public static int next_puzzle_card_margin_bottom = 2131168785;
    public static int next_puzzle_card_margin_bottom_share = 2131168786;
    public static int start_popup_continue_offsetY = 2131169901;
    public static int start_popup_continue_w = 2131169902;
    public static int start_popup_description_h = 2131169903;
    public static int start_popup_description_padding_vertical = 2131169904;
    public static int start_popup_description_text = 2131169905;
    public static int start_popup_description_w = 2131169906;
    public static int start_popup_h = 2131169907;
    public static int start_popup_image_h = 2131169908;
    public static int start_popup_image_padding_top = 2131169909;
    public static int start_popup_image_w = 2131169910;
    public static int start_popup_title_padding_top = 2131169915;
    public static int start_popup_title_text = 2131169916;
    public static int start_popup_title_w = 2131169917;
    public static int start_popup_w = 2131169918;
    public static int subscription_description_item_w = 2131169998;
    public static int subscription_new_recycler_padding_horizontal = 2131170047;
    public static int touch_to_continue_message_m_b = 2131170143;
    public static int touch_to_continue_share_content_padding = 2131170145;
    public static int touch_to_continue_share_icon_size = 2131170146;
    public static int tournament_profile_editor_avatar_corner_radius = 2131170285;
    public static int tutorial_circle_message_m_t = 2131170370;
    public static int tutorial_hand_size = 2131170374;
    public static int tutorial_popup_drag_message_width = 2131170386;
}
