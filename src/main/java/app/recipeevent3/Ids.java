/*
 * Maps the view names used by the recipe event screens to fixed int values. Each field is a
 * mutable static int whose value comes from the static initializer. The JVM runs that initializer
 * once, when the class is first used, before any field read returns. Because the fields are not
 * final, callers read the numbers at run time and do not copy them in at compile time. A changed
 * literal here therefore reaches users without recompiling them.
 */
package app.recipeevent3;

public final class Ids
{
    /**
     * The first six fields break the name order that the rest follow, and their numbers do not
     * rise either. For example, reward_title is 2131429820, yet icon, declared after it, is
     * 2131428829.
     */
    public static int amount_txt;
    public static int basket;
    public static int card_front_img;
    public static int reward_title;
    public static int icon;
    public static int title;
    /**
     * The ingredient slot fields are declared in the order 2, 4, count, 1, 3, but their values run
     * in slot order: ing_1 to ing_4 are 2131428901 to 2131428904, and ing_count is 2131428905. The
     * later ing_icon continues the run at 2131428906.
     */
    public static int ing_2;
    public static int ing_4;
    public static int ing_count;
    public static int ing_1;
    public static int ing_3;
    /**
     * From here to the end, the fields are sorted by name (capital letters before underscore, as
     * in iconBlocked before icon_barrier). Each value is larger than the one declared before it,
     * so this block's declaration order matches its numeric order.
     */
    public static int action_btn;
    public static int basket_bottom;
    public static int basket_container;
    public static int basket_shine;
    public static int basket_top;
    public static int bg;
    public static int bg_shine_img;
    public static int border;
    public static int bottom;
    public static int box_anchor;
    public static int box_img;
    public static int button_layout;
    public static int buy_btn;
    public static int buy_in_shop_btn;
    public static int cancel_btn;
    public static int card_layout;
    public static int cards_bottom_anchor;
    public static int cards_top_anchor;
    public static int check;
    public static int clock;
    public static int close_btn;
    public static int coins_big_reward_back_img;
    public static int coins_big_reward_front_img;
    public static int coins_layout;
    public static int coins_small_reward_img;
    public static int complete_btn;
    public static int complete_icon_check;
    public static int complete_layout;
    public static int complete_reward_check;
    public static int confirm_btn;
    public static int confirm_shimmer;
    public static int content;
    public static int content_anchor;
    public static int content_top_anchor;
    public static int count;
    public static int count_bg;
    public static int description;
    public static int description_txt;
    public static int foreground;
    public static int get_btn;
    public static int get_reward_btn;
    public static int iconBlocked;
    public static int iconUnblocked;
    public static int icon_barrier;
    public static int icon_bottom;
    public static int icon_center_guide;
    public static int icon_top;
    public static int icons_barrier;
    public static int index_badge;
    public static int info_badge;
    public static int ing_icon;
    public static int list;
    public static int loading;
    public static int loading_layout;
    public static int logo;
    public static int logo_anchor;
    public static int mark_img;
    public static int message;
    public static int message_bg;
    public static int monogram;
    public static int pack_box_img;
    public static int pack_box_layout;
    public static int pack_icon_img;
    /**
     * recipe0, recipe1 and recipe2 are 2131429773, 2131429774 and 2131429775, consecutive in index
     * order. With the current literals, recipe0 + 2 equals recipe2.
     */
    public static int recipe0;
    public static int recipe1;
    public static int recipe2;
    public static int recipe_icon;
    public static int recipes_guide;
    public static int reward_bg;
    public static int reward_foreground;
    public static int reward_icon;
    public static int reward_info;
    public static int sale;
    public static int sale_bg;
    public static int sell_btn;
    public static int shelf;
    public static int shine;
    public static int shine_guide;
    public static int shine_img;
    public static int solve_puzzle_btn;
    public static int sparks;
    public static int timer;
    public static int timer_bg;
    public static int title_anchor;
    public static int title_bg;
    public static int title_txt;
    
