package com.jaldavo.sdk.internal;

/**
 * Drawable resource ids. The fields are not final: each is read at run time from R.
 */
public final class DrawableIds4 {
    public static int finish_game_puzzle_name_back = com.jaldavo.sdk.internal.R.drawable.finish_game_puzzle_name_back;

    public static int game_menu_panel_bg = com.jaldavo.sdk.internal.R.drawable.game_menu_panel_bg;

    public static int loading_progress = com.jaldavo.sdk.internal.R.drawable.loading_progress;

    public static int loading_progress_bg = com.jaldavo.sdk.internal.R.drawable.loading_progress_bg;

    public static int message_bg = com.jaldavo.sdk.internal.R.drawable.message_bg;

    public static int popup_bg = com.jaldavo.sdk.internal.R.drawable.popup_bg;
}
