/*
 * Maps readable names to numeric dimension resource ids. Each public static int field gets an
 * integer literal when the class is first initialized, and other code reads the field to obtain
 * the id it hands on for a size lookup. The class has no methods and no instance state. Every
 * field is static and none is final, so any code may reassign one; no cross-thread visibility is
 * promised. Because the fields are not constant expressions, Java reads them at run time instead
 * of inlining them into callers, and they cannot serve as switch case labels or annotation values.
 * Fields are grouped by name prefix and blank lines, not sorted by value.
 */
package com.rentania.mpuzzle.android;

/**
 * Dimension resource ids.
 */
public final class DimenResourceIds {
	/**
	 * Agreement dialog
	 */
	public static int agreement_dialog_width =
		2131165416;
	/**
	 * The agreement dialog ids are 2131165414 for buttons_height, 2131165415 for margin and
	 * 2131165416 for width, rising in name order while width is declared first. 2131165414 is the
	 * smallest value in the class, and declaration order means nothing to callers.
	 */
	public static int agreement_dialog_buttons_height =
		2131165414;
	public static int agreement_dialog_margin =
		2131165415;


	/**
	 * Notification dialog
	 */
	public static int notification_item_text_size =
		2131168887;


	/**
	 * Tab-related notification sizes sit apart from notification_item_text_size above and from the
	 * notification_item_* block near the end. Only the name prefix ties them together, so finding
	 * every notification size means searching by prefix, not by position.
	 */
	public static int notification_tab_text_size =
		2131168905;
	/**
	 * The counter size, 2131168903, and the tab text size, 2131168905, are two apart, and no field
	 * here holds 2131168904. The ids in this class are not a gap-free range and cannot be walked
	 * by counting from one field to the next.
	 */
	public static int notification_tab_counter_text_size =
		2131168903;

	public static int notification_empty_padding_h =
		2131168848;

	/**
	 * Only the id is stored here; whether the size acts as a fixed width or as an upper bound is
	 * settled by the code that reads the resource.
	 */
	public static int need_league_prompt_text_max_width =
		2131168735;

	/**
	 * The close button ids run margin_right 2131166149, margin_top 2131166150 and width
	 * 2131166151. They come directly after the credit_dialog_* run that ends at 2131166148,
	 * although the two groups are declared far apart.
	 */
	public static int cross_bonus_game_close_width =
		2131166151;
	public static int cross_bonus_game_close_margin_right =
		2131166149;
	public static int cross_bonus_game_close_margin_top =
		2131166150;

	/**
	 * These three promo bonus popup ids are declared in value order: btn_margin_bottom 2131169208,
	 * coin_size 2131169209, width 2131169210.
	 */
	public static int promo_bonus_coins_popup_btn_margin_bottom =
		2131169208;
	public static int promo_bonus_coins_popup_coin_size =
		2131169209;
	public static int promo_bonus_coins_popup_width =
		2131169210;

	/**
	 * No field in this class holds 2131169202 or 2131169203, the values between package_name
	 * (2131169201) and package_puzzles_count (2131169204). A new field needs its literal written
	 * by hand, since nothing here derives one id from another.
	 */
	public static int promo_banner_package_name =
		2131169201;
	public static int promo_banner_package_puzzles_count =
		2131169204;

	/**
	 * daily_text_size (2131166256) is declared before daily_recycler_width (2131166250) although
	 * its id is larger, so a search of these fields by value must scan them all.
	 */
	public static int daily_text_size =
		2131166256;
	public static int daily_recycler_width =
		2131166250;

	/**
	 * Together with the four purchase_dialog_* fields declared further down, button_margin_top
	 * 2131169211 through padding 2131169214, these two complete the run 2131169211 to 2131169216.
	 * The purchase dialog sizes are therefore split across two places in the class.
	 */
	public static int purchase_dialog_price_load_progress_size =
		2131169215;
	public static int purchase_dialog_price_text_padding =
		2131169216;

	public static int buy_dialog_side_margin =
		2131165547;

	/**
	 * The six puzzle_in_pack ids fill 2131169250 to 2131169255 in name order: border_width,
	 * dialog_height, height, horizontal_space, vertical_space, width. The declarations start with
	 * width, the largest.
	 */
	public static int puzzle_in_pack_width =
		2131169255;
	public static int puzzle_in_pack_height =
		2131169252;
	public static int puzzle_in_pack_horizontal_space =
		2131169253;
	public static int puzzle_in_pack_vertical_space =
		2131169254;
	public static int puzzle_in_pack_dialog_height =
		2131169251;
	public static int puzzle_in_pack_border_width =
		2131169250;

	/**
	 * The text ids run margin_bottom 2131169058, margin_horizontal 2131169059, margin_top
	 * 2131169060, max_width 2131169061 and padding_bottom 2131169062. The title_* ids follow at
	 * 2131169063 to 2131169065, while the declarations mix that order.
	 */
	public static int package_selector_text_margin_top =
		2131169060;
	public static int package_selector_text_padding_bottom =
		2131169062;
	public static int package_selector_text_margin_horizontal =
		2131169059;
	public static int package_selector_text_margin_bottom =
		2131169058;
	public static int package_selector_text_max_width =
		2131169061;
	/**
	 * folder_counter (2131169008), folder_title (2131169009) and folder_title_min (2131169010) sit
	 * side by side. To this class the _min variant is an unrelated field, so code that bounds one
	 * size by the other must read both ids itself.
	 */
	public static int package_selector_folder_title =
		2131169009;
	public static int package_selector_folder_title_min =
		2131169010;
	public static int package_selector_folder_counter =
		2131169008;

	/**
	 * big_icon_width (2131168994) comes straight after the assembled folder ids 2131168983 to
	 * 2131168993. The big_icons_holder_* ids continue from there: margin_right 2131168995, padding
	 * 2131168996, padding_bottom 2131168997, width 2131168998.
	 */
	public static int package_selector_big_icon_width =
		2131168994;
	public static int package_selector_assembled_folder_image_margin_bottom =
		2131168987;
	public static int package_selector_assembled_folder_counter_margin_right =
		2131168984;
	public static int package_selector_assembled_folder_counter_margin_top =
		2131168985;
	public static int package_selector_assembled_folder_counter_center_horizontal =
		2131168983;
	public static int package_selector_assembled_folder_counter_width =
		2131168986;

	/**
	 * The six ribbon ids fill 2131168988 to 2131168993 in name order: margin_right, margin_top,
	 * shadow_margin_top, shadow_rotation, shadow_translation_x, shadow_width. The names speak of
	 * rotation and translation, but each field holds only an id; the measure itself lives outside
	 * this class.
	 */
	public static int package_selector_assembled_folder_ribbon_shadow_margin_top =
			2131168990;
	public static int package_selector_assembled_folder_ribbon_margin_top =
			2131168989;
	public static int package_selector_assembled_folder_ribbon_margin_right =
			2131168988;
	public static int package_selector_assembled_folder_ribbon_shadow_rotation =
			2131168991;
	public static int package_selector_assembled_folder_ribbon_shadow_translation_x =
			2131168992;
	public static int package_selector_assembled_folder_ribbon_shadow_width =
			2131168993;

	/**
	 * The preview cell ids are m 2131169054, r 2131169055, s 2131169056 and stroke 2131169057.
	 * They are consecutive in name order, though stroke is declared first.
	 */
	public static int package_selector_preview_cell_stroke =
		2131169057;
	public static int package_selector_preview_cell_s =
		2131169056;
	public static int package_selector_preview_cell_m =
		2131169054;
	public static int package_selector_preview_cell_r =
		2131169055;

