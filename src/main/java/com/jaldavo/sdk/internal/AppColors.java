package com.jaldavo.sdk.internal;

/**
 * Colour resource ids, read at run time: the fields are not final. A number is the one the
 * resource table pins (res/values/public.xml); the others are read from R.
 */
public final class AppColors {
    public static int clickable_color_filter_default = 2131099824;
    public static int clickable_color_filter_press = 2131099825;
    public static int shadow_half = 2131101121;
}
