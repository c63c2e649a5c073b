package com.rentania.mpuzzle.android;

/**
 * String resource ids, read at run time: the fields are not final. A number is the one the
 * resource table pins (res/values/public.xml); the others are read from R.
 */
public final class AppStrings {
    public static int error = 2132017659;
    public static int no_internet_connection_description = 2132018321;
    public static int popup_ok = 2132018483;
    public static int top_bar_level = 2132018878;
    public static int top_bar_zero_level = 2132018880;
}
