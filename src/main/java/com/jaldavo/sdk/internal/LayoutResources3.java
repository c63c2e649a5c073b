package com.jaldavo.sdk.internal;

public final class LayoutResources3 {
    public static int codes_offer_coupon_bottom = 2131624014;
    public static int codes_offer_coupon_top = 2131624015;
    public static int codes_offer_footer = 2131624016;
    public static int coins_badge = 2131624017;
    public static int conversion_offer_2_in_1 = 2131624045;
    public static int conversion_offer_3_in_1 = 2131624046;
    public static int conversion_offer_4_in_1 = 2131624047;
    public static int conversion_offer_card_coins = 2131624048;
    public static int conversion_offer_card_package = 2131624049;
    public static int conversion_offer_new_item = 2131624051;
    public static int conversion_offer_new_item_pack = 2131624052;
    public static int dialog_collection_discount = 2131624119;
    public static int fragment_conversion_new_reward_view = 2131624177;
    public static int fragment_conversion_offer_new = 2131624178;
    public static int fragment_dialog_codes_offer = 2131624181;
    public static int fragment_dialog_conversion_offer = 2131624182;
    public static int fragment_dialog_no_ads_pack = 2131624188;
    public static int no_ads_pack_description = 2131624553;
}
