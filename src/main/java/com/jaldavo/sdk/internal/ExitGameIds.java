package com.jaldavo.sdk.internal;

/**
 * View ids, read at run time: the fields are not final. A number is the one the resource table
 * pins (res/values/public.xml); the others are read from R.
 */
public final class ExitGameIds {
    public static int btn_cancel = 2131427748;
    public static int btn_exit = R.id.btn_exit;
    public static int center_horizontal = 2131427914;
    public static int exitGameViewPager = R.id.exitGameViewPager;
    public static int exit_game_description = R.id.exit_game_description;
    public static int exit_game_divider = R.id.exit_game_divider;
    public static int exit_game_title = R.id.exit_game_title;
    public static int progressbar = R.id.progressbar;
    public static int tab_layout = 2131430087;
    public static int uzor_top_left = 2131430277;
    public static int uzor_top_right = 2131430278;
}
