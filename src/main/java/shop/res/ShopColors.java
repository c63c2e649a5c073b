/*
 * Holds twelve public static int values under shop_ names for the search view, category, gifts,
 * purchases and wishlist. shop_search_view_bg here differs in value from
 * ShopDrawables.shop_search_view_bg, so the class must be named at each use.
 */
package shop.res;

public final class ShopColors {
    public static int shop_bg = 2131101126;
    public static int shop_block_title_text = 2131101127;
    public static int shop_category_bg = 2131101128;
    public static int shop_gifts_bg = 2131101129;
    public static int shop_item_category_header_description = 2131101131;
    public static int shop_purchases_bg = 2131101132;
    public static int shop_search_bg = 2131101133;
    public static int shop_search_view_bg = 2131101134;
    public static int shop_search_view_border = 2131101135;
    public static int shop_search_view_hint = 2131101136;
    public static int shop_search_view_text = 2131101137;
    public static int shop_wishlist_bg = 2131101139;
}