	/**
	 * The 36 package_selector_item_* fields fill 2131169012 (closed_image_margin_top) to
	 * 2131169047 (width) with no value skipped, but their declarations follow a different order.
	 * For example, progress_bar_margin_bottom is 2131169037 and progress_bar_margin_top is
	 * 2131169038.
	 */
	public static int package_selector_item_progress_bar_margin_bottom =
		2131169037;
	public static int package_selector_item_progress_bar_margin_top =
		2131169038;
	public static int package_selector_item_top_bottom_edge_offset =
		2131169045;
	public static int package_selector_item_text_padding_horizontal =
		2131169043;
	public static int package_selector_item_text_substrate_height =
		2131169044;
	public static int package_selector_item_subscribe_timer_width =
		2131169042;
	public static int package_selector_item_subscribe_timer_margin_left =
		2131169041;
	public static int package_selector_item_subscribe_timer_margin_bottom =
		2131169040;
	public static int package_selector_item_download_progress_bar_margin_horizontal =
		2131169032;
	public static int package_selector_item_download_progress_bar_height =
		2131169030;
	public static int package_selector_item_download_progress_bar_corners_radius =
		2131169029;
	public static int package_selector_item_download_progress_bar_margin =
		2131169031;
	public static int package_selector_item_progress_bar_height =
		2131169036;
	public static int package_selector_item_progress_bar_covered_substrate_margin_top =
		2131169035;
	public static int package_selector_item_progress_bar_substrate_margin_bottom =
		2131169039;
	public static int package_selector_item_cover_progress_width =
		2131169016;
	public static int package_selector_item_cover_image_width =
		2131169015;
	public static int package_selector_item_cover_image_height =
		2131169013;
	public static int package_selector_item_cover_image_margin_top =
		2131169014;
	public static int package_selector_item_failed_download_cover_margin_top =
		2131169033;
	public static int package_selector_item_width =
		2131169047;
	public static int package_selector_item_height =
		2131169034;
	public static int package_selector_item_download_image_margin_top =
		2131169028;
	/**
	 * gradient_size (2131169011) and top_gradient_size (2131169066) are far apart despite sharing
	 * a word. This matches the name order seen elsewhere here: gradient sorts among the g names,
	 * and top_gradient sorts after the title ids.
	 */
	public static int package_selector_gradient_size =
		2131169011;
	public static int package_selector_top_gradient_size =
		2131169066;
	/**
	 * The ad category ids, border_margin_top 2131168979 through image_width 2131168982, are the
	 * lowest package_selector_* values. The assembled folder counter ids start right after, at
	 * 2131168983.
	 */
	public static int package_selector_ad_category_border_margin_top =
		2131168979;
	public static int package_selector_ad_category_corner_radius =
		2131168980;
	public static int package_selector_ad_category_image_height =
		2131168981;
	public static int package_selector_ad_category_image_width =
		2131168982;
	public static int package_selector_item_cross_promo_clock_margin =
		2131169017;
	public static int package_selector_item_cross_promo_clock_width =
		2131169018;
	public static int package_selector_item_cross_promo_image_height =
		2131169019;
	public static int package_selector_item_cross_promo_image_width =
		2131169020;
	public static int package_selector_item_cross_promo_progress_margin_left =
		2131169023;
	public static int package_selector_item_cross_promo_progress_margin_top =
		2131169024;
	public static int package_selector_item_cross_promo_progress_padding_bottom =
		2131169025;
	public static int package_selector_item_cross_promo_progress_height =
		2131169022;
	public static int package_selector_item_cross_promo_progress_bg_radius =
		2131169021;
	public static int package_selector_item_cross_promo_ribbon_margin_bottom =
		2131169026;
	public static int package_selector_item_cross_promo_timer_margin_top =
		2131169027;
	public static int package_selector_item_closed_image_margin_top =
		2131169012;
	public static int package_selector_item_vertical_offset =
		2131169046;
	public static int package_selector_title_top_margin =
		2131169065;
	public static int package_selector_title_bottom =
		2131169063;
	public static int package_selector_title_decor_margin =
		2131169064;
	public static int package_selector_first_last_item_horizontal_offset =
		2131169007;
	public static int package_selector_big_icons_holder_width =
		2131168998;
	public static int package_selector_big_icons_holder_padding =
		2131168996;
	public static int package_selector_big_icons_holder_padding_bottom =
		2131168997;
	/**
	 * The event tab ids run margin_bottom 2131169003, notification_m 2131169004, notification_w
	 * 2131169005 and width 2131169006. first_last_item_horizontal_offset then takes 2131169007 and
	 * folder_counter 2131169008.
	 */
	public static int package_selector_event_tab_width =
		2131169006;
	public static int package_selector_event_tab_margin_bottom =
		2131169003;
	public static int package_selector_event_tab_notification_w =
		2131169005;
	public static int package_selector_event_tab_notification_m =
		2131169004;
	/**
	 * The navigation tab ids are item_width 2131169048, margin_bottom 2131169049,
	 * margin_horizontal 2131169050 and width 2131169051. They sit between the item block, which
	 * ends at 2131169047, and packages_list_margin_left at 2131169052.
	 */
	public static int package_selector_navigation_tab_width =
		2131169051;
	public static int package_selector_navigation_tab_margin_bottom =
		2131169049;
	public static int package_selector_navigation_tab_margin_horizontal =
		2131169050;
	public static int package_selector_navigation_tab_item_width =
		2131169048;
	public static int package_selector_big_icons_holder_margin_right =
		2131168995;
	public static int package_selector_packages_list_margin_left =
		2131169052;
	public static int package_selector_packages_list_margin_right =
		2131169053;
	public static int package_selector_bottom_navigation_width =
		2131169000;
	public static int package_selector_bottom_navigation_height =
		2131168999;
	public static int package_selector_cross_promo_timer =
		2131169002;
	public static int package_selector_cross_promo_progress =
		2131169001;
	/**
	 * Taken together, the package_selector_* fields cover every value from 2131168979 to
	 * 2131169067, which is 89 ids, and vip_margin_left is the top of that range.
	 * packs_in_bundle_dialog_* near the end of the class continues at 2131169068.
	 */
	public static int package_selector_vip_margin_left =
		2131169067;


	/**
	 * Portrait package selector
	 */
	public static int portrait_package_selector_width =
		2131169132;

	/**
	 * This id, 2131169256, sits between puzzle_in_pack_width (2131169255) and
	 * puzzle_selection_background_corners (2131169257), though the three are declared far apart.
	 */
	public static int puzzle_item_label_corner_m_r =
		2131169256;

	/**
	 * shop_item_pack_sale (2131169771) and shop_item_pack_sale_off (2131169775) are four apart.
	 * The other shop_item_* ids here are all lower: the category ones span 2131169743 to
	 * 2131169760, and empty_search_header is 2131169765.
	 */
	public static int shop_item_pack_sale =
		2131169771;
	public static int shop_item_pack_sale_off =
		2131169775;

	/**
	 * The seven menu ids fill 2131168309 to 2131168315 in name order: content_margin,
	 * cover_margin_bot, cover_margin_right, margin_right, padding_h, padding_v, then menu_text. As
	 * a result, menu_text has the largest id though it is declared first.
	 */
	public static int menu_text =
		2131168315;
	public static int menu_margin_right =
		2131168312;
	public static int menu_content_margin =
		2131168309;
	public static int menu_padding_v =
		2131168314;
	public static int menu_cover_margin_bot =
		2131168310;
	public static int menu_cover_margin_right =
		2131168311;
	public static int menu_padding_h =
		2131168313;

	public static int feedback_text_size =
		2131166910;

	/**
	 * navigation_tab_text (2131168734) sits one below need_league_prompt_text_max_width
	 * (2131168735), even though the two are declared in unrelated places.
	 */
	public static int navigation_tab_text =
		2131168734;

	public static int randombox_navigation_tab_timer =
		2131169333;

	/**
	 * The three qa ids, 2131169307 to 2131169309, fall between puzzleselector_title (2131169306)
	 * and radius_12 (2131169310).
	 */
	public static int qa_spinner_item_padding =
		2131169308;
	public static int qa_spinner_textsize =
		2131169309;
	public static int qa_input_field =
		2131169307;

	public static int assembled_folder_text_margin_top =
		2131165457;

	/**
	 * root_offset (2131169681) and settings_root_offset (2131169734) are far apart, each following
	 * its own full name. Renaming or moving a field in this class changes neither value, only how
	 * callers refer to it.
	 */
	public static int root_offset =
		2131169681;
	public static int settings_root_offset =
		2131169734;
	/**
	 * The share switch ids, horizontal_padding 2131166946, margin_left 2131166947 and text_size
	 * 2131166948, are consecutive and declared in value order.
	 */
	public static int fragment_dialog_share_switch_horizontal_padding =
		2131166946;
	public static int fragment_dialog_share_switch_margin_left =
		2131166947;
	public static int fragment_dialog_share_switch_text_size =
		2131166948;

	/**
	 * This id, 2131169971, lies inside the subscribe_* run 2131169945 to 2131169973, most of which
	 * is declared much further down.
	 */
	public static int subscribe_slider_page_offset =
		2131169971;
	/**
	 * The top bar ids form one run, 2131170122 to 2131170141, across three blocks of the class.
	 * The top_bar_* fields take 2131170122 to 2131170135 and the topbar_* fields take 2131170136
	 * to 2131170141, matching an underscore sorting before a letter. For example, top_bar_height
	 * is 2131170129 and top_bar_margin_h is 2131170132.
	 */
	public static int top_bar_margin_h =
		2131170132;
	public static int top_bar_margin_v =
		2131170133;
	public static int top_bar_height =
		2131170129;

	public static int top_bar_flag_width =
		2131170128;
	public static int top_bar_flag_height =
		2131170127;
	public static int top_bar_check_margin_right =
		2131170125;
	public static int top_bar_check_margin_top =
		2131170126;
	public static int top_bar_level_progress_bar_width =
		2131170131;
	public static int top_bar_level_progress_bar_m_l =
		2131170130;

	/**
	 * These two timer ids, 2131170134 and 2131170135, close the top_bar_* range;
	 * topbar_btn_back_text takes the next value, 2131170136.
	 */
	public static int top_bar_reward_multiplier_timer_m_l =
			2131170134;
	public static int top_bar_reward_multiplier_timer_m_t =
			2131170135;

	public static int topbar_btn_back_text =
		2131170136;
	public static int topbar_text_size =
		2131170141;
	public static int topbar_puzzles_title_width =
		2131170140;

	/**
	 * btn_back_marginLeft (2131170122) mixes case in its name, so callers must spell it exactly
	 * that way. Its id still sorts before btn_back_min_width (2131170123), because a comes before
	 * i.
	 */
	public static int top_bar_btn_back_marginLeft =
		2131170122;
	public static int top_bar_btn_back_min_width =
		2131170123;
	public static int top_bar_btn_back_text_margin_left =
		2131170124;

