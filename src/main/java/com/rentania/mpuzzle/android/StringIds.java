package com.rentania.mpuzzle.android;

/**
 * String resource ids, read at run time: the fields are not final. A number is the one the
 * resource table pins (res/values/public.xml); the others are read from R.
 */
public final class StringIds {
    public static int get_vip_for_download_pictures = 2132017830;
    public static int no_internet = 2132018319;
    public static int no_internet_connection_description = 2132018321;
    public static int play_offline = 2132018427;
}
