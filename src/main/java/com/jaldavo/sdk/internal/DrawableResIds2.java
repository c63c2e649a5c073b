package com.jaldavo.sdk.internal;

/**
 * Drawable resource ids, public static and not final, so each read gets the current value rather
 * than one folded in at compile time.
 */
public final class DrawableResIds2 {
    public static int big_ribbon_violet = 2131230962;
    public static int card_coin_for_1000 = 2131231079;
    public static int codes_offer_bg_horizontal = 2131231138;
    public static int codes_offer_bg_vertical = 2131231139;
    /**
     * codes_offer_close sits beside separate normal and pressed variants, and all three are
     * distinct ids.
     */
    public static int codes_offer_close = 2131231140;
    public static int codes_offer_close_normal = 2131231141;
    public static int codes_offer_close_pressed = 2131231142;
    public static int codes_offer_coupon_bottom = 2131231143;
    /**
     * Ids skip values, for example 2131231143 to 2131231145, so a neighbour cannot be found by
     * adding one.
     */
    public static int codes_offer_promocode_value_bg = 2131231145;
    public static int conversion_offer_bg = 2131231231;
    public static int conversion_offer_card_front = 2131231232;
    public static int conversion_offer_item_bg_red = 2131231233;
    public static int conversion_offer_item_bg_yellow = 2131231234;
    public static int conversion_offer_item_done_mark = 2131231235;
    public static int conversion_offer_item_lock = 2131231236;
    public static int conversion_offer_new_chest = 2131231238;
    public static int conversion_offer_new_coins = 2131231239;
    public static int conversion_offer_new_icon_clock = 2131231240;
    public static int conversion_offer_new_item_arrow = 2131231241;
    public static int conversion_offer_new_magnets = 2131231242;
    public static int conversion_offer_new_pack = 2131231243;
    public static int conversion_offer_new_progress_bg = 2131231244;
    public static int conversion_offer_new_progress_fill = 2131231245;
    public static int conversion_offer_new_progress_fill_selector = 2131231246;
    public static int conversion_offer_new_rays = 2131231247;
    public static int conversion_offer_new_shadow_overlay = 2131231248;
    public static int conversion_offer_new_timer_bg = 2131231249;
    public static int conversion_offer_pack = 2131231250;
    /**
     * Sale drawables exist only for 50, 65 and 80. Any other amount has no field here.
     */
    public static int conversion_offer_sale_50 = 2131231251;
    public static int conversion_offer_sale_65 = 2131231252;
    public static int conversion_offer_sale_80 = 2131231253;
    public static int discount_top_frame = 2131231372;
    public static int no_ads_pack_card_coins = 2131232104;
    public static int no_ads_pack_card_photos = 2131232105;
    public static int no_ads_pack_card_tray = 2131232106;
    public static int no_ads_pack_description_divider = 2131232107;
    public static int no_ads_pack_plus = 2131232108;
}