	/**
	 * The reward_multiplier_* ids fill 2131169640 to 2131169675 without a skip, spread over this
	 * block, the card, hint and difficulty blocks near the end, and label_value (2131169666). In
	 * this block, timer is 2131169667 and the timer_* fields climb to m_t at 2131169675.
	 */
	public static int reward_multiplier_top_bar_timer_bg_m_l =
			2131169668;
	public static int reward_multiplier_top_bar_timer_bg_m_t =
			2131169669;
	public static int reward_multiplier_top_bar_timer =
			2131169667;
	public static int reward_multiplier_top_bar_timer_clock_m_l =
			2131169670;
	public static int reward_multiplier_top_bar_timer_clock_m_t =
			2131169671;
	public static int reward_multiplier_top_bar_timer_clock_s =
			2131169672;
	public static int reward_multiplier_top_bar_timer_label_w =
			2131169673;
	public static int reward_multiplier_top_bar_timer_m_r =
			2131169674;
	public static int reward_multiplier_top_bar_timer_m_t =
			2131169675;


	/**
	 * The ten save_game_progress_* ids fill 2131169684 to 2131169693. border_guide_bottom_offset
	 * is the lowest, and reward_connect_margin_start, declared first, is the highest.
	 */
	public static int save_game_progress_reward_connect_margin_start =
		2131169693;
	public static int save_game_progress_description_min_width =
		2131169691;
	public static int save_game_progress_description_max_height =
		2131169690;
	public static int save_game_progress_description_margin_bottom =
		2131169688;
	public static int save_game_progress_description_margin_top =
		2131169689;
	public static int save_game_progress_margin_bottom =
		2131169692;
	public static int save_game_progress_button_save_width =
		2131169687;
	public static int save_game_progress_border_guide_top_offset =
		2131169686;
	public static int save_game_progress_border_guide_bottom_offset =
		2131169684;
	public static int save_game_progress_border_guide_horizontal_offset =
		2131169685;

	/**
	 * The product_* fields here and in the product_item_header block further down fill 2131169144
	 * to 2131169192: 49 ids with none skipped. The download hint ids run h 2131169145, margin_top
	 * 2131169146, max_text_size 2131169147, text_h 2131169148, text_w 2131169149, w 2131169150.
	 */
	public static int product_download_hint_w =
		2131169150;
	public static int product_download_hint_h =
		2131169145;
	public static int product_download_hint_margin_top =
		2131169146;
	public static int product_download_hint_text_w =
		2131169149;
	public static int product_download_hint_text_h =
		2131169148;
	public static int product_download_hint_max_text_size =
		2131169147;

	/**
	 * The lock hint ids are h 2131169172, shadow_t 2131169173 and w 2131169174, just above
	 * product_item_puzzle_r at 2131169171.
	 */
	public static int product_lock_hint_w =
		2131169174;
	public static int product_lock_hint_h =
		2131169172;
	public static int product_lock_hint_shadow_t =
		2131169173;

	/**
	 * The product_reward_* ids fill 2131169175 (body_h) to 2131169191 (text_substrate_h). The img
	 * trio runs m_b 2131169185, m_h 2131169186, m_t 2131169187, so the declaration order m_t, m_b,
	 * m_h differs from the value order.
	 */
	public static int product_reward_progress_s =
		2131169190;
	public static int product_reward_text_substrate_h =
		2131169191;
	public static int product_reward_box_w =
		2131169178;
	public static int product_reward_body_w =
		2131169176;
	public static int product_reward_body_h =
		2131169175;
	public static int product_reward_img_m_t =
		2131169187;
	public static int product_reward_img_m_b =
		2131169185;
	public static int product_reward_img_m_h =
		2131169186;
	public static int product_reward_name_ts =
		2131169189;
	public static int product_reward_name_m_h =
		2131169188;
	public static int product_reward_description_ts =
		2131169182;
	public static int product_reward_description_m_t =
		2131169181;
	public static int product_reward_box_m_l =
		2131169177;
	public static int product_reward_content_m_l =
		2131169179;
	public static int product_reward_content_m_r =
		2131169180;
	public static int product_reward_get_btn_m_t =
		2131169183;
	public static int product_reward_get_btn_min_w =
		2131169184;
	
	/**
	 * product_shine_size (2131169192) is the top of the product_* range, and
	 * product_box_shake_offset (2131169144) is its bottom.
	 */
	public static int product_shine_size =
		2131169192;
	public static int product_box_shake_offset =
		2131169144;
	
	/**
	 * This name begins with text_size_ rather than product_, and its id, 2131170108, lies far from
	 * the other product sizes. A prefix search for product_ will not find it.
	 */
	public static int text_size_product_fragment_download_label =
		2131170108;

	/**
	 * The shop ids declared here decrease: title_margin_bottom 2131169794, list_min_space_h
	 * 2131169779, coins_icon_padding 2131169738.
	 */
	public static int shop_title_margin_bottom =
		2131169794;
	public static int shop_list_min_space_h =
		2131169779;
	public static int shop_coins_icon_padding =
		2131169738;
	
	
	/**
	 * item_number_text_size (2131166705) is one below text_bottom_margin (2131166706), the reverse
	 * of their declaration order.
	 */
	public static int empty_selector_text_bottom_margin =
		2131166706;
	public static int empty_selector_item_number_text_size =
		2131166705;


	/**
	 * welcome_privacy_policy_text_size (2131170425) is declared before welcome_motivation
	 * (2131170421) although its id is larger.
	 */
	public static int welcome_privacy_policy_text_size =
		2131170425;
	public static int welcome_motivation =
		2131170421;
	public static int main_logo_margin_top =
			2131168057;


	/**
	 * The game_reward_medal_* and game_reward_medals_* fields fill 2131167086 to 2131167136, which
	 * is 51 ids, in name order. The order is collect_event, mission, offset, season, tournament,
	 * and medals_close last, since an underscore sorts before s.
	 */
	public static int game_reward_medal_collect_event_progress_bar_width =
			2131167095;
	public static int game_reward_medal_collect_event_progress_bar_margin_top =
			2131167094;
	public static int game_reward_medal_collect_event_progress_bar_margin_left =
			2131167093;
	public static int game_reward_medal_collect_event_progress_bar_bg_margin_top =
			2131167092;
	public static int game_reward_medal_collect_event_icon_size =
			2131167091;
	public static int game_reward_medal_collect_event_icon_margin_top =
			2131167090;
	public static int game_reward_medal_collect_event_fly_target_size =
			2131167089;
	/**
	 * progress_value_text_size is declared ahead of the value background sizes, but it has the
	 * highest collect_event id, 2131167101, because text sorts after bg.
	 */
	public static int game_reward_medal_collect_event_progress_value_text_size =
			2131167101;
	public static int game_reward_medal_collect_event_progress_value_bg_width =
			2131167100;
	public static int game_reward_medal_collect_event_progress_value_bg_radius =
			2131167098;
	public static int game_reward_medal_collect_event_progress_value_bg_stroke_width =
			2131167099;
	public static int game_reward_medal_collect_event_progress_value_bg_margin_top =
			2131167097;
	public static int game_reward_medal_collect_event_progress_value_bg_height =
			2131167096;
	public static int game_reward_medal_collect_event_box_w =
			2131167088;
	public static int game_reward_medal_collect_event_box_m_l =
			2131167086;
	public static int game_reward_medal_collect_event_box_m_t =
			2131167087;


	/**
	 * The mission ids run from chest_m_t 2131167102 to wave_w 2131167114. key_m_l, key_m_t and
	 * key_w take 2131167104 to 2131167106.
	 */
	public static int game_reward_medal_mission_chest_m_t =
			2131167102;
	public static int game_reward_medal_mission_chest_w =
			2131167103;
	public static int game_reward_medal_mission_key_m_l =
			2131167104;
	public static int game_reward_medal_mission_key_m_t =
			2131167105;
	public static int game_reward_medal_mission_key_w =
			2131167106;
	public static int game_reward_medal_mission_progress_bar_width =
			2131167110;
	public static int game_reward_medal_mission_progress_bar_margin_top =
			2131167109;
	public static int game_reward_medal_mission_progress_bar_margin_left =
			2131167108;
	public static int game_reward_medal_mission_progress_bar_bg_margin_top =
			2131167107;
	public static int game_reward_medal_mission_water_m_t =
			2131167111;
	public static int game_reward_medal_mission_water_w =
			2131167112;
	public static int game_reward_medal_mission_wave_m_t =
			2131167113;
	public static int game_reward_medal_mission_wave_w =
			2131167114;
	
	/**
	 * The season ids run fly_target_size 2131167118, icon_margin_top 2131167119, icon_size
	 * 2131167120, with the progress bar ids at 2131167124 to 2131167127.
	 */
	public static int game_reward_medal_season_icon_size =
			2131167120;
	public static int game_reward_medal_season_icon_margin_top =
			2131167119;
	public static int game_reward_medal_season_fly_target_size =
			2131167118;
	public static int game_reward_medal_season_progress_bar_width =
			2131167127;
	public static int game_reward_medal_season_progress_bar_margin_top =
			2131167126;
	public static int game_reward_medal_season_progress_bar_margin_left =
			2131167125;
	public static int game_reward_medal_season_progress_bar_bg_margin_top =
			2131167124;
	
	/**
	 * points_icon m_l 2131167121, m_t 2131167122 and s 2131167123 fall between season icon_size
	 * (2131167120) and progress_bar_bg_margin_top (2131167124).
	 */
	public static int game_reward_medal_season_points_icon_m_l =
			2131167121;
	public static int game_reward_medal_season_points_icon_m_t =
			2131167122;
	public static int game_reward_medal_season_points_icon_s =
			2131167123;


