package com.jaldavo.sdk.internal;

/**
 * Dimension resource ids, read at run time: the fields are not final. A number is the one the
 * resource table pins (res/values/public.xml); the others are read from R.
 */
public final class DimenIds4 {
    public static int tournament_result_league_icon_offset_h = 2131170337;
    public static int tournament_result_league_icon_offset_v = 2131170338;
}
