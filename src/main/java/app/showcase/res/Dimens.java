/*
 * Named int values for dimensions, listed in name order with values rising. The fields are public
 * static but not final, so every read fetches the current value, any code can reassign one, and
 * none can appear as a switch case label.
 */
package app.showcase.res;

public final class Dimens {

	/**
	 * The promo_banner and promo_block fields take values from one contiguous range that ends at
	 * promo_block_vertical_m.
	 */
	public static int promo_banner_centered_horizontal_offset = 2131169193;

	public static int promo_banner_chamomile_size = 2131169194;

	public static int promo_banner_corner_radius = 2131169195;

	public static int promo_banner_next_visible_part = 2131169196;

	public static int promo_banner_package_height = 2131169197;

	public static int promo_banner_package_image_height = 2131169198;

	public static int promo_banner_package_image_width = 2131169199;

	public static int promo_banner_package_left_p = 2131169200;

	public static int promo_banner_package_name_bottom_p = 2131169202;

	public static int promo_banner_package_name_left_p = 2131169203;

	public static int promo_banner_package_width = 2131169205;

	public static int promo_block_h = 2131169206;

	public static int promo_block_vertical_m = 2131169207;

	/**
	 * The showcase fields take values from a separate, higher range, still rising in name order
	 * with some gaps.
	 */
	public static int showcase_ad_category_corner_radius = 2131169795;

	public static int showcase_ad_category_image_height = 2131169796;

	public static int showcase_ad_category_image_width = 2131169797;

	public static int showcase_block_header_margin_left = 2131169800;

	public static int showcase_block_header_margin_top = 2131169801;

	public static int showcase_block_header_offset = 2131169802;

	public static int showcase_block_header_width_max = 2131169804;

	public static int showcase_block_header_width_min = 2131169805;

	/**
	 * Names such as _p, _m, _h, _w and _s suffixes are used exactly as declared and must match
	 * whatever references them.
	 */
	public static int showcase_btn_delete_padding_end = 2131169808;

	public static int showcase_content_margin_horizontal = 2131169809;

	public static int showcase_payment_label_max_width = 2131169815;

	public static int showcase_product_item_puzzle_radius = 2131169816;

	public static int showcase_recycler_padding_b = 2131169817;

	public static int showcase_scroller_offset = 2131169818;

	public static int showcase_show_more_arrow_h = 2131169820;

	public static int showcase_show_more_arrow_margin_start = 2131169821;

	public static int showcase_show_more_arrow_margin_vertical = 2131169822;

	public static int showcase_show_more_arrow_w = 2131169823;

	public static int showcase_show_more_margin_right = 2131169824;

	public static int showcase_single_item_height = 2131169825;

	public static int showcase_single_item_width = 2131169826;

	public static int showcase_subscription_btn_h = 2131169828;

	public static int showcase_subscription_btn_ic_padding = 2131169829;

	public static int showcase_subscription_offer_discount_bg_m_t = 2131169830;

	public static int showcase_subscription_offer_discount_icon_s = 2131169831;

	public static int showcase_subscription_offer_discount_timer_m_l = 2131169832;

	public static int showcase_subscription_padding_vertical = 2131169833;

	public static int showcase_text_labels_container_max_width = 2131169834;
}
