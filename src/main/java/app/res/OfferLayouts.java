/*
 * Holds the offer screens' layout ids in non-final static int fields.
 */
package app.res;

/**
 * Layout ids of the offer screens.
 */
public final class OfferLayouts {

    public static int codes_offer_coupon_bottom = 2131624020;
    public static int codes_offer_coupon_top = 2131624021;
    public static int codes_offer_footer = 2131624022;
    public static int coins_badge = 2131624023;

    /**
     * These ids are consecutive from 2131624051, so 2_in_1 plus 2 gives 2131624053, the 4_in_1 id.
     * This relation rests only on the listed values.
     */
    public static int conversion_offer_2_in_1 = 2131624051;
    public static int conversion_offer_3_in_1 = 2131624052;
    public static int conversion_offer_4_in_1 = 2131624053;
    public static int conversion_offer_card_coins = 2131624054;
    public static int conversion_offer_card_package = 2131624055;
    public static int conversion_offer_new_item = 2131624057;
    /**
     * Differs from the view id of the same name, 2131428178.
     */
    public static int conversion_offer_new_item_pack = 2131624058;

    public static int dialog_collection_discount = 2131624134;

    public static int fragment_conversion_offer_new = 2131624193;

    public static int fragment_conversion_new_reward_view = 2131624192;

    /**
     * The two fragment_dialog entries are consecutive, 2131624196 and 2131624197.
     */
    public static int fragment_dialog_codes_offer = 2131624196;
    public static int fragment_dialog_conversion_offer = 2131624197;

    public static int fragment_dialog_no_ads_pack = 2131624203;

    public static int no_ads_pack_description = 2131624582;
}
