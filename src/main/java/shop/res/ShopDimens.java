/*
 * Holds forty-one public static int values under shop_item and shop_search_view names, grouped by
 * prefix: block header, category header, category icon and title, empty search header, pack badge,
 * labels, sale and timer, and search view. Being non-final, they are not compile-time constants
 * and cannot be switch case labels. Values rise with field order but skip numbers:
 * category_header_btn_space_h is 2131169742, and the next field, category_header_first_m_t, is
 * 2131169744. So no value can be derived from its neighbour.
 */
package shop.res;

public final class ShopDimens {
    /**
     * Three first_m_t fields exist, for the block header, the category header and the empty search
     * header; each has its own value, so changing one leaves the other two unchanged.
     */
    public static int shop_item_block_header_first_m_t = 2131169739;
    public static int shop_item_category_header_banner_gradient_h = 2131169740;
    public static int shop_item_category_header_banner_h = 2131169741;
    public static int shop_item_category_header_btn_space_h = 2131169742;
    public static int shop_item_category_header_first_m_t = 2131169744;
    public static int shop_item_category_header_icon_h = 2131169745;
    public static int shop_item_category_header_icon_m_r = 2131169746;
    public static int shop_item_category_header_icon_m_t = 2131169747;
    public static int shop_item_category_header_icon_w = 2131169748;
    public static int shop_item_category_header_negative_m_b = 2131169749;
    public static int shop_item_category_header_positive_m_b = 2131169750;
    public static int shop_item_category_header_r = 2131169751;
    public static int shop_item_category_header_space_b = 2131169752;
    public static int shop_item_category_header_space_l = 2131169753;
    /**
     * A separate field from shop_item_category_header_space_l, one value above it; neither is
     * computed from the other.
     */
    public static int shop_item_category_header_space_l_no_bg = 2131169754;
    public static int shop_item_category_header_subtitle_drawable_p = 2131169756;
    public static int shop_item_category_icon_m_r = 2131169758;
    public static int shop_item_category_icon_m_t = 2131169759;
    public static int shop_item_category_title_m_b = 2131169761;
    public static int shop_item_category_title_m_l = 2131169762;
    public static int shop_item_category_title_m_r = 2131169763;
    public static int shop_item_category_title_m_t = 2131169764;
    public static int shop_item_empty_search_header_first_m_t = 2131169766;
    public static int shop_item_empty_search_header_p_b = 2131169767;
    public static int shop_item_pack_badge_m_t = 2131169768;
    public static int shop_item_pack_badge_max_w = 2131169769;
    public static int shop_item_pack_labels_m_r = 2131169770;
    public static int shop_item_pack_sale_bg_m_r = 2131169772;
    public static int shop_item_pack_sale_bg_m_t = 2131169773;
    public static int shop_item_pack_sale_bg_s = 2131169774;
    public static int shop_item_pack_sale_off_m_t = 2131169776;
    public static int shop_item_pack_timer_m_b = 2131169777;
    public static int shop_item_pack_timer_w = 2131169778;
    public static int shop_search_view_closed_w = 2131169786;
    public static int shop_search_view_drawable_p = 2131169787;
    public static int shop_search_view_m_r = 2131169788;
    public static int shop_search_view_m_t = 2131169789;
    public static int shop_search_view_min_m_r = 2131169790;
    public static int shop_search_view_open_w = 2131169791;
    public static int shop_search_view_p_l = 2131169792;
    public static int shop_search_view_shadow_r = 2131169793;
}
