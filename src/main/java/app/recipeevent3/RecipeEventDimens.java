/*
 * Holds a flat table of named int values for the recipe event screens, one public static field per
 * name, with no methods and nothing inside the class that reads them. Callers look a value up by
 * field name and pass the number on; nothing here does arithmetic on it, so only which field is
 * read matters. Fields are grouped by shared name prefixes, not by numeric value. No field is
 * final, so each value is fixed only when the class is initialized, and any code with access can
 * reassign it, after which every later reader sees the new number.
 */
package app.recipeevent3;

/**
 * The class is final, so no subclass can add or shadow fields. It declares no constructor, so Java
 * supplies a public no-argument one, but an instance holds no state, and a read through an
 * instance still resolves to the same static field. The static initializers run in declaration
 * order the first time any field here is read.
 */
public final class RecipeEventDimens {
    /**
     * Declaration order does not follow numeric order. This value, 2131169515, is larger than the
     * next field's 2131169385, so code that sorts or searches these fields by value cannot rely on
     * source order. Every value in this class is below Integer.MAX_VALUE (2147483647), so each one
     * fits in an int without wrapping negative.
     */
    public static int recipe_event_main_item_width = 2131169515;

    /**
     * The end_ block starts here, and end_bg_height and end_bg_width are declared further down,
     * beside the complete_recipe background sizes. Fields whose names differ only by width or
     * height hold different numbers: icon_width is 2131169388 and icon_height is 2131169386.
     * Passing one where the other is expected compiles and runs, but it silently yields a
     * different value instead of an error.
     */
    public static int recipe_event_end_content_margin_top = 2131169385;
    public static int recipe_event_end_icon_width = 2131169388;
    public static int recipe_event_end_icon_height = 2131169386;
    public static int recipe_event_end_logo_width = 2131169391;
    public static int recipe_event_end_logo_margin_top = 2131169390;
    public static int recipe_event_end_logo_margin_right = 2131169389;
    public static int recipe_event_end_monogram_margin_top = 2131169395;
    public static int recipe_event_end_message_text_size = 2131169394;
    public static int recipe_event_end_recipe_item_width = 2131169399;
    public static int recipe_event_end_recipe_item_height = 2131169396;
    public static int recipe_event_end_confirm_btn_margin_top = 2131169384;
    public static int recipe_event_end_confirm_btn_margin_bottom = 2131169383;
    public static int recipe_event_end_bg_margin_top = 2131169381;
    public static int recipe_event_end_icon_margin_top = 2131169387;
    public static int recipe_event_end_message_margin_h = 2131169392;
    public static int recipe_event_end_message_margin_top = 2131169393;
    public static int recipe_event_end_recipe_item_margin_h = 2131169397;
    public static int recipe_event_end_recipe_item_margin_top = 2131169398;
    public static int recipe_event_end_recipes_guide_margin_top = 2131169400;
    public static int recipe_event_end_title_bg_width = 2131169401;
    public static int recipe_event_end_title_margin_bottom = 2131169402;
    /**
     * The get_ing block mixes full suffixes such as basket_top_height and basket_top_width with
     * the short forms basket_shine_h and basket_shine_w. Java resolves fields by exact name, so
     * callers must use each spelling as it stands. A field named recipe_event_get_ing_received
     * also exists in RecipeEventIds with a different value (2131101070 there, 2131169433 here), so
     * the class qualifier decides which number a caller gets.
     */
    public static int recipe_event_get_ing_shelf_transition = 2131169435;
    public static int recipe_event_get_ing_basket_height = 2131169405;
    public static int recipe_event_get_ing_basket_width = 2131169418;
    public static int recipe_event_get_ing_basket_transition = 2131169417;
    public static int recipe_event_get_ing_basket_top_margin_bottom = 2131169413;
    public static int recipe_event_get_ing_basket_top_fly_offset_x = 2131169410;
    public static int recipe_event_get_ing_basket_top_fly_offset_y = 2131169411;
    public static int recipe_event_get_ing_basket_container_transition = 2131169404;
    public static int recipe_event_get_ing_cards_margin_bottom = 2131169420;
    public static int recipe_event_get_ing_cards_bottom_anchor_margin_bottom = 2131169419;
    public static int recipe_event_get_ing_received_margin_bottom = 2131169434;
    public static int recipe_event_get_ing_item_height = 2131169426;
    public static int recipe_event_get_ing_item_count_text_size = 2131169425;
    public static int recipe_event_get_ing_item_count_margin_top = 2131169424;
    public static int recipe_event_get_ing_item_count_bg_margin_top = 2131169423;
    public static int recipe_event_get_ing_item_icon_width = 2131169429;
    public static int recipe_event_get_ing_item_icon_height = 2131169427;
    public static int recipe_event_get_ing_basket_container_margin_bottom = 2131169403;
    public static int recipe_event_get_ing_basket_margin_bottom = 2131169406;
    public static int recipe_event_get_ing_basket_shine_h = 2131169407;
    public static int recipe_event_get_ing_basket_shine_margin_bottom = 2131169408;
    public static int recipe_event_get_ing_basket_shine_w = 2131169409;
    public static int recipe_event_get_ing_basket_top_height = 2131169412;
    public static int recipe_event_get_ing_basket_top_width = 2131169414;
    public static int recipe_event_get_ing_basket_top_x_offset = 2131169415;
    public static int recipe_event_get_ing_basket_top_y_offset = 2131169416;
    public static int recipe_event_get_ing_item_bg_height = 2131169421;
    public static int recipe_event_get_ing_item_bg_width = 2131169422;
    public static int recipe_event_get_ing_item_icon_margin_top = 2131169428;
    public static int recipe_event_get_ing_item_space_h = 2131169430;
    public static int recipe_event_get_ing_item_space_v = 2131169431;
    public static int recipe_event_get_ing_ok_btn_margin_bottom = 2131169432;
    public static int recipe_event_get_ing_received = 2131169433;
    /**
     * These fields are static but not final, so they are not compile-time constants. None of them
     * can be a case label in a switch or an annotation argument. Code that branches on one of
     * these values has to compare with if/else, and each comparison reads the field's current
     * value at run time.
     */
    public static int recipe_event_complete_recipe_icon_max_height = 2131169372;
    public static int recipe_event_complete_recipe_icon_margin_bottom = 2131169371;
    public static int recipe_event_complete_recipe_message_text_size = 2131169374;
    public static int recipe_event_complete_recipe_title_margin_top = 2131169379;
    public static int recipe_event_complete_recipe_get_reward_margin_top = 2131169370;
    public static int recipe_event_complete_recipe_bg_margin_top = 2131169366;
    public static int recipe_event_complete_recipe_box_margin_right = 2131169368;
    public static int recipe_event_complete_recipe_get_reward_btn_p_h = 2131169369;
    public static int recipe_event_complete_recipe_message_margin_top = 2131169373;
    public static int recipe_event_complete_recipe_shake_distance = 2131169375;
    public static int recipe_event_complete_recipe_shine_size = 2131169376;
    public static int recipe_event_complete_recipe_title_bg = 2131169377;
    public static int recipe_event_complete_recipe_title_bg_m_t = 2131169378;
    /**
     * The main_item_info fields are split into two runs. A second run, from icon_margin_left to
     * bg_margin_top, follows the main_list fields below. A new info field can go in either run,
     * but its name must differ from every other field in the class, or compilation fails on the
     * duplicate.
     */
    public static int recipe_event_main_close_margin_right = 2131169436;
    public static int recipe_event_main_close_margin_top = 2131169437;
    public static int recipe_event_main_item_info_height = 2131169440;
    public static int recipe_event_main_item_info_timer_width = 2131169451;
    public static int recipe_event_main_item_info_icon_width = 2131169443;
    public static int recipe_event_main_item_info_icon_height = 2131169441;
    public static int recipe_event_main_item_info_clock_size = 2131169439;
    public static int recipe_event_main_item_info_message_margin_left = 2131169444;
    public static int recipe_event_main_item_info_message_margin_right = 2131169445;
    public static int recipe_event_main_item_info_message_text_size = 2131169446;
    /**
     * The bg, title and box fields here carry no screen prefix after recipe_event_. The short
     * forms box_m_t, welcome_close_m_r and welcome_close_m_t are names in their own right and must
     * be typed exactly as declared.
     */
    public static int recipe_event_bg_margin = 2131169361;
    public static int recipe_event_title_margin_top = 2131169576;
    public static int recipe_event_end_bg_height = 2131169380;
    public static int recipe_event_end_bg_width = 2131169382;
    public static int recipe_event_complete_recipe_bg_height = 2131169365;
    public static int recipe_event_complete_recipe_bg_width = 2131169367;
    public static int recipe_event_bg_corner_radius = 2131169360;
    public static int recipe_event_box_width = 2131169364;
    public static int recipe_event_box_anchor_margin_right = 2131169362;
    public static int recipe_event_box_m_t = 2131169363;
    /**
     * welcome_title has no size or margin suffix and sits beside welcome_title_margin_top. The two
     * are separate fields with separate values (2131169588 and 2131169589), and reading one never
     * affects the other.
     */
    public static int recipe_event_welcome_title = 2131169588;
    public static int recipe_event_welcome_title_margin_top = 2131169589;
    public static int recipe_event_welcome_content_anchor_margin_top = 2131169583;
    public static int recipe_event_welcome_close_m_r = 2131169581;
    public static int recipe_event_welcome_close_m_t = 2131169582;
    public static int recipe_event_welcome_logo_width = 2131169585;
    public static int recipe_event_welcome_logo_height = 2131169584;
    public static int recipe_event_welcome_text_margin_h = 2131169587;
    public static int recipe_event_welcome_message_text_size = 2131169586;
    public static int recipe_event_welcome_border_width = 2131169579;
    public static int recipe_event_welcome_border_height = 2131169577;
    public static int recipe_event_welcome_border_margin_top = 2131169578;
    public static int recipe_event_welcome_button_margin_bottom = 2131169580;
    /**
     * The main_list, main_title and main_list_smooth_scroll_offset fields are declared here, apart
     * from main_item_width at the top of the class, which belongs to the same main_ prefix.
     */
    public static int recipe_event_main_list_width = 2131169518;
    public static int recipe_event_main_list_margin_top = 2131169516;
    public static int recipe_event_main_title_bg_width = 2131169519;
    public static int recipe_event_main_title_margin_bottom = 2131169520;