	/**
	 * The tournament ids are fly_target_size 2131167128, icon_margin_top 2131167129 and icon_size
	 * 2131167130. The position_bg trio takes 2131167131 to 2131167133, and position_margin_top
	 * takes 2131167134.
	 */
	public static int game_reward_medal_tournament_icon_size =
			2131167130;
	public static int game_reward_medal_tournament_icon_margin_top =
			2131167129;
	public static int game_reward_medal_tournament_fly_target_size =
			2131167128;
	public static int game_reward_medal_tournament_position_bg_size =
			2131167133;
	public static int game_reward_medal_tournament_position_bg_margin_bottom =
			2131167131;
	public static int game_reward_medal_tournament_position_bg_margin_right =
			2131167132;
	public static int game_reward_medal_tournament_position_margin_top =
			2131167134;
	
	/**
	 * The three offsets, h 2131167115, v_big 2131167116 and v_small 2131167117, sit between the
	 * mission ids, which end at 2131167114, and the season ids, which begin at 2131167118.
	 */
	public static int game_reward_medal_offset_h =
			2131167115;
	public static int game_reward_medal_offset_v_big =
			2131167116;
	public static int game_reward_medal_offset_v_small =
			2131167117;
	
	/**
	 * medals_close_margin_left (2131167135) and medals_close_margin_top (2131167136) end the medal
	 * range.
	 */
	public static int game_reward_medals_close_margin_left =
			2131167135;
	public static int game_reward_medals_close_margin_top =
			2131167136;


	/**
	 * This field holds 2131170441, the largest value in the class. With the smallest at
	 * 2131165414, the ids span 5027, and the largest leaves 2147483647 − 2131170441 = 16313206
	 * below the int maximum.
	 */
	public static int z_above_button =
			2131170441;


	public static int shop_item_category_title =
			2131169760;


	/**
	 * The header ids are description 2131169743, subtitle 2131169755 and title 2131169757. They
	 * sit below shop_item_category_title (2131169760), though declared after it.
	 */
	public static int shop_item_category_header_title =
			2131169757;
	public static int shop_item_category_header_subtitle =
			2131169755;
	public static int shop_item_category_header_description =
			2131169743;


	/**
	 * This id, 2131168974, opens a run that continues through the package_item_* ids 2131168975 to
	 * 2131168977, package_name_text_size 2131168978 and then the package_selector_* range.
	 */
	public static int package_closed_vip_margin_top =
			2131168974;


	public static int shop_item_empty_search_header =
			2131169765;


	/**
	 * The six fb_button ids fill 2131166801 to 2131166806 in name order, from drawable_padding up
	 * to padding_horizontal, which is declared first.
	 */
	public static int fb_button_padding_horizontal =
			2131166806;
	public static int fb_button_oval_padding_horizontal =
			2131166805;
	public static int fb_button_drawable_padding =
			2131166801;
	public static int fb_button_material_padding_icon =
			2131166803;
	public static int fb_button_material_padding_top =
			2131166804;
	public static int fb_button_material_padding_bottom =
			2131166802;


	/**
	 * The prompt max width (2131170389) and the click animation offset (2131170372) share only the
	 * tutorial prefix; their ids are 17 apart.
	 */
	public static int tutorial_puzzles_selector_popup_prompt_text_max_width =
			2131170389;
	public static int tutorial_click_animation_offset =
			2131170372;



	/**
	 * The guess card ids run light_glare_height 2131167351, light_glare_width 2131167352,
	 * text_margin_top 2131167353, the reverse of their declaration.
	 */
	public static int guess_card_text_margin_top =
			2131167353;
	public static int guess_card_light_glare_width =
			2131167352;
	public static int guess_card_light_glare_height =
			2131167351;


	/**
	 * This id, 2131165665, sits just above christmas_advent_tab_text_m_b (2131165663), although
	 * the two are declared far apart.
	 */
	public static int clock_timer =
			2131165665;


	/**
	 * The 31 gift_* fields fill 2131167156 to 2131167186 without a skip. For example,
	 * gift_pack_shine_size (2131167176) comes directly before gift_shine_height (2131167177),
	 * because pack sorts before shine.
	 */
	public static int gift_title_width =
			2131167186;
	public static int gift_title_height =
			2131167181;
	public static int gift_title_rise_height =
			2131167183;
	public static int gift_month_description_margin_vertical =
			2131167165;
	public static int gift_description_min_text_size =
			2131167161;
	public static int gift_description_text_size =
			2131167162;
	public static int gift_description_margin_bottom =
			2131167159;
	public static int gift_description_margin_horizontal =
			2131167160;
	public static int gift_get_btn_margin_bottom =
			2131167163;
	public static int gift_pack_margin_top =
			2131167174;
	public static int gift_pack_box_height =
			2131167168;
	public static int gift_pack_box_width =
			2131167169;
	public static int gift_pack_icon_margin_right =
			2131167172;
	public static int gift_pack_icon_margin_left =
			2131167171;
	public static int gift_pack_icon_margin_top =
			2131167173;
	public static int gift_pack_icon_margin_bottom =
			2131167170;
	public static int gift_pack_puzzles_amount_margin_top =
			2131167175;
	public static int gift_pack_shine_size =
			2131167176;
	public static int gift_month_icon_margin_top =
			2131167166;
	public static int gift_month_name_margin_top =
			2131167167;
	public static int gift_month_close_out_margin =
			2131167164;
	public static int gift_title_margin_horizontal =
			2131167182;
	public static int gift_title_text_size =
			2131167185;
	public static int gift_title_text_min_size =
			2131167184;
	public static int gift_title_anchor_height =
			2131167179;
	public static int gift_title_anchor_margin_bottom =
			2131167180;
	public static int gift_shine_width =
			2131167178;
	public static int gift_shine_height =
			2131167177;
	public static int gift_button_text_size =
			2131167156;

	/**
	 * gift_card_height (2131167157) and gift_card_width (2131167158) sit right after
	 * gift_button_text_size (2131167156), the lowest gift id.
	 */
	public static int gift_card_width =
			2131167158;
	public static int gift_card_height =
			2131167157;


	public static int cloud_layout_size =
			2131165669;


	/**
	 * shop_search_view (2131169785) is one above shop_sale_text_m_t (2131169784), which is
	 * declared much further down.
	 */
	public static int shop_search_view =
			2131169785;

	public static int subscribe_description_text =
			2131169952;

	public static int card_round_light_size =
			2131165591;


	/**
	 * The collection title ids are decor_margin_in 2131170137, height 2131170138 and width
	 * 2131170139, inside the topbar_* part of the top bar run.
	 */
	public static int topbar_collection_title_height =
			2131170138;
	public static int topbar_collection_title_width =
			2131170139;
	public static int topbar_collection_title_decor_margin_in =
			2131170137;

	public static int package_name_text_size =
			2131168978;


	/**
	 * puzzleselector_subtitle (2131169304) and puzzleselector_title (2131169306) lie above every
	 * puzzle_selector_* id, since the letter s sorts after an underscore.
	 */
	public static int puzzleselector_title =
			2131169306;
	public static int puzzleselector_subtitle =
			2131169304;


	/**
	 * The bottom navigation ids fill 2131165513 to 2131165516, and bottom_rounded_red_bg_radius
	 * takes 2131165517.
	 */
	public static int bottom_navigation_icon_margin_top =
			2131165513;
	public static int bottom_navigation_tab_name =
			2131165515;
	public static int bottom_navigation_tab_name_m_t =
			2131165516;
	public static int bottom_navigation_notification_margin =
			2131165514;
	public static int bottom_rounded_red_bg_radius =
			2131165517;

	/**
	 * The content margin ids fill 2131167038 to 2131167041, and divider_margin_bottom takes
	 * 2131167042. The next game_reward_card_* id held here is file_icon_size, 2131167061.
	 */
	public static int game_reward_card_content_margin_left =
			2131167039;
	public static int game_reward_card_content_margin_right =
			2131167040;
	public static int game_reward_card_content_margin_top =
			2131167041;
	public static int game_reward_card_content_margin_bottom =
			2131167038;
	public static int game_reward_card_divider_margin_bottom =
			2131167042;
	public static int game_reward_card_icon_w =
			2131167065;
	public static int game_reward_card_icon_multiplier_w =
			2131167064;
	public static int game_reward_card_value =
			2131167077;
	public static int game_reward_card_value_multiplied =
			2131167078;
	public static int game_reward_card_fly_icon_size =
			2131167063;
	public static int game_reward_card_float_translation_y =
			2131167062;
	public static int game_reward_card_file_icon_size =
			2131167061;
	public static int game_reward_card_show_translation =
			2131167076;

	/**
	 * This stroke id, 2131167079, is one above value_multiplied (2131167078) and is the largest
	 * game_reward_card_* id in the class.
	 */
	public static int game_reward_card_value_multiplied_stroke =
			2131167079;


	/**
	 * The coin column ids run two per column in column order: trans_x for column k is 2131165695 +
	 * 2·(k − 1), and trans_y is one more. For example, column 3 gives 2131165699 and 2131165700.
	 * Nothing here computes them, so code needing column k must name the field.
	 */
	public static int coin_column_1_trans_x =
			2131165695;
	public static int coin_column_1_trans_y =
			2131165696;
	public static int coin_column_2_trans_x =
			2131165697;
	public static int coin_column_2_trans_y =
			2131165698;
	public static int coin_column_3_trans_x =
			2131165699;
	public static int coin_column_3_trans_y =
			2131165700;
	public static int coin_column_4_trans_x =
			2131165701;
	public static int coin_column_4_trans_y =
			2131165702;
	public static int coin_column_5_trans_x =
			2131165703;
	public static int coin_column_5_trans_y =
			2131165704;
	public static int coin_column_6_trans_x =
			2131165705;
	public static int coin_column_6_trans_y =
			2131165706;
	public static int coin_column_7_trans_x =
			2131165707;
	public static int coin_column_7_trans_y =
			2131165708;
	public static int coin_column_8_trans_x =
			2131165709;
	public static int coin_column_8_trans_y =
			2131165710;


