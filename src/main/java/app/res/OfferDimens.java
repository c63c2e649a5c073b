/*
 * Holds the offer screens' dimension ids as non-final static int fields, grouped by name prefix.
 * The groups cover the codes offer, the conversion offer 2_in_1, 3_in_1 and 4_in_1 card sets, the
 * second and timer dialogs, discount collections, reward items and the no-ads pack. The fields
 * only carry ids, and nothing here resolves them to sizes. Because they are not final, they are
 * not compile-time constants, and an assignment anywhere changes what every later reader sees.
 */
package app.res;

/**
 * Dimension resource ids of the offer screens.
 */
public final class OfferDimens {

    /**
     * Width and height are separate ids, and the height id is the lower number, 2131165673 against
     * 2131165674. Declaration order does not follow id order.
     */
    public static int codes_offer_bg_width = 2131165674;
    public static int codes_offer_bg_height = 2131165673;

    /**
     * These ids are not adjacent (2131165683 and 2131165677), so neither can be reached from the
     * other by arithmetic.
     */
    public static int codes_offer_end_padding = 2131165683;
    public static int codes_offer_content_width = 2131165677;

    public static int codes_offer_dialog_width = 2131165682;

    /**
     * Top and bottom coupon heights are independent ids, so changing one leaves the other
     * untouched.
     */
    public static int codes_offer_top_coupon_height = 2131165692;
    public static int codes_offer_bottom_coupon_height = 2131165675;

    /**
     * These two top coupon paddings are distinct from coupon_padding_top below, which is
     * 2131165678.
     */
    public static int codes_offer_top_coupon_bg_padding = 2131165691;
    public static int codes_offer_top_coupon_vip_padding = 2131165693;

    public static int codes_offer_coupon_padding_top = 2131165678;
    public static int codes_offer_promocode_value_width = 2131165689;
    public static int codes_offer_promocode_value_padding = 2131165688;

    public static int codes_offer_description_padding = 2131165681;

    /**
     * The footer offsets carry 10 and 15 only in their names; their ids are 2131165684 and
     * 2131165685.
     */
    public static int codes_offer_vertical_offset = 2131165694;
    public static int codes_offer_footer_offset_10 = 2131165684;
    public static int codes_offer_footer_offset_15 = 2131165685;

    /**
     * Kept among the dimension ids despite its rotation name, as is every card rotation entry
     * below.
     */
    public static int codes_offer_coupon_top_rotation = 2131165679;
    public static int codes_offer_bottom_coupon_top_padding = 2131165676;

    /**
     * Background widths exist only for suffixes 2, 3 and 4, as consecutive ids 2131166052 to
     * 2131166054. No entry exists for any other suffix.
     */
    public static int conversion_offer_bg_width_2 = 2131166052;
    public static int conversion_offer_bg_width_3 = 2131166053;
    public static int conversion_offer_bg_width_4 = 2131166054;

    /**
     * The 2_in_1 ids span 2131166001 to 2131166010 but are declared out of order. For example,
     * card_1_width at 2131166003 comes before card_1_image_width at 2131166001.
     */
    public static int conversion_offer_2_in_1_card_1_width = 2131166003;
    public static int conversion_offer_2_in_1_card_1_image_width = 2131166001;
    public static int conversion_offer_2_in_1_card_1_rotation = 2131166002;
    public static int conversion_offer_2_in_1_card_padding = 2131166009;
    public static int conversion_offer_2_in_1_card_2_width = 2131166008;
    public static int conversion_offer_2_in_1_card_2_image_width = 2131166004;
    public static int conversion_offer_2_in_1_card_2_margin_left = 2131166005;
    public static int conversion_offer_2_in_1_card_2_rotation = 2131166006;
    /**
     * This is the only scale entry in the card sets; 3_in_1 and 4_in_1 declare none.
     */
    public static int conversion_offer_2_in_1_card_2_scale = 2131166007;
    public static int conversion_offer_2_in_1_cards_margin_bottom = 2131166010;

