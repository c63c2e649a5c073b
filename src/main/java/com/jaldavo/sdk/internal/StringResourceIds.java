package com.jaldavo.sdk.internal;

/**
 * String resource IDs in the same non-final static form as LayoutResOptions. Each value must match
 * the packaged resource table, and none can be a switch case label.
 */
public final class StringResourceIds {
    public static int cut_pieces_text = 2132084096;
    public static int finish_puzzle_name = 2132084123;
    public static int fps_text_style = 2132084126;
    public static int game_menu_btn_label = 2132084132;
    public static int game_menu_btn_label_plus = 2132084133;
    public static int game_menu_btn_label_text_base = 2132084134;
    public static int game_menu_btn_text = 2132084135;
    public static int game_menu_player_btn_text = 2132084136;
    public static int popup_continue_text = 2132084230;
    public static int popup_message_text = 2132084231;
    public static int popup_message_text_base = 2132084232;
    public static int touch_to_continue_share_btn = 2132084321;
    public static int touch_to_continue_text = 2132084322;
}
