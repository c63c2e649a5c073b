package com.jaldavo.sdk.internal;

/**
 * Integer resource ids, read at run time: the fields are not final. A number is the one the
 * resource table pins (res/values/public.xml); the others are read from R.
 */
public final class Integers {
    public static int puzzles_list_span_count = 2131493037;
    public static int shop_bg_show_duration = 2131493055;
}
