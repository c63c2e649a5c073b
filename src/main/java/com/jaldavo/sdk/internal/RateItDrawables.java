package com.jaldavo.sdk.internal;

/**
 * Drawable resource IDs, not images. They are non-final, so every use reads the field at run time
 * instead of inlining the number.
 */
public final class RateItDrawables {
    public static int feedback_bg = 2131231519;
    public static int rate_it_delimiter_bottom = 2131232271;
    public static int rate_it_delimiter_top = 2131232272;
    public static int rate_it_heart = 2131232279;
    public static int rate_it_heart_empty = 2131232280;
    public static int rate_it_smile_1 = 2131232281;
    public static int rate_it_smile_2 = 2131232282;
    public static int rate_it_smile_3 = 2131232283;
    public static int rate_it_smile_4 = 2131232284;
    public static int rate_it_smile_5 = 2131232285;
    public static int rate_it_smile_bg = 2131232286;
}