    /**
     * Several 3_in_1 entries have a _port twin with its own id. Some exist only as _port, such as
     * card_1_margin_left_port and card_3_margin_top_port, with no plain counterpart.
     */
    public static int conversion_offer_3_in_1_card_1_width = 2131166017;
    public static int conversion_offer_3_in_1_card_1_image_width = 2131166011;
    public static int conversion_offer_3_in_1_card_1_rotation = 2131166016;
    public static int conversion_offer_3_in_1_card_1_padding = 2131166015;
    public static int conversion_offer_3_in_1_card_1_margin_left_port = 2131166012;
    public static int conversion_offer_3_in_1_card_2_width = 2131166025;
    public static int conversion_offer_3_in_1_card_2_image_width = 2131166018;
    public static int conversion_offer_3_in_1_card_2_margin_left = 2131166019;
    public static int conversion_offer_3_in_1_card_2_margin_left_port = 2131166020;
    public static int conversion_offer_3_in_1_card_2_rotation = 2131166023;
    public static int conversion_offer_3_in_1_card_2_rotation_port = 2131166024;
    /**
     * Card 3 has an image width, a rotation and margins but no width id of its own, unlike cards 1
     * and 2.
     */
    public static int conversion_offer_3_in_1_card_3_image_width = 2131166026;
    public static int conversion_offer_3_in_1_card_3_rotation = 2131166030;
    public static int conversion_offer_3_in_1_card_3_margin_left = 2131166027;
    public static int conversion_offer_3_in_1_card_3_margin_left_port = 2131166028;
    public static int conversion_offer_3_in_1_cards_margin_bottom = 2131166031;
    public static int conversion_offer_3_in_1_cards_margin_bottom_port = 2131166032;
    public static int conversion_offer_3_in_1_card_1_margin_top = 2131166013;
    public static int conversion_offer_3_in_1_card_2_margin_top = 2131166021;
    public static int conversion_offer_3_in_1_card_1_margin_top_port = 2131166014;
    public static int conversion_offer_3_in_1_card_2_margin_top_port = 2131166022;
    public static int conversion_offer_3_in_1_card_3_margin_top_port = 2131166029;

    /**
     * The 4_in_1 set has one shared card width plus card_width_4 (2131166049 and 2131166050)
     * rather than a width per card.
     */
    public static int conversion_offer_4_in_1_card_width = 2131166049;
    public static int conversion_offer_4_in_1_card_1_image_width = 2131166033;
    public static int conversion_offer_4_in_1_card_1_margin_left = 2131166034;
    public static int conversion_offer_4_in_1_card_1_margin_top = 2131166035;
    public static int conversion_offer_4_in_1_card_1_margin_top_port = 2131166036;
    public static int conversion_offer_4_in_1_card_1_padding = 2131166037;
    public static int conversion_offer_4_in_1_card_1_rotation = 2131166038;
    public static int conversion_offer_4_in_1_card_2_image_width = 2131166039;
    public static int conversion_offer_4_in_1_card_2_margin_left = 2131166040;
    public static int conversion_offer_4_in_1_card_2_padding = 2131166041;
    public static int conversion_offer_4_in_1_card_2_rotation = 2131166042;
    /**
     * Card 3 of the 4_in_1 set has only a margin and a rotation, while cards 1, 2 and 4 also carry
     * image widths.
     */
    public static int conversion_offer_4_in_1_card_3_margin_left = 2131166043;
    public static int conversion_offer_4_in_1_card_3_rotation = 2131166044;
    public static int conversion_offer_4_in_1_card_4_image_width = 2131166045;
    public static int conversion_offer_4_in_1_card_4_margin_left = 2131166046;
    /**
     * Declared before card_4_margin_top_port yet numbered above it, 2131166048 against 2131166047.
     */
    public static int conversion_offer_4_in_1_card_4_rotation = 2131166048;
    public static int conversion_offer_4_in_1_card_4_margin_top_port = 2131166047;
    public static int conversion_offer_4_in_1_card_width_4 = 2131166050;
    public static int conversion_offer_4_in_1_cards_margin_bottom = 2131166051;

    /**
     * The package image margin, 2131166056, is numbered below the package margin, 2131166057,
     * although it is declared after it.
     */
    public static int conversion_offer_card_coins_margin_top = 2131166055;
    public static int conversion_offer_card_package_margin_top = 2131166057;
    public static int conversion_offer_card_package_image_margin_top = 2131166056;

    public static int conversion_offer_shop_tab_margin_bottom = 2131166127;
    public static int conversion_offer_shop_tab_margin_right = 2131166128;

    public static int conversion_offer_card_text_inner_margin_top = 2131166061;

    public static int conversion_offer_first_dialog_close_margin_top = 2131166079;
    public static int conversion_offer_first_dialog_close_margin_right = 2131166078;
    public static int conversion_offer_first_dialog_footer_height = 2131166080;