	/**
	 * antialiasing_width (2131165430) is declared before anchor_size (2131165417) although its id
	 * is larger. It sits right after the anti_addiction ids 2131165428 and 2131165429.
	 */
	public static int antialiasing_width =
			2131165430;
	public static int anchor_size =
			2131165417;
	
	
	/**
	 * The cloud layout ids are margin_right 2131169266 and margin_top 2131169267, inside the
	 * puzzle_selector_* run.
	 */
	public static int puzzle_selector_cloud_layout_margin_top =
			2131169267;
	public static int puzzle_selector_cloud_layout_margin_right =
			2131169266;


	/**
	 * The 29 subscribe_* fields fill 2131169945 to 2131169973. Here max_size is 2131169945,
	 * min_size 2131169946 and text_size 2131169947, so the maximum has the lowest id; code using
	 * them as bounds must read each field by name.
	 */
	public static int subscribe_button_text_min_size =
			2131169946;
	public static int subscribe_button_text_max_size =
			2131169945;
	public static int subscribe_button_text_size =
			2131169947;
	public static int subscribe_dialog_short_width =
			2131169953;
	public static int subscribe_text_scroll_padding =
			2131169972;
	public static int subscribe_uzor_side_margin =
			2131169973;
	public static int subscribe_ending_layout_margin =
			2131169957;
	public static int subscribe_ending_top_margin =
			2131169959;
	public static int subscribe_ending_buttons_width =
			2131169955;
	public static int subscribe_ending_buttons_bottom_margin =
			2131169954;
	public static int subscribe_ending_buy_product_margin_top =
			2131169956;
	public static int subscribe_ending_renew_margin_top =
			2131169958;
	public static int subscribe_buttons_ending_margin_top =
			2131169948;
	public static int subscribe_collect_image_size =
			2131169951;
	public static int subscribe_collect_image_radius =
			2131169950;
	public static int subscribe_collect_image_margin_side =
			2131169949;
	/**
	 * These two ids, 2131168714 and 2131168713, sit with my_collection_daily_text_margin_top
	 * (2131168712) and my_collection_package_item_margin_top (2131168715), not with the subscribe
	 * ids around them; the placement here affects reading only.
	 */
	public static int my_collection_item_subscribe_margin_top =
			2131168714;
	public static int my_collection_item_subscribe_img_margin_top =
			2131168713;
	public static int subscribe_gratitude_top_margin =
			2131169970;
	public static int subscribe_gratitude_botton_margin_top =
			2131169961;
	public static int subscribe_gratitude_botton_margin_bottom =
			2131169960;
	public static int subscribe_gratitude_desc_top_bottom_margin =
			2131169963;
	public static int subscribe_gratitude_desc_text_margin =
			2131169962;
	public static int subscribe_gratitude_ok_button_width =
			2131169968;
	public static int subscribe_gratitude_dialog_h =
			2131169964;
	public static int subscribe_gratitude_subtitle_width =
			2131169969;
	public static int subscribe_gratitude_dialog_w =
			2131169965;
	public static int subscribe_gratitude_ending =
			2131169966;
	public static int subscribe_gratitude_ending_desc =
			2131169967;
	

	/**
	 * These four ids, button_margin_top 2131169211 through padding 2131169214, lead into the price
	 * ids 2131169215 and 2131169216 declared near the top.
	 */
	public static int purchase_dialog_button_min_width =
			2131169212;
	public static int purchase_dialog_button_margin_top =
			2131169211;
	public static int purchase_dialog_margin_top =
			2131169213;
	public static int purchase_dialog_padding =
			2131169214;

	/**
	 * This id, 2131166535, lies below discount_badge_margin_bottom (2131166549), the lowest
	 * discount badge id.
	 */
	public static int difficulty_selection_button_min_width =
			2131166535;


	/**
	 * The package_item_* ids are payment_label_max_width 2131168975, service_button_margin_top
	 * 2131168976 and text_labels_container_max_width 2131168977.
	 */
	public static int package_item_service_button_margin_top =
			2131168976;
	public static int package_item_text_labels_container_max_width =
			2131168977;
	public static int package_item_payment_label_max_width =
			2131168975;


	public static int product_favorite_m_r =
			2131169151;
	/**
	 * The product_item_header_* ids fill 2131169155 (banner_gradient_h) to 2131169168 (title),
	 * between product_item_first_space_t (2131169154) and product_item_puzzle_border (2131169169).
	 */
	public static int product_item_header_min_h =
			2131169163;
	public static int product_item_header_r =
			2131169165;
	public static int product_item_header_m_b =
			2131169162;
	public static int product_header_m_b =
			2131169153;
	public static int product_item_header_space_l =
			2131169166;
	public static int product_item_header_gl_b =
			2131169160;
	public static int product_header_banner_m_r =
			2131169152;
	public static int product_item_header_banner_h =
			2131169156;
	public static int product_item_first_space_t =
			2131169154;
	public static int product_item_header_title =
			2131169168;
	public static int product_item_header_subtitle =
			2131169167;
	public static int product_item_header_puzzles_count =
			2131169164;
	public static int product_item_header_description =
			2131169158;
	public static int product_item_header_description_p_t =
			2131169159;
	public static int product_item_header_buy_gift_m_r =
			2131169157;
	public static int product_item_header_icon_s =
			2131169161;
	public static int product_item_header_banner_gradient_h =
			2131169155;
	public static int product_item_puzzle_r =
			2131169171;
	public static int product_item_puzzle_border_r =
			2131169170;
	public static int product_item_puzzle_border =
			2131169169;


	/**
	 * The 35 puzzle_selector_* ids fill 2131169258 to 2131169292. Together with puzzle_in_pack
	 * (2131169250–2131169255), the label corner (2131169256) and the selection corners
	 * (2131169257), the range 2131169250 to 2131169292 is held by fields of this class.
	 */
	public static int puzzle_selector_btn_shop_width =
			2131169265;
	public static int puzzle_selector_btn_photo_width =
			2131169263;
	public static int puzzle_selector_btn_photo_border_width =
			2131169261;
	public static int puzzle_selector_btn_photo_dash_width =
			2131169262;
	public static int puzzle_selector_btn_cloud_size =
			2131169260;
	public static int puzzle_selector_btn_reset_size =
			2131169264;
	public static int puzzle_selector_list_margin_horizontal =
			2131169280;
	public static int puzzle_selector_list_padding_top =
			2131169282;
	public static int puzzle_selector_list_padding_bottom =
			2131169281;
	public static int puzzle_selector_footer_margin_top =
			2131169270;
	public static int puzzle_selector_list_btn_text =
			2131169278;
	public static int puzzle_selector_list_item_offset =
			2131169279;
	public static int puzzle_selector_badge_margin =
			2131169258;
	public static int puzzle_selector_badge_vip_margin =
			2131169259;
	public static int puzzle_selector_list_width =
			2131169283;
	public static int puzzle_selector_medal_text =
			2131169284;
	public static int puzzle_selector_image_height =
			2131169271;
	public static int puzzle_selector_progress_title_padding_top =
			2131169287;
	public static int puzzle_selector_item_progress_margin_bottom =
			2131169276;
	public static int puzzle_selector_item_progress_height =
			2131169275;
	public static int puzzle_selector_item_progress_width =
			2131169277;
	public static int puzzle_selector_pack_title =
			2131169286;
	public static int puzzle_selector_pack_progress =
			2131169285;
	public static int puzzle_selector_source_size =
			2131169290;
	public static int puzzle_selector_source_margin =
			2131169289;
	public static int puzzle_selector_image_margin_top =
			2131169272;
	public static int puzzle_selector_image_width =
			2131169274;
	public static int puzzle_selector_puzzle_name =
			2131169288;
	public static int puzzle_selector_text_size =
			2131169291;
	public static int puzzle_selector_image_text_margin_top =
			2131169273;
	public static int puzzle_selector_tutorial_hint_offset =
			2131169292;
	public static int puzzle_selector_footer_btn_margin_h =
			2131169269;
	public static int puzzle_selector_cross_promo_image_corner_radius =
			2131169268;


	/**
	 * notifications_dialog_items_margin_top (2131168920) and notification_button_fb_margin_bottom
	 * (2131168842) are far apart. Notifications_ sorts after every notification_ name.
	 */
	public static int notifications_dialog_items_margin_top =
			2131168920;
	public static int notification_button_fb_margin_bottom =
			2131168842;


	/**
	 * The code offer ids are expire_description 2131165671 and text_size_min 2131165672; the
	 * codes_offer_* ids below start at 2131165680.
	 */
	public static int code_offer_text_size_min =
			2131165672;
	public static int code_offer_expire_description =
			2131165671;



	/**
	 * The codes offer ids are description 2131165680, promocode 2131165686, promocode_value
	 * 2131165687 and title 2131165690; no field here holds the values between them.
	 */
	public static int codes_offer_description =
			2131165680;
	public static int codes_offer_promocode =
			2131165686;
	public static int codes_offer_promocode_value =
			2131165687;
	public static int codes_offer_title =
			2131165690;

