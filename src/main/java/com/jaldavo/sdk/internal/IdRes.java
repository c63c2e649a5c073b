/*
 * Copies 33 view ids from R.id into int fields of the same names when the class is first
 * initialized. Reassigning a field later changes only what readers of IdRes get, never R.id
 * itself.
 */
package com.jaldavo.sdk.internal;

/**
 * View identifiers as public static non-final fields, so any code can reassign them.
 */
public final class IdRes {
    /**
     * Each field is initialized from the R.id entry with exactly its name, so a new id needs a
     * line with the matching name here.
     */
    public static int ic_check_1 = R.id.ic_check_1;
    public static int popup_background = R.id.popup_background;
    public static int subtitle = R.id.subtitle;
    public static int title = R.id.title;
    public static int background = R.id.background;
    public static int header = R.id.header;
    public static int content_loader = R.id.content_loader;
    public static int chamomile_indicator = R.id.chamomile_indicator;
    public static int content_fail = R.id.content_fail;
    public static int ad_delay_logo = R.id.ad_delay_logo;
    public static int btn_close = R.id.btn_close;
    public static int btn_more = R.id.btn_more;
    public static int content_container = R.id.content_container;
    public static int btn_watch = R.id.btn_watch;
    /**
     * The addisable_offer fields appear in no numeric order (1_2, 2, 4, 3, 2_arrow, 0, 1); callers
     * read them by name, so their order has no effect.
     */
    public static int addisable_offer_1_2 = R.id.addisable_offer_1_2;
    public static int bottom = R.id.bottom;
    public static int addisable_offer_2 = R.id.addisable_offer_2;
    public static int addisable_offer_4 = R.id.addisable_offer_4;
    public static int addisable_offer_3 = R.id.addisable_offer_3;
    public static int uzor_top_left = R.id.uzor_top_left;
    public static int addisable_offer_2_arrow = R.id.addisable_offer_2_arrow;
    public static int addisable_offer_0 = R.id.addisable_offer_0;
    public static int card2 = R.id.card2;
    public static int card1 = R.id.card1;
    public static int priceProgressbar = R.id.priceProgressbar;
    public static int addisable_offer_1 = R.id.addisable_offer_1;
    public static int btn_disable_ads = R.id.btn_disable_ads;
    public static int uzor_top_right = R.id.uzor_top_right;
    public static int centerVerticalGuideline = R.id.centerVerticalGuideline;
    public static int ic_apple = R.id.ic_apple;
    public static int btn_ok = R.id.btn_ok;
    public static int btn_cancel = R.id.btn_cancel;
    public static int btn_buy = R.id.btn_buy;
}
