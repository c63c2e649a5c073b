package com.jaldavo.sdk.internal;

/**
 * Drawable resource ids. The fields are not final: each is read at run time from R.
 */
public final class LevelsListDrawableIds {
    public static int levels_list_avatar = com.jaldavo.sdk.internal.R.drawable.levels_list_avatar;

    public static int levels_list_avatar_frame = com.jaldavo.sdk.internal.R.drawable.levels_list_avatar_frame;

    public static int levels_list_level_item_connection = com.jaldavo.sdk.internal.R.drawable.levels_list_level_item_connection;
}