    /**
     * Heights come in plain, _3_cards and _3_cards_timer forms, and bottom margins in _timer and
     * _no_timer forms. Each is its own id, so switching forms means switching ids, not adjusting
     * one value.
     */
    public static int conversion_offer_second_dialog_height = 2131166119;
    public static int conversion_offer_second_dialog_height_3_cards = 2131166120;
    public static int conversion_offer_second_dialog_height_3_cards_timer = 2131166121;
    public static int conversion_offer_second_dialog_margin_bottom_timer = 2131166123;
    public static int conversion_offer_second_dialog_margin_bottom_no_timer = 2131166122;
    public static int conversion_offer_second_dialog_border_offset = 2131166116;
    public static int conversion_offer_second_dialog_content_translation_y = 2131166117;
    /**
     * Item width and height ids are eight apart, 2131166089 and 2131166081. Every item text and
     * image entry is numbered between them.
     */
    public static int conversion_offer_item_w = 2131166089;
    public static int conversion_offer_item_h = 2131166081;
    public static int conversion_offer_item_text_padding_b = 2131166088;
    public static int conversion_offer_item_text = 2131166087;
    public static int conversion_offer_item_image_padding_b = 2131166084;
    public static int conversion_offer_item_image_padding_top = 2131166085;
    public static int conversion_offer_item_image_w = 2131166086;
    public static int conversion_offer_item_image_h = 2131166083;
    public static int conversion_offer_item_image_guideline_bottom = 2131166082;
    /**
     * This id is separate from the second dialog heights above, which run from 2131166119 to
     * 2131166121.
     */
    public static int conversion_offer_second_timer_dialog_height = 2131166126;

    public static int conversion_offer_timer_dialog_subtitle_margin_bottom = 2131166131;
    /**
     * The minimum and progress widths are distinct ids. no_ads_dialog_button_progress_width is a
     * different id again.
     */
    public static int conversion_offer_dialog_button_min_width = 2131166070;
    public static int conversion_offer_dialog_button_progress_width = 2131166071;
    public static int conversion_offer_discount_icon_width = 2131166077;
    public static int conversion_offer_dialog_border_padding = 2131166069;
    /**
     * The _3_cards and _2_cards top margins are 2131166068 and 2131166064; no _4_cards top margin
     * is declared.
     */
    public static int conversion_offer_dialog_3_cards_margin_top = 2131166068;
    public static int conversion_offer_dialog_2_cards_margin_top = 2131166064;
    public static int conversion_offer_dialog_old_price_margin_bottom = 2131166075;
    public static int conversion_offer_dialog_refuse_button_margin_bottom = 2131166076;
    /**
     * The 2_1 and 3_1 dialogs get width and height ids, but 4_1 only gets a bottom margin,
     * 2131166074.
     */
    public static int conversion_offer_dialog_2_1_width = 2131166063;
    public static int conversion_offer_dialog_2_1_height = 2131166062;
    public static int conversion_offer_dialog_margin_bottom_2_1 = 2131166072;
    public static int conversion_offer_dialog_3_1_card_width = 2131166065;
    public static int conversion_offer_dialog_3_1_width = 2131166067;
    public static int conversion_offer_dialog_3_1_height = 2131166066;
    public static int conversion_offer_dialog_margin_bottom_3_1 = 2131166073;
    public static int conversion_offer_dialog_margin_bottom_4_1 = 2131166074;

    /**
     * Title minimum widths exist for suffixes 2, 3 and 4, consecutive from 2131166132, matching
     * the background width suffixes above.
     */
    public static int conversion_offer_title_min_width_2 = 2131166132;
    public static int conversion_offer_title_min_width_3 = 2131166133;
    public static int conversion_offer_title_min_width_4 = 2131166134;

    /**
     * The large and normal text sizes are 2131166113 and 2131166115, with the max width id,
     * 2131166114, between them.
     */
    public static int conversion_offer_reward_pack_text_max_w = 2131166114;
    public static int conversion_offer_reward_pack_text_large = 2131166113;
    public static int conversion_offer_reward_pack_text_normal = 2131166115;
    public static int conversion_offer_reward_pack_guideline_b = 2131166111;
    public static int conversion_offer_reward_pack_guideline_t = 2131166112;
    public static int conversion_offer_reward_pack_count_padding = 2131166110;

    public static int discount_collections_title_padding_bottom = 2131166562;

    public static int discount_badge_text_2_top_margin = 2131166553;

    /**
     * Together with the title padding above, the discount collections ids fill 2131166555 to
     * 2131166566 without gaps, though they are declared out of order.
     */
    public static int discount_collections_close_button = 2131166557;
    public static int discount_collections_close_button_margin_right = 2131166558;
    public static int discount_collections_close_button_margin_top = 2131166559;
    public static int discount_collections_shop_button_width = 2131166561;
    public static int discount_collections_top_frame_margin_start_end = 2131166564;
    public static int discount_collections_top_frame_margin_top = 2131166565;
    public static int discount_collections_top_frame_width = 2131166566;
    public static int discount_collections_top_frame_height = 2131166563;
    public static int discount_collections_bottom_frame_margin_start_end = 2131166555;
    public static int discount_collections_price_frame_height = 2131166560;
    public static int discount_collections_bottom_frame_translateY = 2131166556;
    /**
     * These two entries sit with the discount entries but have ids far from them, 2131169631 and
     * 2131167445.
     */
    public static int reward_card_m = 2131169631;
    public static int item_buy_coins_badge_right_offset = 2131167445;

