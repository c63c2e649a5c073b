package com.jaldavo.sdk.internal;

/**
 * Integer resource ids, read at run time: the fields are not final. A number is the one the
 * resource table pins (res/values/public.xml); the others are read from R.
 */
public final class IntegerRes {
    public static int bg_show_delay = 2131492874;
    public static int credit_dialog_coin_rotation = 2131492885;
    public static int daily_rows = R.integer.daily_rows;
    public static int notification_item_best_week_columns = 2131493028;
    public static int notification_item_puzzle_comment_lines = 2131493029;
    public static int pressed_fade_duration = 2131493035;
    public static int recipe_event_main_item_default_span_size = 2131493041;
    public static int recipe_event_main_item_shop_span_size = 2131493042;
    public static int recipe_event_main_span_count = 2131493043;
    public static int shop_bg_show_duration = 2131493055;
    public static int tutorial_zoom_button_hand_rotation = 2131493070;
    public static int tutorial_zoom_button_hand_rotation_expandable_menu = 2131493071;
}
