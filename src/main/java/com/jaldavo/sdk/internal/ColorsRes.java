package com.jaldavo.sdk.internal;

/**
 * Colour resource ids, read at run time: the fields are not final. A number is the one the
 * resource table pins (res/values/public.xml); the others are read from R.
 */
public final class ColorsRes {
    public static int levels_list_level_locked_item_progress = 2131100180;
    public static int levels_list_level_locked_item_progress_in_progress = 2131100181;
}
