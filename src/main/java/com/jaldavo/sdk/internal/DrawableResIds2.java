/*
 * Maps drawable names to R.drawable ids in mutable static int fields, grouped by prefix: two
 * standalone ids, then codes_offer, conversion_offer, discount_top_frame and no_ads_pack. Each
 * field holds an id, not an image, so getting the drawable itself needs a Resources lookup.
 */
package com.jaldavo.sdk.internal;

public final class DrawableResIds2 {
    /**
     * big_ribbon_violet and card_coin_for_1000 stand alone; no other field shares their prefixes.
     */
    public static int big_ribbon_violet = R.drawable.big_ribbon_violet;
    public static int card_coin_for_1000 = R.drawable.card_coin_for_1000;
    /**
     * The codes_offer ids include horizontal and vertical background variants and three close ids:
     * a plain one plus normal and pressed ones.
     */
    public static int codes_offer_bg_horizontal = R.drawable.codes_offer_bg_horizontal;
    public static int codes_offer_bg_vertical = R.drawable.codes_offer_bg_vertical;
    public static int codes_offer_close = R.drawable.codes_offer_close;
    public static int codes_offer_close_normal = R.drawable.codes_offer_close_normal;
    public static int codes_offer_close_pressed = R.drawable.codes_offer_close_pressed;
    public static int codes_offer_coupon_bottom = R.drawable.codes_offer_coupon_bottom;
    public static int codes_offer_promocode_value_bg = R.drawable.codes_offer_promocode_value_bg;
    /**
     * conversion_offer ids come in two sets: the plain prefix (bg, card front, red and yellow item
     * backgrounds, done mark, lock, pack and three sale ids) and the conversion_offer_new prefix
     * with its own chest, coins, clock icon, arrow, magnets, pack, progress, rays, overlay and
     * timer.
     */
    public static int conversion_offer_bg = R.drawable.conversion_offer_bg;
    public static int conversion_offer_card_front = R.drawable.conversion_offer_card_front;
    public static int conversion_offer_item_bg_red = R.drawable.conversion_offer_item_bg_red;
    public static int conversion_offer_item_bg_yellow = R.drawable.conversion_offer_item_bg_yellow;
    public static int conversion_offer_item_done_mark = R.drawable.conversion_offer_item_done_mark;
    public static int conversion_offer_item_lock = R.drawable.conversion_offer_item_lock;
    public static int conversion_offer_new_chest = R.drawable.conversion_offer_new_chest;
    public static int conversion_offer_new_coins = R.drawable.conversion_offer_new_coins;
    public static int conversion_offer_new_icon_clock = R.drawable.conversion_offer_new_icon_clock;
    public static int conversion_offer_new_item_arrow = R.drawable.conversion_offer_new_item_arrow;
    public static int conversion_offer_new_magnets = R.drawable.conversion_offer_new_magnets;
    public static int conversion_offer_new_pack = R.drawable.conversion_offer_new_pack;
    public static int conversion_offer_new_progress_bg = R.drawable.conversion_offer_new_progress_bg;
    /**
     * The progress set has a bg, a fill and a separate fill_selector id, each a distinct resource.
     */
    public static int conversion_offer_new_progress_fill = R.drawable.conversion_offer_new_progress_fill;
    public static int conversion_offer_new_progress_fill_selector = R.drawable.conversion_offer_new_progress_fill_selector;
    public static int conversion_offer_new_rays = R.drawable.conversion_offer_new_rays;
    public static int conversion_offer_new_shadow_overlay = R.drawable.conversion_offer_new_shadow_overlay;
    public static int conversion_offer_new_timer_bg = R.drawable.conversion_offer_new_timer_bg;
    public static int conversion_offer_pack = R.drawable.conversion_offer_pack;
    /**
     * The sale ids differ only in their numeric suffix, 50, 65 and 80; each is its own drawable.
     */
    public static int conversion_offer_sale_50 = R.drawable.conversion_offer_sale_50;
    public static int conversion_offer_sale_65 = R.drawable.conversion_offer_sale_65;
    public static int conversion_offer_sale_80 = R.drawable.conversion_offer_sale_80;
    public static int discount_top_frame = R.drawable.discount_top_frame;
    /**
     * The no_ads_pack ids cover three card images, a description divider and a plus.
     */
    public static int no_ads_pack_card_coins = R.drawable.no_ads_pack_card_coins;
    public static int no_ads_pack_card_photos = R.drawable.no_ads_pack_card_photos;
    public static int no_ads_pack_card_tray = R.drawable.no_ads_pack_card_tray;
    public static int no_ads_pack_description_divider = R.drawable.no_ads_pack_description_divider;
    public static int no_ads_pack_plus = R.drawable.no_ads_pack_plus;
}
