package com.rentania.mpuzzle.android;

/**
 * Dimension resource ids, read at run time: the fields are not final. A number is the one the
 * resource table pins (res/values/public.xml); the others are read from R.
 */
public final class AppDimens {
    public static int topbar_collection_title_width = 2131170139;
    public static int topbar_puzzles_title_width = 2131170140;
}
