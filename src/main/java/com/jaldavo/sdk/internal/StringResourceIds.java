/*
 * Exposes Android style resource ids under names that match each style, copied from R.style when
 * the class is initialised. Despite the class name, every field holds an R.style value. The fields
 * are public static and not final, so code can reassign them, and later readers then see the new
 * value while R.style itself stays unchanged.
 */
package com.jaldavo.sdk.internal;

public final class StringResourceIds {
    public static int cut_pieces_text = R.style.cut_pieces_text;
    public static int finish_puzzle_name = R.style.finish_puzzle_name;
    public static int fps_text_style = R.style.fps_text_style;
    public static int game_menu_btn_label = R.style.game_menu_btn_label;
    public static int game_menu_btn_label_plus = R.style.game_menu_btn_label_plus;
    public static int game_menu_btn_label_text_base = R.style.game_menu_btn_label_text_base;
    public static int game_menu_btn_text = R.style.game_menu_btn_text;
    public static int game_menu_player_btn_text = R.style.game_menu_player_btn_text;
    public static int popup_continue_text = R.style.popup_continue_text;
    public static int popup_message_text = R.style.popup_message_text;
    public static int popup_message_text_base = R.style.popup_message_text_base;
    public static int touch_to_continue_share_btn = R.style.touch_to_continue_share_btn;
    public static int touch_to_continue_text = R.style.touch_to_continue_text;
}