	public static int anti_addiction_info_field_name_text_size =
			2131165428;
	public static int anti_addiction_info_input_text_size =
			2131165429;

	/**
	 * The showcase ids are not contiguous: badge_coins_drawable_padding 2131169798,
	 * block_content_padding_horizontal 2131169799, then label 2131169810 to label_padding_vertical
	 * 2131169814, show_more 2131169819 and subscription_btn 2131169827.
	 */
	public static int showcase_block_content_padding_horizontal =
			2131169799;
	public static int showcase_badge_coins_drawable_padding =
			2131169798;
	public static int showcase_label_padding_vertical =
			2131169814;
	public static int showcase_label_padding_horizontal =
			2131169813;
	public static int showcase_label_margin_vertical =
			2131169811;
	public static int showcase_show_more =
			2131169819;
	public static int showcase_block_header_space_h =
			2131169803;
	public static int showcase_label =
			2131169810;
	public static int showcase_label_min =
			2131169812;
	public static int showcase_block_title =
			2131169806;
	public static int showcase_block_title_min =
			2131169807;
	public static int showcase_subscription_btn =
			2131169827;

	public static int split_line_width =
			2131169897;

	/**
	 * The six confirm popup ids fill 2131165993 to 2131165998. content_padding_h (2131165999) and
	 * content_padding_v (2131166000) continue that run.
	 */
	public static int confirm_popup_min_width =
			2131165997;
	public static int confirm_popup_description_max_h =
			2131165995;
	public static int confirm_popup_description_text_size =
			2131165996;
	public static int confirm_popup_button_margin =
			2131165993;
	public static int confirm_popup_button_min_width =
			2131165994;
	public static int confirm_popup_text_max_width =
			2131165998;



	public static int content_padding_v =
			2131166000;
	public static int content_padding_h =
			2131165999;
	public static int dialog_min_width_button =
			2131166490;


	/**
	 * The common_* ids run 2131165966 to 2131165976, but no field holds 2131165967.
	 * dialog_corners_radius (2131165970) and input_cursor_width (2131165971) fill the middle,
	 * although they are declared near the end.
	 */
	public static int common_popup_padding_vertical =
			2131165974;
	public static int common_popup_padding_horizontal =
			2131165973;
	public static int common_popup_title_text_size =
			2131165976;
	public static int common_popup_text_vertical_margin =
			2131165975;
	public static int common_button_padding_horizontal =
			2131165966;
	public static int common_close_btn_m_r =
			2131165968;
	public static int common_close_btn_m_t =
			2131165969;
	public static int common_item_rounded_border_corner_radius =
			2131165972;


	/**
	 * The video icon ids are bank_height 2131170411, small_height 2131170412 and small_width
	 * 2131170413.
	 */
	public static int video_icon_small_width =
			2131170413;
	public static int video_icon_small_height =
			2131170412;
	public static int video_icon_bank_height =
			2131170411;



	/**
	 * The notification item ids here range from content_height_min 2131168862 to
	 * text_content_margin_top 2131168882. notification_item_text_size, declared near the top, is
	 * 2131168887.
	 */
	public static int notification_item_frame_height_min =
			2131168868;
	public static int notification_item_content_height_min =
			2131168862;
	public static int notification_item_puzzle_image_margin_min =
			2131168875;
	public static int notification_item_content_width_min =
			2131168865;
	public static int notification_item_text_content_fb_margin =
			2131168878;
	public static int notification_item_text_content_margin_right =
			2131168881;
	public static int notification_item_text_content_margin_top =
			2131168882;
	public static int notification_item_content_margin_bottom =
			2131168864;


	public static int default_circle_indicator_radius =
			2131166365;


	/**
	 * The 37 game_checkpoint_* fields fill 2131166954 to 2131166990. The big, middle and small
	 * sets each take four ids in the order displacement_x, displacement_y, height, width, for
	 * example big 2131166954 to 2131166957.
	 */
	public static int game_checkpoint_value_multiplied =
			2131166988;
	public static int game_checkpoint_value_multiplied_m_b =
			2131166989;
	public static int game_checkpoint_big_displacement_x =
			2131166954;
	public static int game_checkpoint_big_displacement_y =
			2131166955;
	public static int game_checkpoint_big_width =
			2131166957;
	public static int game_checkpoint_big_height =
			2131166956;
	public static int game_checkpoint_middle_displacement_x =
			2131166973;
	public static int game_checkpoint_middle_displacement_y =
			2131166974;
	public static int game_checkpoint_middle_width =
			2131166976;
	public static int game_checkpoint_middle_height =
			2131166975;
	public static int game_checkpoint_small_displacement_x =
			2131166983;
	public static int game_checkpoint_small_displacement_y =
			2131166984;
	public static int game_checkpoint_small_width =
			2131166986;
	public static int game_checkpoint_small_height =
			2131166985;
	public static int game_checkpoint_value_text_size =
			2131166990;
	public static int game_checkpoint_value_m_b =
			2131166987;
	public static int game_checkpoint_coins_width =
			2131166966;
	public static int game_checkpoint_coins_container_size =
			2131166963;
	public static int game_checkpoint_coins_margin_top =
			2131166965;
	public static int game_checkpoint_coins_margin_bottom =
			2131166964;
	public static int game_checkpoint_card_shadow_top =
			2131166962;
	public static int game_checkpoint_card_shadow_right =
			2131166961;
	public static int game_checkpoint_card_shadow_left =
			2131166960;
	public static int game_checkpoint_card_shadow_bottom =
			2131166959;
	public static int game_checkpoint_card_margin_top =
			2131166958;
	public static int game_checkpoint_shine_size =
			2131166982;
	public static int game_checkpoint_shine_margin_top =
			2131166981;
	public static int game_checkpoint_get_btn_margin_top =
			2131166970;
	public static int game_checkpoint_get_reward_btn_margin_top=
			2131166972;
	public static int game_checkpoint_get_btn_w =
			2131166971;

	/**
	 * The ad-related checkpoint ids are disable_ads 2131166967, disable_ads_margin_top 2131166968
	 * and flag_nods_text 2131166969. The noads ids take 2131166977 to 2131166980.
	 */
	public static int game_checkpoint_disable_ads =
			2131166967;
	public static int game_checkpoint_disable_ads_margin_top =
			2131166968;
	public static int game_checkpoint_flag_nods_text =
			2131166969;
	public static int game_checkpoint_noads_width =
			2131166980;
	public static int game_checkpoint_noads_height =
			2131166979;
	public static int game_checkpoint_noads_flag_text_margintop =
			2131166978;
	public static int game_checkpoint_noads_flag_text_height =
			2131166977;


	/**
	 * extended_cross_promo_dialog_text (2131166793) is below extended_cross_promo_dialog_title
	 * (2131166795); no field here holds 2131166794.
	 */
	public static int extended_cross_promo_dialog_title =
			2131166795;
	public static int extended_cross_promo_dialog_text =
			2131166793;


	/**
	 * The credit ids fill 2131166136 to 2131166148 in spelling order, not counting order.
	 * fifth_coin_margin_left is 2131166141, first_coin_margin_top 2131166142, and the forth_coin
	 * pair takes 2131166143 and 2131166144.
	 */
	public static int credit_coins_bottom =
			2131166136;
	public static int credit_dialog_first_coin_margin_top =
			2131166142;
	public static int credit_dialog_second_coin_margin_top =
			2131166147;
	public static int credit_dialog_second_coin_margin_left =
			2131166146;
	public static int credit_dialog_third_coin_margin_left =
			2131166148;
	public static int credit_dialog_forth_coin_margin_top =
			2131166144;
	public static int credit_dialog_forth_coin_margin_left =
			2131166143;
	public static int credit_dialog_fifth_coin_margin_left =
			2131166141;
	/**
	 * Declared among the credit dialog fields, this id, 2131170439, is the second-largest value in
	 * the class, next to z_above_button.
	 */
	public static int wood_gold_dialog_border_offset =
			2131170439;
	public static int credit_dialog_margin_bottom =
			2131166145;
	public static int credit_dialog_coins_margin_bottom =
			2131166140;
	public static int credit_dialog_button_top_margin =
			2131166137;
	public static int credit_dialog_card_second_button_padding =
			2131166138;
	public static int credit_dialog_card_second_button_top_margin =
			2131166139;
	/**
	 * The card reward ids are amount 2131166058, text 2131166059 and text_min 2131166060; text_min
	 * follows the base text id.
	 */
	public static int conversion_offer_card_reward_amount =
			2131166058;
	public static int conversion_offer_card_reward_text_min =
			2131166060;
	public static int conversion_offer_card_reward_text =
			2131166059;