    /**
     * The conversion_offer_new timer entries run from 2131166104 to 2131166108, with timer_h at
     * 2131166105 declared last of them.
     */
    public static int conversion_offer_new_timer_drawable_padding = 2131166104;

    public static int conversion_offer_new_timer_padding_horizontal = 2131166106;

    public static int conversion_offer_new_timer_padding_top = 2131166107;

    public static int conversion_offer_new_timer_text_size = 2131166108;

    public static int conversion_offer_new_timer_h = 2131166105;

    /**
     * This description text size is a separate id from the timer text size above, so changing one
     * leaves the other alone.
     */
    public static int conversion_offer_new_description_text_size = 2131166094;

    /**
     * The progress background width is 2131166096 and its height 2131166095. As with the other
     * width and height pairs here, the height id is lower.
     */
    public static int conversion_offer_new_progress_bg_w = 2131166096;

    public static int conversion_offer_new_progress_bg_h = 2131166095;

    public static int conversion_offer_new_progress_count_text_size = 2131166098;

    public static int conversion_offer_new_progress_count_padding_b = 2131166097;

    public static int conversion_offer_new_rewards_holder_padding_bottom = 2131166099;

    /**
     * Ribbon width, 2131166103, is declared before padding_b and text size, which take 2131166101
     * and 2131166102.
     */
    public static int conversion_offer_new_ribbon_h = 2131166100;

    public static int conversion_offer_new_ribbon_w = 2131166103;

    public static int conversion_offer_new_ribbon_padding_b = 2131166101;

    public static int conversion_offer_new_ribbon_text_size = 2131166102;

    /**
     * The reward_item entries, 2131169635 to 2131169639, are numbered apart from reward_card_m,
     * 2131169631.
     */
    public static int reward_item_arrow_w = 2131169636;

    public static int reward_item_arrow_h = 2131169635;

    public static int reward_item_padding = 2131169639;

    public static int reward_item_lock_padding_t = 2131169638;

    public static int reward_item_lock_padding_e = 2131169637;

    /**
     * The no_ads_pack description entries fill 2131168813 to 2131168826 without gaps, declared in
     * no numeric order.
     */
    public static int no_ads_pack_description_padding_bottom = 2131168819;

    public static int no_ads_pack_description_padding_top = 2131168820;

    public static int no_ads_pack_description_content_width = 2131168813;

    public static int no_ads_pack_description_margin_bottom = 2131168818;

    public static int no_ads_pack_description_width = 2131168826;

    public static int no_ads_pack_description_guideline_padding = 2131168815;

    public static int no_ads_pack_description_divider_height = 2131168814;

    /**
     * These are three circle radii. The coins radius has the lowest id, 2131168807, though it is
     * declared second.
     */
    public static int no_ads_pack_card_photos_circle_radius = 2131168808;

    public static int no_ads_pack_card_coins_circle_radius = 2131168807;

    public static int no_ads_pack_card_tray_circle_radius = 2131168809;

    /**
     * Vertical padding, 2131168806, is declared before horizontal padding, 2131168805, though its
     * id is higher.
     */
    public static int no_ads_pack_buy_button_vertical_padding = 2131168806;

    public static int no_ads_pack_buy_button_horizontal_padding = 2131168805;

    /**
     * This id lacks the _pack part of its neighbours' prefix and is distinct from
     * conversion_offer_dialog_button_progress_width.
     */
    public static int no_ads_dialog_button_progress_width = 2131168803;

    public static int no_ads_pack_description_list_container_padding_end = 2131168816;

    public static int no_ads_pack_description_list_container_padding_top = 2131168817;

    public static int no_ads_pack_description_title_bottom_padding = 2131168825;

    public static int no_ads_pack_description_text = 2131168821;

    public static int no_ads_pack_description_title = 2131168824;

    public static int no_ads_pack_guideline_height = 2131168827;

    public static int no_ads_pack_description_text_max_width = 2131168822;

    public static int no_ads_pack_description_text_vertical_padding = 2131168823;

    public static int no_ads_pack_purple_ribbon_bottom_padding = 2131168829;

    public static int no_ads_pack_plus_start_padding = 2131168828;

    /**
     * The close button padding and its two margins are three separate ids, 2131168810 to
     * 2131168812.
     */
    public static int no_ads_pack_close_btn_padding = 2131168810;

    public static int no_ads_pack_close_button_end_margin = 2131168811;

    public static int no_ads_pack_close_button_top_margin = 2131168812;

    /**
     * This is the lowest no_ads_pack id, 2131168804, though it is declared last.
     */
    public static int no_ads_pack_button_margin_end = 2131168804;
}
