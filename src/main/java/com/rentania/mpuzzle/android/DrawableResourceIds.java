/*
 * Mirrors a set of Android drawable resource identifiers into plain static int fields, so other
 * code can read them through this one class instead of through the generated R.drawable class.
 * Each field takes the R.drawable entry of the same name when the class is initialized, and the
 * initializers run in declaration order. Reading any one field for the first time triggers that
 * initialization, which reads every listed entry at once. The fields are not final, so each use
 * reads the stored value at run time rather than having it inlined, and any code can reassign a
 * field.
 */
package com.rentania.mpuzzle.android;

/**
 * Declared final so it cannot be subclassed, but no constructor is written, so the compiler
 * supplies a public no-argument one. Creating an instance yields nothing useful, because every
 * member is static and belongs to the class itself. Code reaches the ids as
 * DrawableResourceIds.name without an object.
 */
public final class DrawableResourceIds {
    /**
     * Each initializer copies the id that the Android build generates in R.drawable for the
     * drawable resource of the same name. If that resource is removed or renamed, this line stops
     * compiling, so the field name and the resource name have to change together. Because the
     * field is not final, it is not a constant expression, so it cannot serve as a case label in a
     * switch; callers compare it with if/else instead.
     */
    public static int card_back = R.drawable.card_back;
    /**
     * card_back, card_back_gold and card_back_leather are three separate resource entries. This
     * class holds no mapping from a base name to its styled variants, so code that picks a style
     * has to name the exact field, for example card_back_gold for the gold look.
     */
    public static int card_back_gold = R.drawable.card_back_gold;
    public static int card_back_leather = R.drawable.card_back_leather;
    /**
     * The plain and _pressed fields here and further down are independent ids. Nothing in this
     * class ties a touch state to a drawable, so code that swaps images on press reads both fields
     * itself, for example card_btn_green at rest and card_btn_green_pressed while held.
     */
    public static int card_btn_green = R.drawable.card_btn_green;
    public static int card_btn_green_pressed = R.drawable.card_btn_green_pressed;
    /**
     * card_face_gold sits beside the card_front variants but is read from its own R.drawable
     * entry. Its value does not depend on any neighbouring field, as no initializer in this class
     * refers to another field.
     */
    public static int card_face_gold = R.drawable.card_face_gold;
    public static int card_front = R.drawable.card_front;
    public static int card_front_gold = R.drawable.card_front_gold;
    public static int card_front_leather = R.drawable.card_front_leather;
    /**
     * Every initializer reads only R.drawable, never a field of this class. That means no
     * initializer can see a later field that is still at its default of 0 during class
     * initialization, and any line can be moved without changing a value.
     */
    public static int edit_puzzle_border = R.drawable.edit_puzzle_border;
    public static int foreground_selector = R.drawable.foreground_selector;
    /**
     * ic_delete and ic_delete_puzzle are two entries whose names share a prefix. The prefix means
     * nothing to the code, which resolves each name on its own.
     */
    public static int ic_delete = R.drawable.ic_delete;
    public static int ic_delete_puzzle = R.drawable.ic_delete_puzzle;
    public static int ic_showcase_badge_coins = R.drawable.ic_showcase_badge_coins;
    public static int ic_showcase_subscription_sale = R.drawable.ic_showcase_subscription_sale;
    public static int package_selector_box_closed = R.drawable.package_selector_box_closed;
    public static int puzzle_lock = R.drawable.puzzle_lock;
    /**
     * From here on the fields mostly follow the alphabetical order of the resource names, while
     * the ones above do not. Order has no effect on the values, because each field reads only its
     * own entry.
     */
    public static int account_subscribe_btn_not_vip_stroke = R.drawable.account_subscribe_btn_not_vip_stroke;
    public static int ad_loader_progress_part = R.drawable.ad_loader_progress_part;
    public static int ads_close = R.drawable.ads_close;
    /**
     * The numeric suffixes 1 to 4 belong to the resource names. There is no array here, so code
     * that wants the nth image must map n to a field itself, for example 3 to
     * assembled_packages_3. A value such as 5 has no matching field.
     */
    public static int assembled_packages_1 = R.drawable.assembled_packages_1;
    public static int assembled_packages_2 = R.drawable.assembled_packages_2;
    public static int assembled_packages_3 = R.drawable.assembled_packages_3;
    public static int assembled_packages_4 = R.drawable.assembled_packages_4;
    /**
     * The ribbon entry is a separate id from the four numbered ones. Code that draws a numbered
     * image with a ribbon reads two fields.
     */
    public static int assembled_packages_ribbon = R.drawable.assembled_packages_ribbon;
    /**
     * evtavio_icon and evtavio_mute_icon are kept as a pair of separate ids. Code that shows a
     * sound state has to choose between them, since no field here records which state is current.
     */
    public static int evtavio_icon = R.drawable.evtavio_icon;
    public static int evtavio_mute_icon = R.drawable.evtavio_mute_icon;
    public static int avatar_placeholder = R.drawable.avatar_placeholder;
    public static int badge_description = R.drawable.badge_description;
    public static int badge_shop = R.drawable.badge_shop;
    public static int badge_vip = R.drawable.badge_vip;
    public static int banner_divider = R.drawable.banner_divider;
    public static int bg_showcase_subscription_offer_trial = R.drawable.bg_showcase_subscription_offer_trial;
    public static int bg_showcase_subscription_sale = R.drawable.bg_showcase_subscription_sale;
    public static int big_icons_events_bg = R.drawable.big_icons_events_bg;
    public static int big_icons_events_bg_shadow = R.drawable.big_icons_events_bg_shadow;
    public static int big_offer_title_ribbon = R.drawable.big_offer_title_ribbon;
    /**
     * The header background comes in three pieces, center, left and right, each with its own id.
     * Code that builds the header reads all three fields, and removing any one of the resources
     * breaks compilation here.
     */
    public static int block_header_bg_center = R.drawable.block_header_bg_center;
    public static int block_header_bg_left = R.drawable.block_header_bg_left;
    public static int block_header_bg_right = R.drawable.block_header_bg_right;
    public static int border_and_monograms_popup_bg = R.drawable.border_and_monograms_popup_bg;
    public static int border_popup_bg = R.drawable.border_popup_bg;
    /**
     * border_popup_bg and border_popup_bg_transparent are distinct entries. Choosing the
     * transparent one is a decision for the caller, because this class only stores identifiers and
     * holds no drawing state.
     */
    public static int border_popup_bg_transparent = R.drawable.border_popup_bg_transparent;
    public static int border_transparent_thin = R.drawable.border_transparent_thin;
    public static int bottom_navigation_btns_divider = R.drawable.bottom_navigation_btns_divider;
    public static int bottom_navigation_top_divider = R.drawable.bottom_navigation_top_divider;
    public static int btn_card_green_bg = R.drawable.btn_card_green_bg;
    /**
     * The close-offer buttons come in normal, pressed and selector forms for both green and red,
     * which gives six ids. This class does not say how the selector relates to the other two, so a
     * caller picks the field it needs by name.
     */
    public static int btn_close_offer_green_normal = R.drawable.btn_close_offer_green_normal;
    public static int btn_close_offer_green_pressed = R.drawable.btn_close_offer_green_pressed;
    public static int btn_close_offer_green_selector = R.drawable.btn_close_offer_green_selector;
    public static int btn_close_offer_red_normal = R.drawable.btn_close_offer_red_normal;
    public static int btn_close_offer_red_pressed = R.drawable.btn_close_offer_red_pressed;
    public static int btn_close_offer_red_selector = R.drawable.btn_close_offer_red_selector;
    /**
     * The btn_oval_*_bg fields and the button_oval_* fields below have similar names but come from
     * different R.drawable entries. Changing one set has no effect on the other.
     */
    public static int btn_oval_blue_bg = R.drawable.btn_oval_blue_bg;
    public static int btn_oval_green_bg = R.drawable.btn_oval_green_bg;
    public static int btn_oval_orange_bg = R.drawable.btn_oval_orange_bg;
    public static int btn_oval_red_bg = R.drawable.btn_oval_red_bg;
    public static int btn_shimmer = R.drawable.btn_shimmer;
    public static int bubble_background = R.drawable.bubble_background;
    public static int button_badge_ads = R.drawable.button_badge_ads;
    /**
     * button_badge_ads and button_badge_ads_30_sec are separate ids. The 30_sec suffix is only
     * part of a name here, and no duration value is stored in this class.
     */
    public static int button_badge_ads_30_sec = R.drawable.button_badge_ads_30_sec;
    public static int button_badge_coins = R.drawable.button_badge_coins;
    public static int button_badge_vip = R.drawable.button_badge_vip;
    public static int button_gift = R.drawable.button_gift;
    public static int button_oval_blue = R.drawable.button_oval_blue;
    public static int button_oval_blue_pressed = R.drawable.button_oval_blue_pressed;
    public static int button_oval_blue_small = R.drawable.button_oval_blue_small;
    /**
     * The _9patch and plain button_oval_blue_small names are distinct entries, and so are the
     * pressed forms. Which one a view uses is decided wherever the field is read, not here.
     */
    public static int button_oval_blue_small_9patch = R.drawable.button_oval_blue_small_9patch;
    public static int button_oval_blue_small_pressed_9patch = R.drawable.button_oval_blue_small_pressed_9patch;
    /**
     * This entry sits among the button_oval fields although its name starts differently.
     * Declaration position does not group fields by screen, and the field could move anywhere in
     * the class without changing its value.
     */
    public static int item_feed_btn_comments_norm = R.drawable.item_feed_btn_comments_norm;
    public static int button_oval_green_32 = R.drawable.button_oval_green_32;
    public static int button_oval_green_32_9patch = R.drawable.button_oval_green_32_9patch;
    public static int button_oval_green_32_pressed_9patch = R.drawable.button_oval_green_32_pressed_9patch;
    public static int item_feed_btn_comments_pressed = R.drawable.item_feed_btn_comments_pressed;
    public static int button_oval_green_small = R.drawable.button_oval_green_small;
    /**
     * puzzle_selector_options is declared here, far from its _pressed counterpart near the end of
     * the class. The two are found by name, not by position.
     */
    public static int puzzle_selector_options = R.drawable.puzzle_selector_options;
    public static int button_oval_orange = R.drawable.button_oval_orange;
    public static int button_oval_orange_pressed = R.drawable.button_oval_orange_pressed;
    public static int button_oval_orange_small = R.drawable.button_oval_orange_small;
    public static int button_oval_orange_small_9patch = R.drawable.button_oval_orange_small_9patch;
    public static int button_oval_orange_small_pressed_9patch = R.drawable.button_oval_orange_small_pressed_9patch;
    public static int button_oval_red = R.drawable.button_oval_red;
    public static int button_oval_red_pressed = R.drawable.button_oval_red_pressed;
    public static int button_oval_red_small = R.drawable.button_oval_red_small;
    public static int button_oval_red_small_9patch = R.drawable.button_oval_red_small_9patch;
    public static int button_oval_red_small_pressed_9patch = R.drawable.button_oval_red_small_pressed_9patch;
    public static int button_save_more = R.drawable.button_save_more;
    public static int buy_coins_header_close_icon = R.drawable.buy_coins_header_close_icon;
    public static int buy_product_dialog_bg = R.drawable.buy_product_dialog_bg;
    public static int card_coin_flash = R.drawable.card_coin_flash;
    /**
     * The suffixes 1, 10, 50 and 500 are fixed in the names. A caller that holds a coin amount
     * must branch to the matching field, and an amount outside these four, such as 100, has no
     * field here at all.
     */
    public static int card_coin_for_1 = R.drawable.card_coin_for_1;
    public static int card_coin_for_10 = R.drawable.card_coin_for_10;
    public static int card_coin_for_50 = R.drawable.card_coin_for_50;
    public static int card_coin_for_500 = R.drawable.card_coin_for_500;
    public static int card_light_round = R.drawable.card_light_round;
    public static int carousel_descr_top = R.drawable.carousel_descr_top;
    public static int charity_event_tab_progress = R.drawable.charity_event_tab_progress;
    public static int charity_event_tab_progress_bg = R.drawable.charity_event_tab_progress_bg;
    public static int check_box_bg = R.drawable.check_box_bg;
    public static int check_box_bg_checked = R.drawable.check_box_bg_checked;
    public static int check_box_union = R.drawable.check_box_union;
    public static int christmas_advent_event_tab = R.drawable.christmas_advent_event_tab;
    public static int christmas_dialog_frame = R.drawable.christmas_dialog_frame;
    public static int christmas_dialog_right_top_corner = R.drawable.christmas_dialog_right_top_corner;
    public static int click_light_effect = R.drawable.click_light_effect;
    public static int clock_timer_bg = R.drawable.clock_timer_bg;
    public static int clock_timer_bg_blue = R.drawable.clock_timer_bg_blue;
    /**
     * Each close_* colour comes as normal, pressed and selector entries. The naming is not
     * uniform: close_cream has no _normal suffix while close_blue_normal does. Callers must use
     * the exact spelling shown.
     */
    public static int close_blue_normal = R.drawable.close_blue_normal;
    public static int close_blue_pressed = R.drawable.close_blue_pressed;
    public static int close_blue_selector = R.drawable.close_blue_selector;
    public static int close_cream = R.drawable.close_cream;
    public static int close_cream_pressed = R.drawable.close_cream_pressed;
    public static int close_cream_selector = R.drawable.close_cream_selector;
    public static int close_description = R.drawable.close_description;
    public static int close_extended_normal = R.drawable.close_extended_normal;
    public static int close_extended_pressed = R.drawable.close_extended_pressed;
    public static int close_extended_selector = R.drawable.close_extended_selector;
    public static int close_gold = R.drawable.close_gold;
    public static int close_gold_pressed = R.drawable.close_gold_pressed;
    public static int close_gold_selector = R.drawable.close_gold_selector;
    /**
     * close_out_gold and close_gold are separate triples with separate ids. Confusing the two
     * compiles without error, because both are plain int fields of the same type.
     */
    public static int close_out_gold = R.drawable.close_out_gold;
    public static int close_out_gold_pressed = R.drawable.close_out_gold_pressed;
    public static int close_out_gold_selector = R.drawable.close_out_gold_selector;
    public static int close_purple_normal = R.drawable.close_purple_normal;
    public static int close_purple_pressed = R.drawable.close_purple_pressed;
    public static int close_purple_selector = R.drawable.close_purple_selector;
    public static int cloud = R.drawable.cloud;
    public static int codes_offer_coupon_top = R.drawable.codes_offer_coupon_top;
    /**
     * coin_big, coin_icon, coin_icon_medium and coin_icon_small are four unrelated ids as far as
     * this class goes. Any size choice, such as small for a compact row, is made by the code that
     * reads them.
     */
    public static int coin_big = R.drawable.coin_big;
    public static int coin_border = R.drawable.coin_border;
    public static int coin_border_small = R.drawable.coin_border_small;
    public static int coin_border_small_pressed = R.drawable.coin_border_small_pressed;
    public static int coin_border_small_selector = R.drawable.coin_border_small_selector;
    public static int coin_icon = R.drawable.coin_icon;
    public static int coin_icon_medium = R.drawable.coin_icon_medium;
    public static int coin_icon_small = R.drawable.coin_icon_small;
    public static int coins_badge_green = R.drawable.coins_badge_green;
    public static int coins_badge_red = R.drawable.coins_badge_red;
    public static int coins_badge_violet = R.drawable.coins_badge_violet;
    public static int coins_badge_yellow = R.drawable.coins_badge_yellow;
    /**
     * The 50_000 in this name is part of the identifier, not a numeric value. This class stores
     * only the resource id, so no amount can be read from the field.
     */
    public static int coins_icon_50_000 = R.drawable.coins_icon_50_000;
    public static int comments_background_top = R.drawable.comments_background_top;
    public static int comments_bg = R.drawable.comments_bg;
    public static int comments_border_bg = R.drawable.comments_border_bg;
    public static int comments_dialog_tile = R.drawable.comments_dialog_tile;
    public static int comments_list_decorator = R.drawable.comments_list_decorator;
    public static int comments_top_shadow = R.drawable.comments_top_shadow;
    public static int common_dialog_loading_bg = R.drawable.common_dialog_loading_bg;
    public static int common_item_rounded_border_light = R.drawable.common_item_rounded_border_light;
    public static int common_ripple = R.drawable.common_ripple;
    public static int confirm_popup_bg = R.drawable.confirm_popup_bg;
    public static int conversion_offer_new_big_icon = R.drawable.conversion_offer_new_big_icon;
    public static int conversion_offer_title_ribbon = R.drawable.conversion_offer_title_ribbon;
    public static int cross_bonus_popup_frame = R.drawable.cross_bonus_popup_frame;
    public static int daily_icon = R.drawable.daily_icon;
    /**
     * daily_progress_1 through daily_progress_12 are declared in string order (1, 10, 11, 12, 2
     * and so on), not in numeric order. Code that indexes them must map by number, for example
     * step 2 to daily_progress_2, never by position in this list, where that field comes fifth.
     */
    public static int daily_progress_1 = R.drawable.daily_progress_1;
    public static int daily_progress_10 = R.drawable.daily_progress_10;
    public static int daily_progress_11 = R.drawable.daily_progress_11;
    public static int daily_progress_12 = R.drawable.daily_progress_12;
    public static int daily_progress_2 = R.drawable.daily_progress_2;
    public static int daily_progress_3 = R.drawable.daily_progress_3;
    public static int daily_progress_4 = R.drawable.daily_progress_4;
    public static int daily_progress_5 = R.drawable.daily_progress_5;
    public static int daily_progress_6 = R.drawable.daily_progress_6;
    public static int daily_progress_7 = R.drawable.daily_progress_7;
    public static int daily_progress_8 = R.drawable.daily_progress_8;
    public static int daily_progress_9 = R.drawable.daily_progress_9;
    /**
     * From this point the alphabetical run resumes after the numbered daily fields. Nothing
     * depends on that ordering.
     */
    public static int descr_dialog_tile = R.drawable.descr_dialog_tile;
    public static int dialog_buy_coins_header = R.drawable.dialog_buy_coins_header;
    public static int dialog_christmas_video_share_common_icon = R.drawable.dialog_christmas_video_share_common_icon;
    public static int dialog_christmas_video_share_instagram_icon = R.drawable.dialog_christmas_video_share_instagram_icon;
    public static int dialog_close = R.drawable.dialog_close;
    /**
     * The ad icon for the difficulty selection button has a plain and a _pressed entry. Both must
     * exist as drawables named exactly like these fields, or this class fails to compile.
     */
    public static int dialog_difficulty_selection_button_ad_icon = R.drawable.dialog_difficulty_selection_button_ad_icon;
    public static int dialog_difficulty_selection_button_ad_icon_pressed = R.drawable.dialog_difficulty_selection_button_ad_icon_pressed;
    public static int dialog_difficulty_selection_frame = R.drawable.dialog_difficulty_selection_frame;
    public static int dialog_difficulty_selection_reward_ticket_icon = R.drawable.dialog_difficulty_selection_reward_ticket_icon;
    public static int difficulty_selection_ad = R.drawable.difficulty_selection_ad;
    public static int difficulty_selection_hint_bg = R.drawable.difficulty_selection_hint_bg;
    public static int difficulty_selector_story = R.drawable.difficulty_selector_story;
    public static int discount_badge = R.drawable.discount_badge;
    public static int discount_center_frame = R.drawable.discount_center_frame;
    public static int discount_price_bg = R.drawable.discount_price_bg;
    public static int download = R.drawable.download;
    public static int event_timer = R.drawable.event_timer;
    public static int extended_cross_promo_dialog_bg = R.drawable.extended_cross_promo_dialog_bg;
    /**
     * facebook_logo, facebook_logo_64, ic_facebook and logo_facebook further down are four
     * separate entries. This class does not mark any one of them as the default.
     */
    public static int facebook_logo = R.drawable.facebook_logo;
    public static int facebook_logo_64 = R.drawable.facebook_logo_64;
    public static int fb_button_logo_material = R.drawable.fb_button_logo_material;
    public static int fb_button_logo_material_dark = R.drawable.fb_button_logo_material_dark;
    public static int fb_button_logo_material_selector = R.drawable.fb_button_logo_material_selector;
    public static int feed_detail_item_progressbar_progress = R.drawable.feed_detail_item_progressbar_progress;
    public static int feed_filters_bg = R.drawable.feed_filters_bg;
    public static int filter_puzzle_item = R.drawable.filter_puzzle_item;
    public static int flag_noads = R.drawable.flag_noads;
    public static int for_subscription_ribbon = R.drawable.for_subscription_ribbon;
    public static int frame_np = R.drawable.frame_np;
    /**
     * frame_np and frame_np_0 are independent ids. The _0 suffix is part of the name only, and no
     * numbered sequence exists beyond it in this class.
     */
    public static int frame_np_0 = R.drawable.frame_np_0;
    public static int frame_popup_light_coins_buy = R.drawable.frame_popup_light_coins_buy;
    public static int game_checkpoint_card_bg = R.drawable.game_checkpoint_card_bg;
    public static int game_checkpoint_shine = R.drawable.game_checkpoint_shine;
    public static int game_reward_card_back = R.drawable.game_reward_card_back;
    public static int game_reward_card_front = R.drawable.game_reward_card_front;
    public static int game_reward_coins = R.drawable.game_reward_coins;
    public static int game_reward_medal_bg = R.drawable.game_reward_medal_bg;
    /**
     * The medal close button repeats the normal, pressed and selector pattern. A caller wanting
     * the touch-aware look reads the selector field, and one wanting a fixed image reads one of
     * the other two.
     */
    public static int game_reward_medal_close = R.drawable.game_reward_medal_close;
    public static int game_reward_medal_close_pressed = R.drawable.game_reward_medal_close_pressed;
    public static int game_reward_medal_close_selector = R.drawable.game_reward_medal_close_selector;
    public static int game_reward_medal_collect_event_progress = R.drawable.game_reward_medal_collect_event_progress;
    public static int game_reward_medal_collect_event_progress_value_bg = R.drawable.game_reward_medal_collect_event_progress_value_bg;
    public static int game_reward_medal_mission_progress = R.drawable.game_reward_medal_mission_progress;
    public static int game_reward_medal_progress_bg = R.drawable.game_reward_medal_progress_bg;
    public static int game_reward_ticket = R.drawable.game_reward_ticket;
    public static int gardener_button_glow = R.drawable.gardener_button_glow;
    /**
     * The gardener ribbon comes as center, left and right pieces, like the block header. Code that
     * assembles it needs all three ids.
     */
    public static int gardener_ribbon_center = R.drawable.gardener_ribbon_center;
    public static int gardener_ribbon_left = R.drawable.gardener_ribbon_left;
    public static int gardener_ribbon_right = R.drawable.gardener_ribbon_right;
    public static int gift_shine = R.drawable.gift_shine;
    public static int goals_missions_super_mission_checkpoint_water = R.drawable.goals_missions_super_mission_checkpoint_water;
    public static int goals_missions_super_mission_checkpoint_wave = R.drawable.goals_missions_super_mission_checkpoint_wave;
    public static int green_check = R.drawable.green_check;
    public static int green_union_check_box = R.drawable.green_union_check_box;
    public static int ic_close_black = R.drawable.ic_close_black;
    public static int ic_close_white = R.drawable.ic_close_white;
    public static int ic_cloud = R.drawable.ic_cloud;
    public static int ic_cross = R.drawable.ic_cross;
    public static int ic_exclamation_mark = R.drawable.ic_exclamation_mark;
    public static int ic_facebook = R.drawable.ic_facebook;
    public static int ic_instagram = R.drawable.ic_instagram;
    public static int ic_label_accepted = R.drawable.ic_label_accepted;
    public static int ic_magnet_ad_reward = R.drawable.ic_magnet_ad_reward;
    /**
     * The ic_navigation_* fields form a set of six icons with no container. Adding a seventh tab
     * means adding a field here and reading it wherever the other six are read.
     */
    public static int ic_navigation_daily = R.drawable.ic_navigation_daily;
    public static int ic_navigation_missions = R.drawable.ic_navigation_missions;
    public static int ic_navigation_my_collection = R.drawable.ic_navigation_my_collection;
    public static int ic_navigation_shop = R.drawable.ic_navigation_shop;
    public static int ic_navigation_social = R.drawable.ic_navigation_social;
    public static int ic_navigation_tournament = R.drawable.ic_navigation_tournament;
    public static int ic_spotify = R.drawable.ic_spotify;
    public static int ic_tiktok = R.drawable.ic_tiktok;
    public static int ic_youtube = R.drawable.ic_youtube;
    public static int icon_gift_box_blue = R.drawable.icon_gift_box_blue;
    public static int icon_notification = R.drawable.icon_notification;
    public static int image_border = R.drawable.image_border;
    /**
     * The horizontal and vertical list decor entries are separate ids. The caller picks one to
     * match its list orientation, as this class has no notion of orientation.
     */
    public static int image_filters_list_decor_horizontal = R.drawable.image_filters_list_decor_horizontal;
    public static int image_filters_list_decor_vertical = R.drawable.image_filters_list_decor_vertical;
    public static int info_icon = R.drawable.info_icon;
    public static int item_static_cross_promo_bg_stroke = R.drawable.item_static_cross_promo_bg_stroke;
    /**
     * key_border, ticket_border and magnet_border each come in plain and small forms, and
     * key_border also has medium. The sizes are not uniform across the three, so a caller cannot
     * assume that every _medium field exists.
     */
    public static int key_border = R.drawable.key_border;
    public static int key_border_medium = R.drawable.key_border_medium;
    public static int key_border_small = R.drawable.key_border_small;
    public static int label_corner_ribbon = R.drawable.label_corner_ribbon;
    public static int level_up_shine = R.drawable.level_up_shine;
    public static int levels_ticket_fly_flash = R.drawable.levels_ticket_fly_flash;
    public static int levels_ticket_fly_icon = R.drawable.levels_ticket_fly_icon;
    public static int light_border = R.drawable.light_border;
    public static int logo_email = R.drawable.logo_email;
    public static int logo_facebook = R.drawable.logo_facebook;
    public static int logo_google = R.drawable.logo_google;
    public static int magnet_border = R.drawable.magnet_border;
    public static int magnet_border_small = R.drawable.magnet_border_small;
    public static int main_bg = R.drawable.main_bg;
    /**
     * main_bg and main_bg_christmas are held side by side. Choosing the seasonal one is left
     * entirely to the reader of these fields, since no date or flag is kept here.
     */
    public static int main_bg_christmas = R.drawable.main_bg_christmas;
    public static int menu_about_icon = R.drawable.menu_about_icon;
    public static int menu_bg = R.drawable.menu_bg;
    public static int menu_coner = R.drawable.menu_coner;
    public static int menu_friends_invite = R.drawable.menu_friends_invite;
    /**
     * The music and sound icons are enabled and disabled pairs. Code that shows a toggle picks one
     * of the two by its own state, because no field here holds the current setting.
     */
    public static int menu_music_disabled_icon = R.drawable.menu_music_disabled_icon;
    public static int menu_music_enabled_icon = R.drawable.menu_music_enabled_icon;
    public static int menu_no_ads_icon = R.drawable.menu_no_ads_icon;
    public static int menu_rotate_pieces = R.drawable.menu_rotate_pieces;
    public static int menu_sound_disabled_icon = R.drawable.menu_sound_disabled_icon;
    public static int menu_sound_enabled_icon = R.drawable.menu_sound_enabled_icon;
    public static int menu_stats_icon = R.drawable.menu_stats_icon;
    public static int menu_support_icon = R.drawable.menu_support_icon;
    public static int mjp_logo = R.drawable.mjp_logo;
    public static int mjp_logo_left = R.drawable.mjp_logo_left;
    public static int moneybox_big_icon_img = R.drawable.moneybox_big_icon_img;
    public static int moneybox_big_icon_ribbon_img = R.drawable.moneybox_big_icon_ribbon_img;
    /**
     * The green and red notification entries for the moneybox, and the matching navigation tab
     * ones below, are separate ids per colour. Choosing a colour happens wherever the fields are
     * read.
     */
    public static int moneybox_notification_green = R.drawable.moneybox_notification_green;
    public static int moneybox_notification_red = R.drawable.moneybox_notification_red;
    public static int moneybox_offer_reward_shine = R.drawable.moneybox_offer_reward_shine;
    public static int monogram_bg = R.drawable.monogram_bg;
    public static int monogram_decoration_right = R.drawable.monogram_decoration_right;
    public static int native_banner_button_bg = R.drawable.native_banner_button_bg;
    public static int navigation_tab_bg = R.drawable.navigation_tab_bg;
    public static int navigation_tab_notification_green = R.drawable.navigation_tab_notification_green;
    public static int navigation_tab_notification_red = R.drawable.navigation_tab_notification_red;
    public static int navigation_tab_random_box = R.drawable.navigation_tab_random_box;
    public static int navigation_tab_random_box_disabled = R.drawable.navigation_tab_random_box_disabled;
    /**
     * Three tab ribbon colours are available: green, red and violet. A colour not listed, such as
     * blue, has no field, and asking for it means adding both a drawable and a field.
     */
    public static int navigation_tab_ribbon_green = R.drawable.navigation_tab_ribbon_green;
    public static int navigation_tab_ribbon_red = R.drawable.navigation_tab_ribbon_red;
    public static int navigation_tab_ribbon_violet = R.drawable.navigation_tab_ribbon_violet;
    public static int navigation_to_shop_plus = R.drawable.navigation_to_shop_plus;
    public static int no_ads_banner = R.drawable.no_ads_banner;
    public static int no_ads_pack_purple_ribbon = R.drawable.no_ads_pack_purple_ribbon;
    public static int non_payed_offer_tab_icon = R.drawable.non_payed_offer_tab_icon;
    /**
     * non_payed_offer_tab_icon and its _normal and _pressed forms are three entries. The spelling
     * "payed" is part of the resource name and must match it exactly.
     */
    public static int non_payed_offer_tab_icon_normal = R.drawable.non_payed_offer_tab_icon_normal;
    public static int non_payed_offer_tab_icon_pressed = R.drawable.non_payed_offer_tab_icon_pressed;
    public static int notification_avatar_frame_comment = R.drawable.notification_avatar_frame_comment;
    public static int notification_avatar_frame_like = R.drawable.notification_avatar_frame_like;
    public static int notification_avatar_frame_puzzle = R.drawable.notification_avatar_frame_puzzle;
    public static int notification_avatar_frame_small = R.drawable.notification_avatar_frame_small;
    public static int notification_best_puzzle_ribbon = R.drawable.notification_best_puzzle_ribbon;
    public static int notification_charity_event_start = R.drawable.notification_charity_event_start;
    public static int notification_christmas_advent = R.drawable.notification_christmas_advent;
    public static int notification_dialog_header = R.drawable.notification_dialog_header;
    public static int notification_frame_user_avatar = R.drawable.notification_frame_user_avatar;
    public static int notification_frame_user_avatar_big = R.drawable.notification_frame_user_avatar_big;
    public static int notification_indicator = R.drawable.notification_indicator;
    public static int notification_mask_best_week_avatar = R.drawable.notification_mask_best_week_avatar;
    public static int notification_mask_friend_avatar = R.drawable.notification_mask_friend_avatar;
    public static int notification_mask_like_avatar = R.drawable.notification_mask_like_avatar;
    public static int notification_mask_user_avatar = R.drawable.notification_mask_user_avatar;
    public static int notification_mission = R.drawable.notification_mission;
    public static int notification_pack_box = R.drawable.notification_pack_box;
    public static int notification_puzzle_frame = R.drawable.notification_puzzle_frame;
    public static int notification_sale = R.drawable.notification_sale;
    public static int notification_tab = R.drawable.notification_tab;
    public static int notification_tab_bottom = R.drawable.notification_tab_bottom;
    public static int notification_tournament_finish = R.drawable.notification_tournament_finish;
    public static int notification_tournament_result = R.drawable.notification_tournament_result;
    public static int notifications_active_tab = R.drawable.notifications_active_tab;
    public static int notifications_inactive_tab = R.drawable.notifications_inactive_tab;
    public static int notifications_list_decorator = R.drawable.notifications_list_decorator;
    /**
     * offer_cards_2_in_1 to offer_cards_4_in_1 cover counts 2, 3 and 4 only. A count of 1 or 5 has
     * no field in this class.
     */
    public static int offer_cards_2_in_1 = R.drawable.offer_cards_2_in_1;
    public static int offer_cards_3_in_1 = R.drawable.offer_cards_3_in_1;
    public static int offer_cards_4_in_1 = R.drawable.offer_cards_4_in_1;
    public static int pack_as_gift_tag_on_btn = R.drawable.pack_as_gift_tag_on_btn;
    public static int pack_box_gift = R.drawable.pack_box_gift;
    public static int pack_selector_title_decor = R.drawable.pack_selector_title_decor;
    public static int pack_selector_title_side_decor = R.drawable.pack_selector_title_side_decor;
    public static int package_box_bottom = R.drawable.package_box_bottom;
    public static int package_box_top = R.drawable.package_box_top;
    public static int package_empty_item_background = R.drawable.package_empty_item_background;
    public static int package_selector_ad_category_border = R.drawable.package_selector_ad_category_border;
    public static int package_selector_cloud_download = R.drawable.package_selector_cloud_download;
    public static int package_selector_cross_promo_progress_bg = R.drawable.package_selector_cross_promo_progress_bg;
    /**
     * The package selector progress bar has separate fill and substrate entries besides the bar
     * itself. Code that layers them reads each id on its own.
     */
    public static int package_selector_download_progress_bar = R.drawable.package_selector_download_progress_bar;
    public static int package_selector_gradient_bottom = R.drawable.package_selector_gradient_bottom;
    public static int package_selector_gradient_top = R.drawable.package_selector_gradient_top;
    public static int package_selector_item_progress_bar = R.drawable.package_selector_item_progress_bar;
    public static int package_selector_item_progress_bar_fill = R.drawable.package_selector_item_progress_bar_fill;
    public static int package_selector_item_progress_bar_substrate = R.drawable.package_selector_item_progress_bar_substrate;
    public static int package_selector_item_text_substrate = R.drawable.package_selector_item_text_substrate;
    public static int package_selector_preview_cell_bg = R.drawable.package_selector_preview_cell_bg;
    public static int package_selector_preview_cell_border = R.drawable.package_selector_preview_cell_border;
    public static int package_selector_preview_cell_gallery = R.drawable.package_selector_preview_cell_gallery;
    public static int package_selector_preview_cell_photo = R.drawable.package_selector_preview_cell_photo;
    public static int package_selector_ribbon_shop = R.drawable.package_selector_ribbon_shop;
    public static int package_selector_ribbon_shop_showcase = R.drawable.package_selector_ribbon_shop_showcase;
    public static int package_selector_ribbon_timer_green = R.drawable.package_selector_ribbon_timer_green;
    public static int package_selector_started = R.drawable.package_selector_started;
    public static int packages_deleting_icon = R.drawable.packages_deleting_icon;
    public static int plus_green_bg = R.drawable.plus_green_bg;
    public static int popup_bg_gradient = R.drawable.popup_bg_gradient;
    public static int popup_close_normal = R.drawable.popup_close_normal;
    public static int popup_close_pressed = R.drawable.popup_close_pressed;
    /**
     * popup_close follows the normal, pressed and selector pattern. The dividers after it are
     * plain single entries with no state variants.
     */
    public static int popup_close_selector = R.drawable.popup_close_selector;
    public static int popup_divider_horizontal = R.drawable.popup_divider_horizontal;
    public static int popup_divider_vertical = R.drawable.popup_divider_vertical;
    public static int popup_title_ribbon_red = R.drawable.popup_title_ribbon_red;
    public static int popup_videobonus_film = R.drawable.popup_videobonus_film;
    public static int portrait_bg = R.drawable.portrait_bg;
    public static int post_user_puzzle = R.drawable.post_user_puzzle;
    public static int product_download_hint_bg = R.drawable.product_download_hint_bg;
    public static int product_favorite_add = R.drawable.product_favorite_add;
    public static int product_favorite_remove = R.drawable.product_favorite_remove;
    public static int product_lock_hint_bg = R.drawable.product_lock_hint_bg;
    public static int promo_bonus_coins = R.drawable.promo_bonus_coins;
    public static int push_background = R.drawable.push_background;
    public static int push_icon = R.drawable.push_icon;
    public static int puzzle_border = R.drawable.puzzle_border;
    public static int puzzle_completed_check = R.drawable.puzzle_completed_check;
    public static int puzzle_in_message_hidden_mask = R.drawable.puzzle_in_message_hidden_mask;
    public static int puzzle_item_btn_photo_bg = R.drawable.puzzle_item_btn_photo_bg;
    public static int puzzle_item_btn_photo_bg_proxy = R.drawable.puzzle_item_btn_photo_bg_proxy;
    public static int puzzle_item_btn_shop_bg = R.drawable.puzzle_item_btn_shop_bg;
    public static int puzzle_item_progress_bar_bg = R.drawable.puzzle_item_progress_bar_bg;
    public static int puzzle_item_progress_bar_fill = R.drawable.puzzle_item_progress_bar_fill;
    public static int puzzle_item_progressbar = R.drawable.puzzle_item_progressbar;
    public static int puzzle_list_progress_fill = R.drawable.puzzle_list_progress_fill;
    /**
     * puzzle_maskv0 and puzzle_maskv1 are two distinct ids. This class gives no rule for choosing
     * between them.
     */
    public static int puzzle_maskv0 = R.drawable.puzzle_maskv0;
    public static int puzzle_maskv1 = R.drawable.puzzle_maskv1;
    public static int puzzle_selector_box_subscribe = R.drawable.puzzle_selector_box_subscribe;
    public static int puzzle_selector_btn_camera = R.drawable.puzzle_selector_btn_camera;
    public static int puzzle_selector_btn_camera_pressed = R.drawable.puzzle_selector_btn_camera_pressed;
    public static int puzzle_selector_btn_gallery = R.drawable.puzzle_selector_btn_gallery;
    public static int puzzle_selector_btn_gallery_pressed = R.drawable.puzzle_selector_btn_gallery_pressed;
    public static int puzzle_selector_camera_btn = R.drawable.puzzle_selector_camera_btn;
    public static int puzzle_selector_carousel_empty_preview = R.drawable.puzzle_selector_carousel_empty_preview;
    public static int puzzle_selector_default_album_icon = R.drawable.puzzle_selector_default_album_icon;
    public static int puzzle_selector_empty_preview = R.drawable.puzzle_selector_empty_preview;
    public static int puzzle_selector_empty_preview_round = R.drawable.puzzle_selector_empty_preview_round;
    public static int puzzle_selector_frame_solved = R.drawable.puzzle_selector_frame_solved;
    public static int puzzle_selector_gallery_btn = R.drawable.puzzle_selector_gallery_btn;
    /**
     * This is the pressed counterpart of puzzle_selector_options, which is declared much earlier.
     * Renaming either resource needs an edit at its own line, as they are not adjacent.
     */
    public static int puzzle_selector_options_pressed = R.drawable.puzzle_selector_options_pressed;
    public static int randombox_centercard_bg_light = R.drawable.randombox_centercard_bg_light;
    public static int rate_it_hand = R.drawable.rate_it_hand;
    public static int red_arrow_reward_and_coin_arrow = R.drawable.red_arrow_reward_and_coin_arrow;
    public static int red_arrow_reward_and_coin_arrow_top_bar_smartphone = R.drawable.red_arrow_reward_and_coin_arrow_top_bar_smartphone;
    public static int reward_bg = R.drawable.reward_bg;
    public static int reward_box_blue = R.drawable.reward_box_blue;
    /**
     * reward_box_blue and reward_box_red have _open forms, while reward_box_green and
     * reward_box_white do not. A caller cannot assume that every box colour has an open variant.
     */
    public static int reward_box_blue_open = R.drawable.reward_box_blue_open;
    public static int reward_box_green = R.drawable.reward_box_green;
    public static int reward_box_red = R.drawable.reward_box_red;
    public static int reward_box_red_open = R.drawable.reward_box_red_open;
    public static int reward_box_white = R.drawable.reward_box_white;
    public static int reward_box_white_simple = R.drawable.reward_box_white_simple;
    /**
     * reward_chest_gold has an open form but reward_chest_green does not, which repeats the uneven
     * pattern of the boxes above.
     */
    public static int reward_chest_gold = R.drawable.reward_chest_gold;
    public static int reward_chest_gold_open = R.drawable.reward_chest_gold_open;
    public static int reward_chest_green = R.drawable.reward_chest_green;
    public static int reward_multiplier_difficulty_timer_ribbon = R.drawable.reward_multiplier_difficulty_timer_ribbon;
    public static int reward_multiplier_hint_bg = R.drawable.reward_multiplier_hint_bg;
    public static int reward_multiplier_label_bg = R.drawable.reward_multiplier_label_bg;
    public static int reward_multiplier_top_bar_timer_bg = R.drawable.reward_multiplier_top_bar_timer_bg;
    public static int rounded_12_bg = R.drawable.rounded_12_bg;
    public static int rounded_red_bg = R.drawable.rounded_red_bg;
    public static int sale_sticker = R.drawable.sale_sticker;
    public static int settings_switcher_bg_off = R.drawable.settings_switcher_bg_off;
    public static int settings_switcher_bg_on = R.drawable.settings_switcher_bg_on;
    /**
     * The switcher background has on and off entries plus a selector, and the thumb is a single
     * entry. A switch view therefore needs the background id and the thumb id separately.
     */
    public static int settings_switcher_bg_selector = R.drawable.settings_switcher_bg_selector;
    public static int settings_switcher_thumb = R.drawable.settings_switcher_thumb;
    public static int share_logo = R.drawable.share_logo;
    public static int shimmer = R.drawable.shimmer;
    public static int shimmer_45_horizontal = R.drawable.shimmer_45_horizontal;
    public static int shine_white = R.drawable.shine_white;
    public static int shop_bg_pattern = R.drawable.shop_bg_pattern;
    /**
     * The _alias entry is read from its own R.drawable name. Whether it shows the same image as
     * shop_bg_pattern is decided by the resource files, not by this class.
     */
    public static int shop_bg_pattern_alias = R.drawable.shop_bg_pattern_alias;
    public static int shop_coins = R.drawable.shop_coins;
    public static int shop_completed_ribbon = R.drawable.shop_completed_ribbon;
    public static int shop_item_charity_event = R.drawable.shop_item_charity_event;
    public static int shop_item_lock_bg = R.drawable.shop_item_lock_bg;
    public static int shop_lock_ribbon = R.drawable.shop_lock_ribbon;
    public static int shop_sale_ribbon = R.drawable.shop_sale_ribbon;
    public static int shop_shadow = R.drawable.shop_shadow;
    public static int showcase_promo_banner_preview = R.drawable.showcase_promo_banner_preview;
    public static int showcase_show_more_arrow = R.drawable.showcase_show_more_arrow;
    public static int simple_reward_icon_shadow = R.drawable.simple_reward_icon_shadow;
    public static int social_puzzle_glow_mask = R.drawable.social_puzzle_glow_mask;
    public static int social_puzzle_hidden = R.drawable.social_puzzle_hidden;
    public static int splash_background = R.drawable.splash_background;
    public static int splash_ic_launcher = R.drawable.splash_ic_launcher;
    public static int splash_icon = R.drawable.splash_icon;
    public static int splash_screen = R.drawable.splash_screen;
    public static int static_cross_promo_icon = R.drawable.static_cross_promo_icon;
    public static int stroke_gap_red = R.drawable.stroke_gap_red;
    public static int subscribe_lock = R.drawable.subscribe_lock;
    public static int subscription_offer_item_bg = R.drawable.subscription_offer_item_bg;
    /**
     * The three discount background fields keep the spelling "disount" from their resource names.
     * Correcting it here alone would break compilation, because R.drawable would have no such
     * entry.
     */
    public static int subscription_offer_item_disount_bg_caramel = R.drawable.subscription_offer_item_disount_bg_caramel;
    public static int subscription_offer_item_disount_bg_chocolate = R.drawable.subscription_offer_item_disount_bg_chocolate;
    public static int subscription_offer_item_disount_bg_sweet = R.drawable.subscription_offer_item_disount_bg_sweet;
    public static int subscription_timer_ribbon = R.drawable.subscription_timer_ribbon;
    public static int subscription_vip_badge = R.drawable.subscription_vip_badge;
    /**
     * The take_photo entries include both _butt and _btn names for related actions, such as
     * take_photo_save_butt and take_photo_save_btn. They are separate ids, and each must be
     * referenced by its exact name.
     */
    public static int take_photo_cancel_butt = R.drawable.take_photo_cancel_butt;
    public static int take_photo_delete_btn = R.drawable.take_photo_delete_btn;
    public static int take_photo_delete_btn_pressed = R.drawable.take_photo_delete_btn_pressed;
    public static int take_photo_flip_butt = R.drawable.take_photo_flip_butt;
    public static int take_photo_flip_image_btn = R.drawable.take_photo_flip_image_btn;
    public static int take_photo_flip_image_btn_pressed = R.drawable.take_photo_flip_image_btn_pressed;
    public static int take_photo_rotate_butt = R.drawable.take_photo_rotate_butt;
    public static int take_photo_rotate_image_btn = R.drawable.take_photo_rotate_image_btn;
    public static int take_photo_rotate_image_btn_pressed = R.drawable.take_photo_rotate_image_btn_pressed;
    public static int take_photo_save_btn = R.drawable.take_photo_save_btn;
    public static int take_photo_save_btn_pressed = R.drawable.take_photo_save_btn_pressed;
    public static int take_photo_save_butt = R.drawable.take_photo_save_butt;
    public static int ticket_border = R.drawable.ticket_border;
    public static int ticket_border_small = R.drawable.ticket_border_small;
    public static int timer_arrow = R.drawable.timer_arrow;
    public static int timer_product_set = R.drawable.timer_product_set;
    public static int title_ribbon_green = R.drawable.title_ribbon_green;
    public static int title_ribbon_orange = R.drawable.title_ribbon_orange;
    public static int top_bar_attention = R.drawable.top_bar_attention;
    public static int top_bar_back_btn = R.drawable.top_bar_back_btn;
    public static int top_bar_bonus = R.drawable.top_bar_bonus;
    public static int top_bar_btn_bg = R.drawable.top_bar_btn_bg;
    public static int top_bar_flag = R.drawable.top_bar_flag;
    public static int top_bar_flag_bonus = R.drawable.top_bar_flag_bonus;
    /**
     * The level progress bar and its background are separate ids, as are the coin icon and its
     * glow variant below. Layering them is done by the calling code.
     */
    public static int top_bar_level_progress_bar = R.drawable.top_bar_level_progress_bar;
    public static int top_bar_level_progress_bar_bg = R.drawable.top_bar_level_progress_bar_bg;
    public static int top_bar_level_ticket = R.drawable.top_bar_level_ticket;
    public static int top_bar_notifications = R.drawable.top_bar_notifications;
    public static int top_panel_bg = R.drawable.top_panel_bg;
    public static int top_panel_bg_shop = R.drawable.top_panel_bg_shop;
    public static int top_panel_coin_glow_icon = R.drawable.top_panel_coin_glow_icon;
    public static int top_panel_coin_icon = R.drawable.top_panel_coin_icon;
    public static int top_panel_ic_back = R.drawable.top_panel_ic_back;
    public static int top_panel_line = R.drawable.top_panel_line;
    public static int top_panel_options_icon = R.drawable.top_panel_options_icon;
    public static int tournament_finish_notification = R.drawable.tournament_finish_notification;
    public static int tournament_icon = R.drawable.tournament_icon;
    public static int tournament_position_bg = R.drawable.tournament_position_bg;
    public static int tournament_start_notification = R.drawable.tournament_start_notification;
    /**
     * The four uzor corner fields cover bottom and top, left and right. Code that decorates every
     * corner reads all four.
     */
    public static int uzor_bottom_left = R.drawable.uzor_bottom_left;
    public static int uzor_bottom_right = R.drawable.uzor_bottom_right;
    public static int uzor_top_left = R.drawable.uzor_top_left;
    public static int uzor_top_right = R.drawable.uzor_top_right;
    public static int vip_badge = R.drawable.vip_badge;
    public static int vip_label_circle = R.drawable.vip_label_circle;
    /**
     * As the last initializer, this runs last during class initialization. A static block added
     * after it would see every field already set, while one placed above it would still see later
     * fields at their default of 0.
     */
    public static int wood_background = R.drawable.wood_background;
}