	/**
	 * The new big icon ids fill 2131166090 to 2131166093: content_padding_b,
	 * exclamation_padding_b, exclamation_size, timer_m_b.
	 */
	public static int conversion_offer_new_big_icon_content_padding_b =
			2131166090;
	public static int conversion_offer_new_big_icon_timer_m_b =
			2131166093;
	public static int conversion_offer_new_big_icon_exclamation_size =
			2131166092;
	public static int conversion_offer_new_big_icon_exclamation_padding_b =
			2131166091;
	/**
	 * The conversion offer tab ids run shop_tab_margin_bottom 2131166127, shop_tab_margin_right
	 * 2131166128, tab_shimmer_min_width 2131166129 and tab_timer_padding_bottom 2131166130.
	 */
	public static int conversion_offer_tab_timer_padding_bottom =
			2131166130;
	public static int conversion_offer_tab_shimmer_min_width =
			2131166129;
	public static int conversion_offer_shop_tab_margin_bottom =
			2131166127;
	public static int conversion_offer_shop_tab_margin_right =
			2131166128;
	/**
	 * The second dialog ids are description 2131166118, subtitle 2131166124 and title 2131166125,
	 * in the reverse of their declaration order.
	 */
	public static int conversion_offer_second_dialog_title =
			2131166125;
	public static int conversion_offer_second_dialog_subtitle =
			2131166124;
	public static int conversion_offer_second_dialog_description =
			2131166118;
	/**
	 * This field is declared among the conversion offer ids, but its id, 2131166425, precedes
	 * dialog_confirm_delete_padding_left (2131166426) and dialog_confirm_delete_padding_right
	 * (2131166427), which are declared a few lines down.
	 */
	public static int dialog_confirm_delete_minHeight =
			2131166425;
	/**
	 * conversion_offer_old_price (2131166109) lies between the new big icon ids and the second
	 * dialog ids.
	 */
	public static int conversion_offer_old_price =
			2131166109;

	public static int my_collection_daily_text_margin_top =
			2131168712;
	public static int my_collection_package_item_margin_top =
			2131168715;

	public static int dialog_confirm_delete_padding_left =
			2131166426;
	public static int dialog_confirm_delete_padding_right =
			2131166427;

	/**
	 * The six push ids fill 2131169231 to 2131169236 in name order and are declared in value
	 * order, except that title_size (2131169236) precedes title_margin_left (2131169235).
	 */
	public static int push_margin_side =
			2131169231;
	public static int push_margin_side_vertical =
			2131169232;
	public static int push_text_margin_top =
			2131169233;
	public static int push_text_size =
			2131169234;
	public static int push_title_size =
			2131169236;
	public static int push_title_margin_left =
			2131169235;

	/**
	 * The nine subscription offer item ids fill 2131170050 (bg_m_t) to 2131170058 (timer_w).
	 * discount_w (2131170055) is declared first, although it is in the middle of the run.
	 */
	public static int subscription_offer_item_discount_w =
			2131170055;
	public static int subscription_offer_item_discount_bg_w =
			2131170051;
	public static int subscription_offer_item_discount_top =
			2131170054;
	public static int subscription_offer_item_discount_bottom =
			2131170052;
	public static int subscription_offer_item_discount_bottom_m_t =
			2131170053;
	public static int subscription_offer_item_free_vip =
			2131170056;
	public static int subscription_offer_item_bg_m_t =
			2131170050;
	public static int subscription_offer_item_timer_w =
			2131170058;
	public static int subscription_offer_item_timer_m_t =
			2131170057;

	/**
	 * The collection discount dialog ids run price_size 2131165945, purchase_for_money_min_size
	 * 2131165946, time_size 2131165947, title_1_size 2131165948 and title_2_size 2131165949.
	 */
	public static int collection_discount_dialog_title_1_size =
			2131165948;
	public static int collection_discount_dialog_title_2_size =
			2131165949;
	public static int collection_discount_dialog_price_size =
			2131165945;
	public static int collection_discount_dialog_time_size =
			2131165947;
	public static int collection_discount_dialog_purchase_for_money_min_size =
			2131165946;

	public static int collect_prizes_mark_height_collection =
			2131165928;

	/**
	 * The popup badge ids fill 2131169117 (borders_margin_h) to 2131169121 (text_2_margin_top).
	 * They are one above popup_ads_image_width (2131169116).
	 */
	public static int popup_buy_coins_item_badge_text_1 =
			2131169118;
	public static int popup_buy_coins_item_badge_text_1_min =
			2131169119;
	public static int popup_buy_coins_item_badge_text_2 =
			2131169120;
	public static int popup_buy_coins_item_badge_text_2_margin_top =
			2131169121;
	public static int popup_buy_coins_item_badge_borders_margin_h =
			2131169117;

	/**
	 * The discount badge ids fill 2131166549 to 2131166554 in name order, with the two margins
	 * lowest, although they are declared last.
	 */
	public static int discount_badge_text_1 =
			2131166551;
	public static int discount_badge_text_2 =
			2131166552;
	public static int discount_badge_text_2_top_margin =
			2131166553;
	public static int discount_badge_text_padding =
			2131166554;
	public static int discount_badge_margin_right =
			2131166550;
	public static int discount_badge_margin_bottom =
			2131166549;
	/**
	 * sale_ribbon_text (2131169683) sits below save_game_progress_border_guide_bottom_offset
	 * (2131169684). The shop_sale_* ids below take 2131169781 to 2131169784.
	 */
	public static int sale_ribbon_text =
			2131169683;
	public static int shop_sale_ribbon_m_e =
			2131169781;
	public static int shop_sale_ribbon_m_t =
			2131169782;
	public static int shop_sale_text_m_s =
			2131169783;
	public static int shop_sale_text_m_t =
			2131169784;
	public static int shop_product_corner_radius =
			2131169780;
	/**
	 * The red arrow ids are coin_size 2131169590, text 2131169591 and text_margin_top 2131169592.
	 */
	public static int red_arrow_reward_and_coin_coin_size =
			2131169590;
	public static int red_arrow_reward_and_coin_text =
			2131169591;
	public static int red_arrow_reward_and_coin_text_margin_top =
			2131169592;

	/**
	 * The six audio ad banner ids fill 2131165458 (corner_radius) to 2131165463 (w). They are one
	 * above assembled_folder_text_margin_top (2131165457).
	 */
	public static int audio_ad_banner_margin_top =
			2131165461;
	public static int audio_ad_banner_h =
			2131165459;
	public static int audio_ad_banner_w =
			2131165463;
	public static int audio_ad_banner_margin_start =
			2131165460;
	public static int audio_ad_banner_sip_button_margin_start =
			2131165462;
	public static int audio_ad_banner_corner_radius =
			2131165458;

	/**
	 * The 18 custom native banner ids fill 2131166167 to 2131166184 and are declared in value
	 * order. For example, button_text_max (2131166171) precedes button_text_min (2131166172).
	 */
	public static int custom_native_banner_bg_r =
			2131166167;
	public static int custom_native_banner_button_h =
			2131166168;
	public static int custom_native_banner_button_m_b =
			2131166169;
	public static int custom_native_banner_button_r =
			2131166170;
	public static int custom_native_banner_button_text_max =
			2131166171;
	public static int custom_native_banner_button_text_min =
			2131166172;
	public static int custom_native_banner_button_w =
			2131166173;
	public static int custom_native_banner_description =
			2131166174;
	public static int custom_native_banner_description_m_h =
			2131166175;
	public static int custom_native_banner_h =
			2131166176;
	public static int custom_native_banner_icon_m_l =
			2131166177;
	public static int custom_native_banner_icon_size =
			2131166178;
	public static int custom_native_banner_privacy_icon_padding =
			2131166179;
	public static int custom_native_banner_privacy_icon_size =
			2131166180;
	public static int custom_native_banner_title =
			2131166181;
	public static int custom_native_banner_title_m_l =
			2131166182;
	public static int custom_native_banner_title_m_r =
			2131166183;
	public static int custom_native_banner_w =
			2131166184;

	/**
	 * The referral ids are menu_item_bonus 2131169595 to 2131169597 and popup_description
	 * 2131169601 with its _min variant at 2131169602; popup_title is 2131169613.
	 */
	public static int referral_popup_description =
			2131169601;
	public static int referral_popup_description_min =
			2131169602;
	public static int referral_popup_title =
			2131169613;
	public static int referral_menu_item_bonus =
			2131169595;
	public static int referral_menu_item_bonus_margin_top =
			2131169596;
	public static int referral_menu_item_bonus_padding_bottom =
			2131169597;


	public static int puzzles_in_pack_scroll_width =
			2131169295;


	public static int recipe_event_nav_tab_timer_margin_bottom =
		2131169540;


	/**
	 * The moneybox ids are not contiguous: big_icon_* fills 2131168442 to 2131168447, the label
	 * pair takes 2131168457 and 2131168458, notification_padding_top is 2131168461 and reward_pig
	 * is 2131168509.
	 */
	public static int moneybox_notification_padding_top =
		2131168461;
	public static int moneybox_reward_pig =
		2131168509;
	public static int moneybox_label_text_description =
		2131168457;
	public static int moneybox_label_value =
		2131168458;
	public static int moneybox_big_icon_padding =
		2131168442;
	public static int moneybox_big_icon_ribbon_margin_bottom =
		2131168443;
	public static int moneybox_big_icon_text =
		2131168444;
	public static int moneybox_big_icon_text_max =
		2131168445;
	public static int moneybox_big_icon_text_min =
		2131168446;
	public static int moneybox_big_icon_text_width =
		2131168447;


	/**
	 * The eight tournament navigation tab ids fill 2131170275 (notification_margin_right) to
	 * 2131170282 (text_margin_bottom).
	 */
	public static int tournament_navigation_tab_notification_width =
		2131170277;
	public static int tournament_navigation_tab_notification_margin_top =
		2131170276;
	public static int tournament_navigation_tab_notification_margin_right =
		2131170275;
	public static int tournament_navigation_tab_position =
		2131170278;
	public static int tournament_navigation_tab_position_bg_size =
		2131170280;
	public static int tournament_navigation_tab_position_bg_margin_bottom =
		2131170279;
	public static int tournament_navigation_tab_position_margin_top =
		2131170281;
	public static int tournament_navigation_tab_text_margin_bottom =
		2131170282;


