package com.jaldavo.sdk.internal;

/**
 * Resource IDs for views. They are non-final, so callers read them at run time, not inlined.
 */
public final class FocusViewIds {
    public static int content = 2131428129;
    public static int focusBubble = 2131428550;
    public static int focusView = 2131428551;
    public static int focus_arrow = 2131428552;
    public static int left_monogram = 2131428942;
    public static int message = 2131429265;
    public static int message_layout = 2131429270;
    public static int ok_btn = 2131429452;
    public static int right_monogram = 2131429742;
}