    public static int recipe_event_main_list_smooth_scroll_offset = 2131169517;
    public static int recipe_event_main_item_info_icon_margin_left = 2131169442;
    public static int recipe_event_main_item_info_timer_icon_margin_left = 2131169449;
    public static int recipe_event_main_item_info_timer_text_margin_right = 2131169450;
    public static int recipe_event_main_item_info_space_top = 2131169448;
    public static int recipe_event_main_item_info_space_bottom = 2131169447;
    public static int recipe_event_main_item_info_bg_margin_top = 2131169438;

    /**
     * The main_item_shop block is the largest contiguous group, at thirty fields. It includes
     * separate width, height and margin fields for the top and bottom icons. The bottom icon has
     * two top margins, icon_bottom_margin_top and icon_bottom_sale_margin_top, so the caller picks
     * between them and nothing here chooses automatically.
     */
    public static int recipe_event_main_item_shop_width = 2131169514;
    public static int recipe_event_main_item_shop_height = 2131169489;
    public static int recipe_event_main_item_shop_icon_top_width = 2131169496;
    public static int recipe_event_main_item_shop_icon_top_height = 2131169494;
    public static int recipe_event_main_item_shop_icon_top_margin_bottom = 2131169495;
    public static int recipe_event_main_item_shop_icon_bottom_width = 2131169493;
    public static int recipe_event_main_item_shop_icon_bottom_height = 2131169490;
    public static int recipe_event_main_item_shop_icon_bottom_margin_top = 2131169491;
    public static int recipe_event_main_item_shop_icon_bottom_sale_margin_top = 2131169492;
    public static int recipe_event_main_item_shop_bg_radius = 2131169486;
    public static int recipe_event_main_item_shop_bg_margin = 2131169485;
    public static int recipe_event_main_item_shop_space_h = 2131169510;
    public static int recipe_event_main_item_shop_space_bottom = 2131169509;
    public static int recipe_event_main_item_shop_name_text_size = 2131169502;
    public static int recipe_event_main_item_shop_name_margin_h = 2131169501;
    public static int recipe_event_main_item_shop_index_badge_margin_top = 2131169498;
    public static int recipe_event_main_item_shop_index_badge_margin_right = 2131169497;
    public static int recipe_event_main_item_shop_title_text_size = 2131169513;
    public static int recipe_event_main_item_shop_title_text_margin_top = 2131169512;
    public static int recipe_event_main_item_shop_title_space_top = 2131169511;
    public static int recipe_event_main_item_shop_sale_bg_height = 2131169503;
    public static int recipe_event_main_item_shop_sale_bg_radius = 2131169506;
    public static int recipe_event_main_item_shop_sale_bg_margin_h = 2131169505;
    public static int recipe_event_main_item_shop_sale_bg_margin_bottom = 2131169504;
    public static int recipe_event_main_item_shop_sale_text_size = 2131169508;
    public static int recipe_event_main_item_shop_sale_text_margin_top = 2131169507;
    public static int recipe_event_main_item_shop_buy_button_max_width = 2131169488;
    public static int recipe_event_main_item_shop_buy_button_margin_bottom = 2131169487;
    public static int recipe_event_main_item_shop_info_badge_margin_top = 2131169500;
    public static int recipe_event_main_item_shop_info_badge_margin_left = 2131169499;

