package com.jaldavo.sdk.internal;

/**
 * View ids, read at run time: the fields are not final. A number is the one the resource table
 * pins (res/values/public.xml); the others are read from R.
 */
public final class ResourceIds2 {
    public static int border = 2131427682;
    public static int buy_shimmer = 2131427843;
    public static int cards_container = 2131427885;
    public static int close = 2131427963;
    public static int discount_icon = 2131428326;
    public static int horizontal_guideline_bottom = 2131428716;
    public static int horizontal_guideline_top = 2131428717;
    public static int old_price = 2131429543;
    public static int pack_bg = 2131429575;
    public static int price_progress = 2131429672;
    public static int puzzle_string = 2131429730;
    public static int puzzles_count = 2131429732;
    public static int refuse = 2131429786;
    public static int second_step = 2131429904;
    public static int second_step_bg = 2131429905;
    public static int title = 2131430181;
}
