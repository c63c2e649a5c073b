/*
 * Holds forty-four public static int values under short, often generic names such as title, list,
 * content and image. Being non-final, they are not compile-time constants, so code that matches on
 * them cannot use switch and needs if-else chains. Several names group by prefix, such as sale,
 * restore_purchases, badge and download, and each member of a group has its own value.
 */
package shop.res;

public final class ShopIds {
    public static int badge_description = 2131427584;
    public static int badge_vip = 2131427590;
    public static int badges_top_gl = 2131427591;
    public static int banner = 2131427594;
    /**
     * bannerGradient, bg_gradient and gradient_bg are three distinct fields with three distinct
     * values, so a similar-looking name does not give the same entry.
     */
    public static int bannerGradient = 2131427596;
    /**
     * Same value as BrineTixIds.bg. A comparison by value cannot tell the two apart.
     */
    public static int bg = 2131427625;
    public static int bg_gradient = 2131427629;
    public static int bg_pattern = 2131427631;
    public static int box = 2131427710;
    public static int cells_grid = 2131427906;
    public static int completed_pack_ribbon = 2131428120;
    public static int content = 2131428142;
    public static int description = 2131428270;
    public static int download_btn = 2131428364;
    public static int download_progress_bar = 2131428368;
    public static int gradient_bg = 2131428665;
    /**
     * Same value as BrineTixIds.icon. A comparison by value cannot tell the two apart.
     */
    public static int icon = 2131428829;
    public static int image = 2131428864;
    public static int labels = 2131428992;
    public static int list = 2131429047;
    public static int name_substrate = 2131429447;
    /**
     * navigation_tab_conversion_offer_new is its own field, one value above this one, and is not
     * derived from it.
     */
    public static int navigation_tab_conversion_offer = 2131429478;
    public static int navigation_tab_conversion_offer_new = 2131429479;
    public static int pack_icon = 2131429578;
    public static int pack_name = 2131429582;
    public static int pack_price = 2131429583;
    public static int pack_tag = 2131429584;
    public static int play_icon = 2131429630;
    /**
     * restore_purchases_btn and restore_purchases_space hold consecutive values, 2131429798 and
     * 2131429799, but are two separate fields.
     */
    public static int restore_purchases_btn = 2131429798;
    public static int restore_purchases_space = 2131429799;
    public static int right_badges = 2131429833;
    public static int sale = 2131429862;
    public static int sale_bg = 2131429863;
    public static int sale_off = 2131429866;
    public static int sale_txt_group = 2131429871;
    public static int search = 2131429887;
    public static int send_gift_btn = 2131429913;
    public static int shadow = 2131429918;
    public static int share_btn = 2131429921;
    public static int space_bottom = 2131429976;
    public static int space_left = 2131429977;
    public static int subtitle = 2131430064;
    public static int timer = 2131430163;
    public static int title = 2131430181;
}