    /**
     * The numbered ingredient fields do not form a full grid. ing_1 has both margin_left and
     * margin_top, ing_2 has only margin_left, and ing_3 has only margin_top. Code that builds a
     * field by index and side has no ing_2 top or ing_3 left to read and must handle those
     * combinations itself.
     */
    public static int recipe_event_main_item_recipe_btn_margin_bottom = 2131169454;
    public static int recipe_event_main_item_recipe_ing_width = 2131169474;
    public static int recipe_event_main_item_recipe_ing_height = 2131169470;
    public static int recipe_event_main_item_recipe_ing_icon_width = 2131169473;
    public static int recipe_event_main_item_recipe_ing_icon_height = 2131169471;
    public static int recipe_event_main_item_recipe_ing_icon_margin_top = 2131169472;
    public static int recipe_event_main_item_recipe_ing_1_margin_left = 2131169462;
    public static int recipe_event_main_item_recipe_ing_1_margin_top = 2131169463;
    public static int recipe_event_main_item_recipe_ing_2_margin_left = 2131169464;
    public static int recipe_event_main_item_recipe_ing_3_margin_top = 2131169465;
    public static int recipe_event_main_item_recipe_ing_count_text_size = 2131169469;
    public static int recipe_event_main_item_recipe_ing_count_margin_bottom = 2131169468;
    public static int recipe_event_main_item_recipe_check_margin_right = 2131169457;
    public static int recipe_event_main_item_recipe_check_margin_bottom = 2131169456;
    public static int recipe_event_main_item_recipe_ing_check_margin_right = 2131169466;
    public static int recipe_event_main_item_recipe_ing_check_margin_top = 2131169467;
    public static int recipe_event_main_item_recipe_bg_width = 2131169453;
    public static int recipe_event_main_item_recipe_height = 2131169459;
    public static int recipe_event_main_item_recipe_icon_max_height = 2131169461;
    public static int recipe_event_main_item_recipe_icon_margin_bottom = 2131169460;
    public static int recipe_event_main_item_recipe_button_text_size = 2131169455;
    public static int recipe_event_main_item_recipe_action_btn_min_width = 2131169452;
    public static int recipe_event_main_item_recipe_space_bottom = 2131169482;
    public static int recipe_event_main_item_recipe_checkpoint_center = 2131169458;
    public static int recipe_event_main_item_recipe_title_text_size = 2131169484;
    public static int recipe_event_main_item_recipe_title_margin_top = 2131169483;

