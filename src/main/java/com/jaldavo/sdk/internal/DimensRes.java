package com.jaldavo.sdk.internal;

/**
 * Dimension resource ids, read at run time: the fields are not final. A number is the one the
 * resource table pins (res/values/public.xml); the others are read from R.
 */
public final class DimensRes {
    public static int levels_list_level_locked_item_box_w = 2131167534;
    public static int levels_list_level_locked_item_chest_w = 2131167535;
}
