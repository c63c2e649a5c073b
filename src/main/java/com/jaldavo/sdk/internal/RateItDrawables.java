/*
 * Copies drawable resource IDs from R.drawable into public static, non-final int fields. They
 * cover feedback_bg plus the rate_it set: delimiters, filled and empty hearts, five numbered
 * smiles and a smile background. Each field can be reassigned at runtime.
 */
package com.jaldavo.sdk.internal;

public final class RateItDrawables {
    public static int feedback_bg = R.drawable.feedback_bg;
    public static int rate_it_delimiter_bottom = R.drawable.rate_it_delimiter_bottom;
    public static int rate_it_delimiter_top = R.drawable.rate_it_delimiter_top;
    public static int rate_it_heart = R.drawable.rate_it_heart;
    public static int rate_it_heart_empty = R.drawable.rate_it_heart_empty;
    public static int rate_it_smile_1 = R.drawable.rate_it_smile_1;
    public static int rate_it_smile_2 = R.drawable.rate_it_smile_2;
    public static int rate_it_smile_3 = R.drawable.rate_it_smile_3;
    public static int rate_it_smile_4 = R.drawable.rate_it_smile_4;
    public static int rate_it_smile_5 = R.drawable.rate_it_smile_5;
    public static int rate_it_smile_bg = R.drawable.rate_it_smile_bg;
}