    /**
     * The reward icon has two width fields, reward_icon_w (2131169477) and reward_icon_open_w
     * (2131169476), and no height field in this block. A caller switching between the two widths
     * must switch fields, because no single field covers both.
     */
    public static int recipe_event_main_item_recipe_reward_bg_width = 2131169475;
    public static int recipe_event_main_item_recipe_reward_title_margin_top = 2131169480;
    public static int recipe_event_main_item_recipe_reward_icon_w = 2131169477;
    public static int recipe_event_main_item_recipe_reward_icon_open_w = 2131169476;
    public static int recipe_event_main_item_recipe_reward_info_margin_right = 2131169478;
    public static int recipe_event_main_item_recipe_reward_info_margin_top = 2131169479;
    public static int recipe_event_main_item_recipe_reward_title_text_size = 2131169481;

    /**
     * popup_title_text_size stands alone before the reward_ block. reward_title_text_size and
     * reward_title_text_min_size are distinct values (2131169574 and 2131169573), so code that
     * needs both a size and a lower bound must read both fields.
     */
    public static int recipe_event_popup_title_text_size = 2131169541;
    public static int recipe_event_reward_title_width = 2131169575;
    public static int recipe_event_reward_title_height = 2131169572;
    public static int recipe_event_reward_title_text_size = 2131169574;
    public static int recipe_event_reward_title_text_min_size = 2131169573;
    public static int recipe_event_reward_title_anchor_margin_bottom = 2131169571;
    public static int recipe_event_reward_description_text_size = 2131169558;
    public static int recipe_event_reward_description_margin_top = 2131169557;
    public static int recipe_event_reward_get_btn_margin_bottom = 2131169560;
    public static int recipe_event_reward_coins_layout_margin_top = 2131169555;
    public static int recipe_event_reward_coins_layout_size = 2131169556;
    public static int recipe_event_reward_fly_coin_size = 2131169559;
    public static int recipe_event_reward_shine_margin_top = 2131169569;
    public static int recipe_event_reward_shine_size = 2131169570;
    public static int recipe_event_reward_pack_margin_top = 2131169567;
    public static int recipe_event_reward_pack_radius = 2131169568;
    public static int recipe_event_reward_pack_icon_margin_bottom = 2131169563;
    public static int recipe_event_reward_pack_icon_margin_top = 2131169566;
    public static int recipe_event_reward_pack_icon_margin_left = 2131169564;
    public static int recipe_event_reward_pack_icon_margin_right = 2131169565;
    public static int recipe_event_reward_pack_box_width = 2131169562;
    public static int recipe_event_reward_mark_width = 2131169561;
    public static int recipe_event_reward_amount_text_size = 2131169542;
    /**
     * Each small chest part has a width and a margin_top. The back part adds margin_right and the
     * front part adds margin_left, so the two parts are offset from opposite sides. The big chest
     * has only a width and a margin_top.
     */
    public static int recipe_event_reward_chest_big_margin_top = 2131169547;
    public static int recipe_event_reward_chest_big_width = 2131169548;
    public static int recipe_event_reward_chest_small_back_margin_top = 2131169550;
    public static int recipe_event_reward_chest_small_back_margin_right = 2131169549;
    public static int recipe_event_reward_chest_small_back_width = 2131169551;
    public static int recipe_event_reward_chest_small_front_margin_top = 2131169553;
    public static int recipe_event_reward_chest_small_front_margin_left = 2131169552;
    public static int recipe_event_reward_chest_small_front_width = 2131169554;
    public static int recipe_event_reward_bg_shine_size = 2131169543;
    public static int recipe_event_reward_card_width = 2131169546;
    public static int recipe_event_reward_card_height = 2131169544;
    public static int recipe_event_reward_card_jump_offset = 2131169545;
    /**
     * The more_ing block runs to the end of the class. Its border fields have a margin_top and a
     * margin_left but no right or bottom margin, and its close fields pair margin_left with
     * margin_bottom.
     */
    public static int recipe_event_more_ing_bg_margin = 2131169522;
    public static int recipe_event_more_ing_bg_corner = 2131169521;
    public static int recipe_event_more_ing_close_margin_left = 2131169529;
    public static int recipe_event_more_ing_close_margin_bottom = 2131169528;
    public static int recipe_event_more_ing_message_text_size = 2131169537;
    public static int recipe_event_more_ing_message_margin_top = 2131169536;
    public static int recipe_event_more_ing_message_margin_left = 2131169534;
    public static int recipe_event_more_ing_message_margin_right = 2131169535;
    public static int recipe_event_more_ing_message_bg_margin_top = 2131169533;
    public static int recipe_event_more_ing_icon_width = 2131169532;
    public static int recipe_event_more_ing_icon_height = 2131169530;
    public static int recipe_event_more_ing_icon_margin_left = 2131169531;
    public static int recipe_event_more_ing_buttons_margin_top = 2131169527;
    public static int recipe_event_more_ing_shop_button_margin_right = 2131169538;
    public static int recipe_event_more_ing_solve_button_margin_bottom = 2131169539;
    public static int recipe_event_more_ing_border_width = 2131169526;
    public static int recipe_event_more_ing_border_height = 2131169523;
    public static int recipe_event_more_ing_border_margin_top = 2131169525;
    public static int recipe_event_more_ing_border_margin_left = 2131169524;
}
