/*
 * Holds ten public static int values under shop_ names such as shop_fragment and shop_item_pack.
 * They run unbroken from 2131624715 to 2131624724 in field order; being non-final, none is a
 * compile-time constant.
 */
package shop.res;

public final class ShopLayouts {
    public static int shop_category_fragment = 2131624715;
    public static int shop_fragment = 2131624716;
    public static int shop_item_banner = 2131624717;
    public static int shop_item_category = 2131624718;
    public static int shop_item_category_header = 2131624719;
    public static int shop_item_empty = 2131624720;
    public static int shop_item_empty_search_header = 2131624721;
    public static int shop_item_lock = 2131624722;
    public static int shop_item_pack = 2131624723;
    public static int shop_item_single_puzzles = 2131624724;
}
