package com.jaldavo.sdk.internal;

/**
 * Drawable resource ids. The fields are not final: each is read at run time from R.
 */
public final class DrawablesRes {
    public static int levels_list_level_locked_item_progress_bar_bg = com.jaldavo.sdk.internal.R.drawable.levels_list_level_locked_item_progress_bar_bg;

    public static int levels_list_level_locked_item_progress_bar_bg_in_progress = com.jaldavo.sdk.internal.R.drawable.levels_list_level_locked_item_progress_bar_bg_in_progress;

    public static int levels_list_level_locked_item_ticket = com.jaldavo.sdk.internal.R.drawable.levels_list_level_locked_item_ticket;

    public static int levels_list_level_locked_item_ticket_in_progress = com.jaldavo.sdk.internal.R.drawable.levels_list_level_locked_item_ticket_in_progress;
}
