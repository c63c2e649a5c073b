package com.jaldavo.sdk.internal;

/**
 * Dimension resource ids, read at run time: the fields are not final. A number is the one the
 * resource table pins (res/values/public.xml); the others are read from R.
 */
public final class AppDimens {
    public static int showcase_label = 2131169810;
    public static int showcase_label_margin_vertical = 2131169811;
    public static int showcase_label_min = 2131169812;
    public static int showcase_label_padding_horizontal = 2131169813;
    public static int showcase_label_padding_vertical = 2131169814;
}