	/**
	 * This id, 2131170180, is far from the game_reward_medal_tournament_* ids around 2131167128,
	 * because its name starts with tournament_.
	 */
	public static int tournament_game_reward_medal_position =
		2131170180;


    /**
     * This id, 2131166423, sits just below dialog_confirm_delete_minHeight (2131166425).
     */
    public static int dialog_christmas_video_share_social_network_icon_bottom_margin =
            2131166423;


	/**
	 * The big icons events ids run bottom_shadow_margin 2131165493, shadow_horizontal_margin
	 * 2131165494 and top_shadow_margin 2131165495.
	 */
	public static int big_icons_events_bg_shadow_horizontal_margin =
		2131165494;
	public static int big_icons_events_bg_bottom_shadow_margin =
		2131165493;
	public static int big_icons_events_bg_top_shadow_margin =
		2131165495;


	/**
	 * The card ids fill 2131169640 to 2131169643 and are the lowest reward_multiplier_* values;
	 * the difficulty ids begin at 2131169644.
	 */
	public static int reward_multiplier_card_clock_s =
		2131169641;
	public static int reward_multiplier_card_clock_m_r =
		2131169640;
	public static int reward_multiplier_card_value =
		2131169643;
	public static int reward_multiplier_card_icon_w =
		2131169642;

	/**
	 * The hint ids fill 2131169657 (coins_m_t) to 2131169665 (y_offset). w is 2131169663, between
	 * value_drawable_p and x_offset.
	 */
	public static int reward_multiplier_hint_icon_s =
			2131169658;
	public static int reward_multiplier_hint_coins_m_t =
			2131169657;
	public static int reward_multiplier_hint_magnets_m_l =
			2131169659;
	public static int reward_multiplier_hint_message =
			2131169660;
	public static int reward_multiplier_hint_value =
			2131169661;
	public static int reward_multiplier_hint_value_drawable_p =
			2131169662;
	public static int reward_multiplier_hint_x_offset =
			2131169664;
	public static int reward_multiplier_hint_y_offset =
			2131169665;
	public static int reward_multiplier_hint_w =
			2131169663;

	/**
	 * The difficulty ids fill 2131169644 to 2131169656. The info trio runs m_r 2131169647, m_s
	 * 2131169648, m_t 2131169649, while m_s is declared last.
	 */
	public static int reward_multiplier_difficulty_clock_s =
			2131169646;
	public static int reward_multiplier_difficulty_clock_m_t =
			2131169645;
	public static int reward_multiplier_difficulty_clock_m_l =
			2131169644;
	public static int reward_multiplier_difficulty_ribbon_m_t =
			2131169652;
	public static int reward_multiplier_difficulty_ribbon_m_w =
			2131169653;
	public static int reward_multiplier_difficulty_timer =
			2131169654;
	public static int reward_multiplier_difficulty_timer_m_l =
			2131169655;
	public static int reward_multiplier_difficulty_timer_m_t =
			2131169656;
	public static int reward_multiplier_difficulty_info_m_r =
			2131169647;
	public static int reward_multiplier_difficulty_info_m_t =
			2131169649;
	public static int reward_multiplier_difficulty_info_m_s =
			2131169648;
	public static int reward_multiplier_difficulty_label_icon_w =
			2131169650;
	public static int reward_multiplier_difficulty_label_value_m_t =
			2131169651;


	/**
	 * The reward probability ids, 2131169676 to 2131169678, follow
	 * reward_multiplier_top_bar_timer_m_t (2131169675).
	 */
	public static int reward_probability_content_margin_horizontal =
		2131169676;
	public static int reward_probability_content_margin_vertical =
		2131169677;
	public static int reward_probability_text_margin_top =
		2131169678;

	public static int common_dialog_corners_radius =
		2131165970;

	public static int common_input_cursor_width =
		2131165971;

	/**
	 * edit_view_border_radius (2131166639) and edit_view_border_width (2131166640) are adjacent.
	 */
	public static int edit_view_border_radius =
		2131166639;
	public static int edit_view_border_width =
		2131166640;

	/**
	 * The digits are part of the field names only. The size each id resolves to is not in this
	 * class, so nothing here ties radius_12 or radius_16 to a measure; their ids are 2131169310
	 * and 2131169311.
	 */
	public static int radius_12 =
		2131169310;
	public static int radius_16 =
		2131169311;

	public static int puzzle_selection_background_corners =
		2131169257;

	/**
	 * The charity tab ids are progress_m_t 2131165648, progress_w 2131165649 and text_m_b
	 * 2131165650.
	 */
	public static int charity_event_tab_text_m_b =
		2131165650;
	public static int charity_event_tab_progress_w =
		2131165649;
	public static int charity_event_tab_progress_m_t =
		2131165648;

	/**
	 * The advent tab ids are daily_m 2131165662 and text_m_b 2131165663.
	 */
	public static int christmas_advent_tab_daily_m =
		2131165662;
	public static int christmas_advent_tab_text_m_b =
		2131165663;

	public static int decor_event_tab_text_m_b =
		2131166362;

	/**
	 * The nine pack_as_gift_coins_tag ids fill 2131168944 to 2131168952. They lie below the
	 * package_* run starting at 2131168974, since pack_ sorts before package.
	 */
	public static int pack_as_gift_coins_tag_coins_icon_padding_e =
		2131168944;
	public static int pack_as_gift_coins_tag_coins_text_padding_b =
		2131168945;
	public static int pack_as_gift_coins_tag_content_h =
		2131168946;
	public static int pack_as_gift_coins_tag_content_margin_e =
		2131168947;
	public static int pack_as_gift_coins_tag_content_margin_t =
		2131168948;
	public static int pack_as_gift_coins_tag_content_start_padding =
		2131168949;
	public static int pack_as_gift_coins_tag_content_w =
		2131168950;
	public static int pack_as_gift_coins_tag_icon_size =
		2131168951;
	public static int pack_as_gift_coins_tag_ts =
		2131168952;

	/**
	 * The ad loader ids are loader_height 2131169100, loader_margin_bottom 2131169101,
	 * loader_width 2131169103 and progress_radius 2131169104; no field holds 2131169102.
	 */
	public static int popup_adloader_loader_height =
		2131169100;
	public static int popup_adloader_loader_margin_bottom =
		2131169101;
	public static int popup_adloader_loader_width =
		2131169103;
	public static int popup_adloader_progress_radius =
		2131169104;

	/**
	 * The popup ads ids fill 2131169106 (bg_height) to 2131169116 (image_width), and bg_width
	 * (2131169107) is declared first.
	 */
	public static int popup_ads_bg_width =
		2131169107;
	public static int popup_ads_bg_height =
		2131169106;
	public static int popup_ads_close_btn_padding =
		2131169108;
	public static int popup_ads_image_width =
		2131169116;
	public static int popup_ads_image_height =
		2131169115;
	public static int popup_ads_description_height_max =
		2131169110;
	public static int popup_ads_content_padding =
		2131169109;
	public static int popup_ads_green_btn_min_width =
		2131169114;
	public static int popup_ads_description_text_side_padding =
		2131169112;
	public static int popup_ads_description_text_padding =
		2131169111;
	public static int popup_ads_divider_offset =
		2131169113;

	/**
	 * These two ids, 2131167036 and 2131167037, sit directly below
	 * game_reward_card_content_margin_bottom (2131167038).
	 */
	public static int game_reward_btn_ads_label_margin_e =
		2131167036;
	public static int game_reward_btn_ads_label_margin_t =
		2131167037;

    /**
     * The simple reward ids fill 2131169835 (amount_text_size) to 2131169846 (card_width). The
     * guide ids run bottom 2131169837, end 2131169838, separator_bottom 2131169839, start
     * 2131169840, top 2131169841.
     */
    public static int simple_reward_dialog_card_guide_top =
        2131169841;
    public static int simple_reward_dialog_card_guide_bottom =
        2131169837;
    public static int simple_reward_dialog_card_guide_start =
        2131169840;
    public static int simple_reward_dialog_card_guide_end =
        2131169838;
    public static int simple_reward_dialog_card_guide_separator_bottom =
        2131169839;

    public static int simple_reward_dialog_card_icon_size =
        2131169845;
    public static int simple_reward_dialog_card_icon_shadow_margin_bottom =
        2131169844;
    public static int simple_reward_dialog_card_icon_margin_top =
        2131169843;
    public static int simple_reward_dialog_card_amount_margin_bottom =
        2131169836;
    public static int simple_reward_amount_text_size =
        2131169835;
    public static int simple_reward_dialog_card_width =
        2131169846;
    public static int simple_reward_dialog_card_height =
        2131169842;

	/**
	 * This id, 2131169666, lies between the hint y_offset (2131169665) and top_bar_timer
	 * (2131169667).
	 */
	public static int reward_multiplier_label_value =
		2131169666;

	/**
	 * The packs in bundle ids continue straight after package_selector_vip_margin_left
	 * (2131169067): close_padding 2131169068, offset 2131169069, puzzles_count_margin_left
	 * 2131169070.
	 */
	public static int packs_in_bundle_dialog_close_padding =
		2131169068;

	public static int packs_in_bundle_dialog_puzzles_count_margin_left =
		2131169070;

	public static int packs_in_bundle_dialog_offset =
		2131169069;
}
