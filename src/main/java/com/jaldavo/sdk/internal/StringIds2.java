package com.jaldavo.sdk.internal;

/**
 * String resource ids, read at run time: the fields are not final. A number is the one the
 * resource table pins (res/values/public.xml); the others are read from R.
 */
public final class StringIds2 {
    public static int cut_pieces = 2132017526;
    public static int drag_tutorial_description_to_place = 2132017614;
    public static int game_menu = 2132017800;
    public static int game_menu_btn_edge = 2132017804;
    public static int game_menu_btn_home = 2132017805;
    public static int game_menu_btn_magnet = 2132017806;
    public static int game_menu_btn_preview = 2132017807;
    public static int game_menu_btn_scale = 2132017808;
    public static int game_menu_btn_settings = 2132017810;
    public static int game_menu_popup_preview = 2132017814;
    public static int tutorial_continue = 2132019066;
    public static int tutorial_rotation = 2132019071;
}
