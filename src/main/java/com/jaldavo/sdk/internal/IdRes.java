package com.jaldavo.sdk.internal;

/**
 * View identifiers as public static non-final fields, so any code can reassign them. The order
 * here is not alphabetical, so look up a name rather than scanning for its position.
 */
public final class IdRes {
    public static int ic_check_1 = 2131428788;
    public static int popup_background = 2131429557;
    public static int subtitle = 2131429962;
    public static int title = 2131430076;
    public static int background = 2131427567;
    public static int header = 2131428654;
    public static int content_loader = 2131428149;
    public static int chamomile_indicator = 2131427910;
    public static int content_fail = 2131428142;
    public static int ad_delay_logo = 2131427437;
    public static int btn_close = 2131427735;
    public static int btn_more = 2131427755;
    public static int content_container = 2131428140;
    public static int btn_watch = 2131427773;
    public static int addisable_offer_1_2 = 2131427452;
    public static int bottom = 2131427671;
    public static int addisable_offer_2 = 2131427453;
    public static int addisable_offer_4 = 2131427456;
    public static int addisable_offer_3 = 2131427455;
    public static int uzor_top_left = 2131430168;
    public static int addisable_offer_2_arrow = 2131427454;
    public static int addisable_offer_0 = 2131427450;
    public static int card2 = 2131427846;
    public static int card1 = 2131427845;
    public static int priceProgressbar = 2131429576;
    public static int addisable_offer_1 = 2131427451;
    public static int btn_disable_ads = 2131427738;
    public static int uzor_top_right = 2131430169;
    public static int centerVerticalGuideline = 2131427897;
    public static int ic_apple = 2131428787;
    public static int btn_ok = 2131427757;
    public static int btn_cancel = 2131427734;
    public static int btn_buy = 2131427733;
}
