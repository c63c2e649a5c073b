package com.jaldavo.sdk.internal;

/**
 * View ids, read at run time: the fields are not final. A number is the one the resource table
 * pins (res/values/public.xml); the others are read from R.
 */
public final class CollectIds {
    public static int add_keys_btn = 2131427450;
    public static int fast_mission_complete_cb = 2131428518;
    public static int keys_amount_et = 2131428984;
    public static int missions_divider = 2131429370;
    public static int missions_title = 2131429371;
}
