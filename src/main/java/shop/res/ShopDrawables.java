/*
 * Holds fifteen public static int values under shop_ names. The gifts, purchases and wishlist sets
 * each have a category bg, a category header icon and a category icon, nine fields in all;
 * shop_item_category_header_icon alone carries no set suffix.
 */
package shop.res;

public final class ShopDrawables {
    public static int shop_item_category_bg_gifts = 2131232519;
    public static int shop_item_category_bg_purchases = 2131232520;
    public static int shop_item_category_bg_wishlist = 2131232521;
    public static int shop_item_category_header_icon = 2131232522;
    public static int shop_item_category_header_icon_gifts = 2131232523;
    public static int shop_item_category_header_icon_purchases = 2131232524;
    public static int shop_item_category_header_icon_wishlist = 2131232525;
    public static int shop_item_category_icon_gifts = 2131232526;
    public static int shop_item_category_icon_purchases = 2131232527;
    public static int shop_item_category_icon_wishlist = 2131232528;
    public static int shop_item_pack_progress = 2131232531;
    public static int shop_item_pack_progress_bg = 2131232532;
    public static int shop_play_button = 2131232534;
    public static int shop_search = 2131232536;
    /**
     * Differs in value from ShopColors.shop_search_view_bg despite the same name.
     */
    public static int shop_search_view_bg = 2131232537;
}
