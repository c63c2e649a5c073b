/*
 * Holds static copies of layout resource ids for the coupon, offer, coins badge, collection
 * discount and no-ads pack screens, so code can refer to them through this class instead of R.
 */
package com.jaldavo.sdk.internal;

public final class LayoutResources3 {
    /**
     * Fields are public and not final; each is copied from R.layout once when the class
     * initializes, and any reassignment changes the id seen by every later reader.
     */
    public static int codes_offer_coupon_bottom = R.layout.codes_offer_coupon_bottom;
    public static int codes_offer_coupon_top = R.layout.codes_offer_coupon_top;
    public static int codes_offer_footer = R.layout.codes_offer_footer;
    public static int coins_badge = R.layout.coins_badge;
    public static int conversion_offer_2_in_1 = R.layout.conversion_offer_2_in_1;
    public static int conversion_offer_3_in_1 = R.layout.conversion_offer_3_in_1;
    public static int conversion_offer_4_in_1 = R.layout.conversion_offer_4_in_1;
    public static int conversion_offer_card_coins = R.layout.conversion_offer_card_coins;
    public static int conversion_offer_card_package = R.layout.conversion_offer_card_package;
    public static int conversion_offer_new_item = R.layout.conversion_offer_new_item;
    public static int conversion_offer_new_item_pack = R.layout.conversion_offer_new_item_pack;
    public static int dialog_collection_discount = R.layout.dialog_collection_discount;
    public static int fragment_conversion_new_reward_view = R.layout.fragment_conversion_new_reward_view;
    public static int fragment_conversion_offer_new = R.layout.fragment_conversion_offer_new;
    public static int fragment_dialog_codes_offer = R.layout.fragment_dialog_codes_offer;
    public static int fragment_dialog_conversion_offer = R.layout.fragment_dialog_conversion_offer;
    /**
     * Like the others, this value is read from R.layout when the class loads, not each time it is
     * used.
     */
    public static int fragment_dialog_no_ads_pack = R.layout.fragment_dialog_no_ads_pack;
    public static int no_ads_pack_description = R.layout.no_ads_pack_description;
}
