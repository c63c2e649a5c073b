package com.jaldavo.sdk.internal;

/**
 * Dimension resource ids, read at run time: the fields are not final. A number is the one the
 * resource table pins (res/values/public.xml); the others are read from R.
 */
public final class DimenIds5 {
    public static int cut_pieces_progress_margin_bottom = 2131166185;
    public static int cut_pieces_text_margin_bottom = 2131166186;
    public static int finish_puzzle_text_offset = 2131166913;
    public static int game_buttons_booster_button_height = 2131166949;
    public static int game_buttons_booster_button_width = 2131166950;
    public static int game_buttons_common_button_height = 2131166951;
    public static int game_buttons_common_button_width = 2131166952;
    public static int game_menu_btn_arrow_height = 2131167001;
    public static int game_menu_btn_arrow_width = 2131167002;
    public static int game_menu_btn_image_size = 2131167004;
    public static int game_menu_btn_label_bg_h = 2131167006;
    public static int game_menu_btn_label_bg_min_w = 2131167007;
    public static int game_menu_btn_label_bg_p = 2131167008;
    public static int game_menu_btn_label_m_r = 2131167009;
    public static int game_menu_btn_label_m_t = 2131167010;
    public static int game_menu_btn_label_text_m_t = 2131167012;
    public static int game_menu_btn_margin_top = 2131167013;
    public static int game_menu_btn_text_booster_m_t = 2131167015;
    public static int game_menu_btn_text_common_m_t = 2131167016;
    public static int game_menu_extend_buttons_padding_between = 2131167018;
    public static int game_menu_panel_margin_vertical = 2131167030;
    public static int game_menu_panel_shadow_bottom = 2131167031;
    public static int game_menu_panel_shadow_left = 2131167032;
    public static int game_menu_panel_shadow_right = 2131167033;
    public static int loading_panel_decor_height = 2131167557;
    public static int loading_panel_decor_width = 2131167558;
    public static int panel_border_width = 2131169071;
    public static int popup_continue_margin_top = 2131169122;
    public static int popup_message_margin_top = 2131169126;
    public static int popup_message_move_offset = 2131169127;
    public static int popup_message_shadow = 2131169128;
    public static int popup_message_width = 2131169130;
}
