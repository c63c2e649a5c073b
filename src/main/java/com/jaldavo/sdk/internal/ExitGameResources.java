package com.jaldavo.sdk.internal;

/**
 * Dimension resource ids, read at run time: the fields are not final. A number is the one the
 * resource table pins (res/values/public.xml); the others are read from R.
 */
public final class ExitGameResources {
    public static int exit_game_viewpager_next_item_horizontal_offset = R.dimen.exit_game_viewpager_next_item_horizontal_offset;
    public static int exit_game_viewpager_next_item_visible = R.dimen.exit_game_viewpager_next_item_visible;
}