    static {
        // The assignments follow the declaration order field for field. A new field needs both a
        // declaration and a line here, or it keeps Java's default of 0.
        Ids.amount_txt = 2131427490;
        Ids.basket = 2131427615;
        Ids.card_front_img = 2131427870;
        Ids.reward_title = 2131429820;
        Ids.icon = 2131428829;
        Ids.title = 2131430181;
        Ids.ing_2 = 2131428902;
        Ids.ing_4 = 2131428904;
        Ids.ing_count = 2131428905;
        Ids.ing_1 = 2131428901;
        Ids.ing_3 = 2131428903;
        Ids.action_btn = 2131427411;
        Ids.basket_bottom = 2131427616;
        Ids.basket_container = 2131427617;
        Ids.basket_shine = 2131427618;
        Ids.basket_top = 2131427619;
        Ids.bg = 2131427625;
        Ids.bg_shine_img = 2131427632;
        Ids.border = 2131427682;
        Ids.bottom = 2131427685;
        Ids.box_anchor = 2131427713;
        Ids.box_img = 2131427717;
        Ids.button_layout = 2131427810;
        Ids.buy_btn = 2131427822;
        Ids.buy_in_shop_btn = 2131427835;
        Ids.cancel_btn = 2131427852;
        Ids.card_layout = 2131427871;
        Ids.cards_bottom_anchor = 2131427884;
        Ids.cards_top_anchor = 2131427890;
        Ids.check = 2131427927;
        Ids.clock = 2131427959;
        Ids.close_btn = 2131427968;
        Ids.coins_big_reward_back_img = 2131428019;
        Ids.coins_big_reward_front_img = 2131428020;
        Ids.coins_layout = 2131428023;
        Ids.coins_small_reward_img = 2131428025;
        Ids.complete_btn = 2131428109;
        Ids.complete_icon_check = 2131428111;
        Ids.complete_layout = 2131428112;
        Ids.complete_reward_check = 2131428113;
        Ids.confirm_btn = 2131428125;
        Ids.confirm_shimmer = 2131428131;
        Ids.content = 2131428142;
        Ids.content_anchor = 2131428147;
        Ids.content_top_anchor = 2131428167;
        Ids.count = 2131428191;
        Ids.count_bg = 2131428192;
        Ids.description = 2131428270;
        Ids.description_txt = 2131428284;
        Ids.foreground = 2131428591;
        Ids.get_btn = 2131428630;
        Ids.get_reward_btn = 2131428632;
        Ids.iconBlocked = 2131428830;
        Ids.iconUnblocked = 2131428831;
        Ids.icon_barrier = 2131428832;
        Ids.icon_bottom = 2131428833;
        Ids.icon_center_guide = 2131428834;
        Ids.icon_top = 2131428855;
        Ids.icons_barrier = 2131428857;
        Ids.index_badge = 2131428885;
        Ids.info_badge = 2131428890;
        Ids.ing_icon = 2131428906;
        Ids.list = 2131429047;
        Ids.loading = 2131429062;
        Ids.loading_layout = 2131429064;
        Ids.logo = 2131429080;
        Ids.logo_anchor = 2131429081;
        Ids.mark_img = 2131429104;
        Ids.message = 2131429353;
        Ids.message_bg = 2131429355;
        Ids.monogram = 2131429389;
        Ids.pack_box_img = 2131429576;
        Ids.pack_box_layout = 2131429577;
        Ids.pack_icon_img = 2131429579;
        Ids.recipe0 = 2131429773;
        Ids.recipe1 = 2131429774;
        Ids.recipe2 = 2131429775;
        Ids.recipe_icon = 2131429777;
        Ids.recipes_guide = 2131429778;
        Ids.reward_bg = 2131429804;
        Ids.reward_foreground = 2131429809;
        Ids.reward_icon = 2131429811;
        Ids.reward_info = 2131429815;
        Ids.sale = 2131429862;
        Ids.sale_bg = 2131429863;
        Ids.sell_btn = 2131429911;
        Ids.shelf = 2131429927;
        Ids.shine = 2131429930;
        Ids.shine_guide = 2131429931;
        Ids.shine_img = 2131429932;
        Ids.solve_puzzle_btn = 2131429973;
        Ids.sparks = 2131429981;
        Ids.timer = 2131430163;
        Ids.timer_bg = 2131430170;
        Ids.title_anchor = 2131430184;
        Ids.title_bg = 2131430185;
        Ids.title_txt = 2131430197;
    }
}
