/*
 * Holds the offer screens' drawable ids in non-final static int fields. Several names match view
 * or layout ids but hold different values.
 */
package app.res;

/**
 * Drawable resource ids of the offer screens.
 */
public final class OfferDrawables {

    public static int codes_offer_bg_horizontal = 2131231158;
    public static int codes_offer_bg_vertical = 2131231159;
    /**
     * close, close_normal and close_pressed are three consecutive ids, 2131231160 to 2131231162,
     * and none is derived from another here.
     */
    public static int codes_offer_close = 2131231160;
    public static int codes_offer_close_normal = 2131231161;
    public static int codes_offer_close_pressed = 2131231162;
    /**
     * Differs from the layout id and the view id of the same name (2131624020 and 2131427984), so
     * each kind of resource needs its own class's field.
     */
    public static int codes_offer_coupon_bottom = 2131231163;
    public static int codes_offer_promocode_value_bg = 2131231165;

    public static int conversion_offer_bg = 2131231251;
    public static int conversion_offer_card_front = 2131231252;
    public static int conversion_offer_item_bg_red = 2131231253;
    public static int conversion_offer_item_bg_yellow = 2131231254;
    public static int conversion_offer_item_done_mark = 2131231255;
    public static int conversion_offer_item_lock = 2131231256;

    /**
     * The sale ids run from 2131231271 to 2131231273 in the order 50, 65, 80, with
     * conversion_offer_pack just below at 2131231270.
     */
    public static int conversion_offer_sale_50 = 2131231271;
    public static int conversion_offer_sale_65 = 2131231272;
    public static int conversion_offer_sale_80 = 2131231273;
    public static int conversion_offer_pack = 2131231270;
    public static int card_coin_for_1000 = 2131231099;

    public static int big_ribbon_violet = 2131230981;

    public static int discount_top_frame = 2131231402;

    public static int conversion_offer_new_chest = 2131231258;

    public static int conversion_offer_new_coins = 2131231259;

    public static int conversion_offer_new_magnets = 2131231262;

    public static int conversion_offer_new_pack = 2131231263;

    public static int conversion_offer_new_progress_bg = 2131231264;

    public static int conversion_offer_new_progress_fill = 2131231265;

    public static int conversion_offer_new_progress_fill_selector = 2131231266;

    public static int conversion_offer_new_rays = 2131231267;

    public static int conversion_offer_new_timer_bg = 2131231269;

    public static int conversion_offer_new_icon_clock = 2131231260;

    public static int conversion_offer_new_item_arrow = 2131231261;

    /**
     * Shares its name with a view id, 2131428181, but not its value.
     */
    public static int conversion_offer_new_shadow_overlay = 2131231268;

    /**
     * The three card drawables are consecutive, 2131232228 to 2131232230, and differ from the view
     * ids of the same names.
     */
    public static int no_ads_pack_card_coins = 2131232228;

    public static int no_ads_pack_card_photos = 2131232229;

    public static int no_ads_pack_card_tray = 2131232230;

    public static int no_ads_pack_description_divider = 2131232231;

    public static int no_ads_pack_plus = 2131232232;
}
