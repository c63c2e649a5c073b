/*
 * Holds the view ids of the offer screens as non-final static int fields. Some values repeat ids
 * declared in the ad and update view id classes. Many names shared with the drawable or layout
 * classes hold different values, so the class chosen decides what a name means.
 */
package app.res;

/**
 * View ids used by the offer screens.
 */
public final class OfferViewIds {

    /**
     * The codes offer view ids are not the drawable or layout ids of like name. For example,
     * codes_offer_coupon_bottom is 2131427984 here against 2131231163 and 2131624020 there.
     */
    public static int codes_offer_bg = 2131427982;
    public static int code_offer_expire_description = 2131427981;
    public static int codes_offer_price_description = 2131427987;
    public static int codes_offer_coupon_top = 2131427985;
    public static int codes_offer_coupon_bottom = 2131427984;
    public static int codes_offer_footer = 2131427986;
    public static int coupon_top_bg = 2131428200;
    public static int promocode_title = 2131429704;
    public static int promocode_value = 2131429705;

    /**
     * Not the same id as AdViewIds.centerVerticalGuideline, 2131427910, despite the similar name.
     */
    public static int center_vertical_guideline = 2131427917;
    public static int end_vertical_guideline = 2131428417;
    /**
     * close_btn and close are different ids, 2131427968 and 2131427963, and closeIcon below is a
     * third.
     */
    public static int close_btn = 2131427968;
    public static int close = 2131427963;
    public static int button_green = 2131427806;
    public static int button_blue = 2131427799;
    public static int btn_shop = 2131427779;
    /**
     * Same value as AdViewIds.background, 2131427578, while bg is a separate id.
     */
    public static int background = 2131427578;
    public static int bg = 2131427625;
    public static int content_hodler = 2131428159;
    public static int border = 2131427682;
    public static int center_frame = 2131427912;
    public static int border_bottom = 2131427683;
    public static int bottom_frame = 2131427691;
    public static int top_bar = 2131430209;

    /**
     * The dividers are consecutive, 2131428353 to 2131428355, as are the card_package ids below
     * from 2131427873.
     */
    public static int divider_1 = 2131428353;
    public static int divider_2 = 2131428354;
    public static int divider_3 = 2131428355;

    public static int card_package_1 = 2131427873;
    public static int card_package_2 = 2131427874;
    public static int card_package_3 = 2131427875;

    public static int image = 2131428864;
    public static int text = 2131430128;
    /**
     * title and subtitle hold the same ids as in the ad view ids, and title also equals the update
     * dialog's title, 2131430181.
     */
    public static int title = 2131430181;
    public static int subtitle = 2131430064;
    /**
     * Matches the update dialog's description id, 2131428270.
     */
    public static int description = 2131428270;
    public static int package_container = 2131429589;
    public static int bg_for_animation = 2131427628;
    public static int buy = 2131427820;
    public static int card_coins = 2131427869;
    public static int discount_icon = 2131428326;
    public static int refuse = 2131429786;
    public static int cards_container = 2131427885;

    /**
     * The top guideline id, 2131428717, is one above the bottom one, 2131428716, so declaration
     * order gives no ordering of these values.
     */
    public static int horizontal_guideline = 2131428715;
    public static int horizontal_guideline_top = 2131428717;
    public static int horizontal_guideline_bottom = 2131428716;

    public static int cards = 2131427882;
    public static int apply_btn = 2131427532;
    public static int card_bg = 2131427866;

    public static int timer = 2131430163;
    public static int reward_text = 2131429819;
    public static int rewards_holder = 2131429825;

    public static int second_step_bg = 2131429905;
    public static int second_step = 2131429904;

    public static int ribbon = 2131429826;

    /**
     * In numbering, the single text id, 2131428015, sits between the badge background and the two
     * text ids, though it is declared last.
     */
    public static int coinsBadgeBg = 2131428014;
    public static int coinsBadgeText1 = 2131428016;
    public static int coinsBadgeText2 = 2131428017;
    public static int coinsBadgeSingleText = 2131428015;

    public static int buy_button = 2131427823;
    public static int buy_shimmer = 2131427843;

    public static int badge = 2131427580;

    public static int guideline = 2131428680;
    public static int closeIcon = 2131427965;

    public static int contentLeftGL = 2131428144;
    public static int contentRightGL = 2131428146;

    public static int old_price = 2131429543;

    public static int ribbon_vertical_anchor = 2131429829;

    public static int lock = 2131429073;

    public static int progress = 2131429681;

    public static int progress_count = 2131429691;

    public static int item_bg = 2131428956;

    public static int item_done_mark = 2131428961;

    public static int rays = 2131429772;

    public static int button_anchor_for_lock = 2131427798;

    /**
     * Not the drawable of the same name, 2131231268. The same split holds for the pack item,
     * discount_top_frame and no_ads_pack_card ids below against their layout and drawable
     * namesakes.
     */
    public static int conversion_offer_new_shadow_overlay = 2131428181;

    public static int conversion_offer_new_item_pack = 2131428178;

    public static int discount_top_frame = 2131428331;

    public static int description_background = 2131428272;
    public static int description_list_container = 2131428276;

    public static int no_ads_description_bottom_guideline = 2131429500;

    public static int no_ads_button = 2131429498;

    public static int no_ads_description = 2131429499;

    public static int no_ads_description_guideline = 2131429501;

    public static int no_ads_description_guideline_bottom = 2131429502;

    public static int no_ads_pack_card_coins = 2131429505;

    public static int no_ads_pack_card_photos = 2131429506;

    public static int no_ads_pack_card_tray = 2131429507;

    public static int no_ads_pack_play_without_ads = 2131429509;

    public static int no_ads_pack_2000_coins = 2131429504;

    public static int no_ads_pack_description_photos = 2131429508;

    public static int no_ads_pack_plus_photos = 2131429510;

    public static int no_ads_pack_purple_ribbon = 2131429511;

    public static int no_ads_pack_second_tray = 2131429512;

    public static int price_frame = 2131429669;

    public static int price_progress = 2131429672;

    public static int pack_bg = 2131429575;

    public static int reward_amount = 2131429803;
    /**
     * COINS and PACKAGE are upper case, and their ids, 2131427335 and 2131427349, are lower than
     * any other id in this class.
     */
    public static int COINS = 2131427335;
    public static int PACKAGE = 2131427349;
    public static int puzzles_count = 2131429732;
    public static int puzzle_string = 2131429730;
}
