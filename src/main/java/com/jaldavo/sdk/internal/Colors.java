package com.jaldavo.sdk.internal;

/**
 * Colour resource ids, read at run time: the fields are not final. A number is the one the
 * resource table pins (res/values/public.xml); the others are read from R.
 */
public final class Colors {
    public static int clock_timer = 2131099826;
    public static int clock_timer_blue = 2131099827;
    public static int default_circle_indicator_page_color = 2131099958;
    public static int default_circle_indicator_selected_page_color = 2131099959;
    public static int default_circle_indicator_stroke_color = 2131099960;
    public static int kt = R.color.kt;
}
