package com.jaldavo.sdk.internal;

/**
 * View ids, read at run time: the fields are not final. A number is the one the resource table
 * pins (res/values/public.xml); the others are read from R.
 */
public final class NextOfferViewIds {
    public static int lock_tape_left = 2131429075;
    public static int lock_tape_right = 2131429076;
    public static int next_puzzle_front = 2131429489;
    public static int next_puzzle_icon = 2131429490;
    public static int puzzle_frame = 2131429723;
}
