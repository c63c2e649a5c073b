package com.jaldavo.sdk.internal;

/**
 * Resource ids (string, plurals, dimen), read at run time: the fields are not final. A number is
 * the one the resource table pins (res/values/public.xml); the others are read from R.
 */
public final class StringIds {
    public static int circle_game_tutorial_message = 2132017412;
    public static int common_close_btn_m_r = 2131165968;
    public static int common_close_btn_m_t = 2131165969;
    public static int common_size_min = 2131165980;
    public static int days = 2131886081;
    public static int events = 2131886082;
    public static int feed_tab_best = 2132017770;
    public static int feed_tab_downloads_new = 2132017772;
    public static int feed_tab_friends = 2132017773;
    public static int feed_tab_my_puzzles_new = 2132017775;
    public static int game_menu_btn_home = 2132017805;
    public static int game_menu_btn_story = 2132017811;
    public static int hours = 2131886085;
    public static int moneybox_completed_icon_title = 2132018168;
    public static int next_offer_big_offer = 2132018302;
    public static int packs = 2131886088;
    public static int puzzles = 2131886098;
    public static int rings = 2131886100;
    public static int share = 2132018689;
    public static int text_shop_puzzles = 2132018854;
    public static int top_bar_level = 2132018878;
    public static int top_bar_zero_level = 2132018880;
    public static int touch_to_continue = 2132018881;
    public static int tutorial_zoom_button_message = 2132019074;
    public static int tutorial_zoom_pinch_message = 2132019075;
}
