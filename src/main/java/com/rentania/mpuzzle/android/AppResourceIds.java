/*
 * Exposes the app's view ids from R.id as static int fields of one class, so other code can read
 * them through AppResourceIds instead of R.id. Each field is set once, by the class's static
 * initializer, from the R.id entry of the same name. Reading any field therefore first runs that
 * initialization and then returns the id the resource build assigned. Nothing here computes or
 * checks a value. An id only means something when looked up in a view hierarchy inflated from the
 * app's layouts, for example through findViewById. The fields are not final, so a write to one
 * changes what every later reader sees.
 */
package com.rentania.mpuzzle.android;

/**
 * View ids of the app, mirrored from {@code R.id}.
 */
public final class AppResourceIds {
    
    /**
     * The class is final and holds only static members, so callers read fields through the class
     * name and need no instance. A field differs from its R.id source only if some code assigns it
     * after initialization.
     */
    public static int accurate = R.id.accurate;
    public static int accurate_without_seconds = R.id.accurate_without_seconds;
    /**
     * Ids are bare ints with no type information. Passing, say, action_button where another view's
     * id was meant compiles fine and only shows up at run time, typically as a null result from
     * findViewById when no view in the searched hierarchy carries that id.
     */
    public static int action_button = R.id.action_button;
    /**
     * Field names keep the exact mix of camelCase and snake_case of the R.id names they copy. Each
     * initializer names its R.id entry directly, so renaming or removing an id in the layouts
     * stops this class from compiling until the matching field is changed as well.
     */
    public static int adContainer = R.id.adContainer;
    public static int ad_icon = R.id.ad_icon;
    public static int ad_report_button = R.id.ad_report_button;
    public static int ad_report_info_icon = R.id.ad_report_info_icon;
    public static int ad_reward_icon = R.id.ad_reward_icon;
    public static int ads_category_image = R.id.ads_category_image;
    public static int ads_film_icon = R.id.ads_film_icon;
    public static int ads_popup_button = R.id.ads_popup_button;
    public static int ads_popup_description = R.id.ads_popup_description;
    public static int ads_popup_description_content = R.id.ads_popup_description_content;
    public static int ads_popup_description_scroll_view = R.id.ads_popup_description_scroll_view;
    public static int ads_popup_title = R.id.ads_popup_title;
    public static int ads_progress_bar = R.id.ads_progress_bar;
    /**
     * Each initializer reads only R.id and never another field of this class. The declaration
     * order therefore has no effect on any value.
     */
    public static int alwaysScroll = R.id.alwaysScroll;
    public static int amount = R.id.amount;
    public static int andengine_render = R.id.andengine_render;
    public static int animatedHandClickView = R.id.animatedHandClickView;
    public static int animation_product_name = R.id.animation_product_name;
    public static int approximate = R.id.approximate;
    public static int approximate_double_sequence = R.id.approximate_double_sequence;
    public static int attention_icon = R.id.attention_icon;
    public static int audioAdContainer = R.id.audioAdContainer;
    public static int evtavio_banner_medium_rectangle = R.id.evtavio_banner_medium_rectangle;
    public static int evtavio_mute_button = R.id.evtavio_mute_button;
    public static int evtavio_skip_button = R.id.evtavio_skip_button;
    public static int evtavio_timer_fill = R.id.evtavio_timer_fill;
    public static int evtavio_timer_text = R.id.evtavio_timer_text;
    public static int evtavio_unmute_button = R.id.evtavio_unmute_button;
    public static int auto_fit = R.id.auto_fit;
    public static int avatar = R.id.avatar;
    /**
     * avatar and avatar1 through avatar5 are six separate ids with no arithmetic link between
     * them. avatar1 plus one is not guaranteed to equal avatar2, so code that walks these views
     * must list each field explicitly, for instance in an int array.
     */
    public static int avatar1 = R.id.avatar1;
    public static int avatar2 = R.id.avatar2;
    public static int avatar3 = R.id.avatar3;
    public static int avatar4 = R.id.avatar4;
    public static int avatar5 = R.id.avatar5;
    public static int avatars_container = R.id.avatars_container;
    public static int back = R.id.back;
    public static int back_button = R.id.back_button;
    public static int back_text_view = R.id.back_text_view;
    public static int background = R.id.background;
    public static int badge_coins = R.id.badge_coins;
    public static int badge_description = R.id.badge_description;
    public static int badge_free = R.id.badge_free;
    public static int badge_holder = R.id.badge_holder;
    public static int badge_shop = R.id.badge_shop;
    public static int badge_vip = R.id.badge_vip;
    /**
     * bag_1, bag_2 and, further on, box_1 and box_2 follow the same rule as the avatar ids. Each
     * is its own lookup key, and the digit in the name is not part of the value.
     */
    public static int bag_1 = R.id.bag_1;
    public static int bag_2 = R.id.bag_2;
    public static int banner = R.id.banner;
    public static int bannerGradient = R.id.bannerGradient;
    public static int bevel = R.id.bevel;
    public static int bg = R.id.bg;
    public static int bgGradient = R.id.bgGradient;
    public static int bgPattern = R.id.bgPattern;
    public static int bi_icons_holder_bg_group = R.id.bi_icons_holder_bg_group;
    public static int big_icons_a = R.id.big_icons_a;
    public static int big_icons_b = R.id.big_icons_b;
    public static int big_icons_holder = R.id.big_icons_holder;
    public static int big_icons_holder_bg = R.id.big_icons_holder_bg;
    public static int big_icons_holder_group = R.id.big_icons_holder_group;
    public static int big_icons_holder_scroller = R.id.big_icons_holder_scroller;
    public static int big_image = R.id.big_image;
    public static int body = R.id.body;
    public static int bonus_description_txt = R.id.bonus_description_txt;
    public static int bonus_image = R.id.bonus_image;
    public static int border = R.id.border;
    public static int bottom_gl = R.id.bottom_gl;
    public static int bottom_guideline = R.id.bottom_guideline;
    public static int bottom_image_guideline = R.id.bottom_image_guideline;
    public static int bottom_navigation_bg = R.id.bottom_navigation_bg;
    public static int bottom_navigation_content = R.id.bottom_navigation_content;
    public static int bottom_shadow = R.id.bottom_shadow;
    public static int box = R.id.box;
    public static int box_1 = R.id.box_1;
    public static int box_2 = R.id.box_2;
    public static int box_animation = R.id.box_animation;
    /**
     * There are eight loader ids, br_loader_1 to br_loader_8. Code that loops over them needs them
     * gathered by hand, e.g. new int[]{br_loader_1, br_loader_2, ..., br_loader_8}, because
     * consecutive resource ids are not promised.
     */
    public static int br_loader_1 = R.id.br_loader_1;
    public static int br_loader_2 = R.id.br_loader_2;
    public static int br_loader_3 = R.id.br_loader_3;
    public static int br_loader_4 = R.id.br_loader_4;
    public static int br_loader_5 = R.id.br_loader_5;
    public static int br_loader_6 = R.id.br_loader_6;
    public static int br_loader_7 = R.id.br_loader_7;
    public static int br_loader_8 = R.id.br_loader_8;
    public static int btnChangeLang = R.id.btnChangeLang;
    public static int btn_delete = R.id.btn_delete;
    public static int btn_image = R.id.btn_image;
    /**
     * btn_negative and btn_positive are distinct ids. Swapping them compiles, but attaches
     * behavior to the other button in any layout that uses both.
     */
    public static int btn_negative = R.id.btn_negative;
    public static int btn_positive = R.id.btn_positive;
    public static int btn_rename_package = R.id.btn_rename_package;
    public static int bundle_cap_frame = R.id.bundle_cap_frame;
    public static int button = R.id.button;
    public static int buttons_container = R.id.buttons_container;
    public static int buttons_top_edge = R.id.buttons_top_edge;
    public static int buyGiftBtn = R.id.buyGiftBtn;
    public static int buy_for_coins = R.id.buy_for_coins;
    public static int buy_for_coins_text = R.id.buy_for_coins_text;
    public static int buy_for_gift = R.id.buy_for_gift;
    public static int buy_for_gift_text = R.id.buy_for_gift_text;
    public static int buy_for_money = R.id.buy_for_money;
    public static int buy_for_money_text = R.id.buy_for_money_text;
    public static int buy_progress_panel = R.id.buy_progress_panel;
    public static int cap = R.id.cap;
    public static int cap_container = R.id.cap_container;
    public static int cap_image = R.id.cap_image;
    public static int card = R.id.card;
    public static int card_space = R.id.card_space;
    public static int card_text = R.id.card_text;
    public static int cards_container = R.id.cards_container;
    /**
     * There are twelve cell ids, cell_0 to cell_11, declared in the string order of their names.
     * So cell_10 and cell_11 sit right after cell_1. Code that needs cell n must pick the field by
     * name: zero-based position 10 is cell_10, whereas the eleventh declaration is cell_8 (cell_0,
     * cell_1, cell_10, cell_11, cell_2 ... cell_8).
     */
    public static int cell_0 = R.id.cell_0;
    public static int cell_1 = R.id.cell_1;
    public static int cell_10 = R.id.cell_10;
    public static int cell_11 = R.id.cell_11;
    public static int cell_2 = R.id.cell_2;
    public static int cell_3 = R.id.cell_3;
    public static int cell_4 = R.id.cell_4;
    public static int cell_5 = R.id.cell_5;
    public static int cell_6 = R.id.cell_6;
    public static int cell_7 = R.id.cell_7;
    public static int cell_8 = R.id.cell_8;
    public static int cell_9 = R.id.cell_9;
    /**
     * The grid id is separate from the cell ids. Calling findViewById on the grid view searches
     * only its subtree. Calling it on a wider root searches the whole hierarchy and returns the
     * first match, which matters if a cell id occurs more than once on screen.
     */
    public static int cells_grid = R.id.cells_grid;
    public static int center_view = R.id.center_view;
    public static int chamomile_indicator = R.id.chamomile_indicator;
    public static int chest_icon = R.id.chest_icon;
    public static int christmas_advent_tab = R.id.christmas_advent_tab;
    public static int click_light_effect = R.id.click_light_effect;
    public static int clip = R.id.clip;
    public static int clock = R.id.clock;
    public static int clock_gl_left = R.id.clock_gl_left;
    public static int clock_gl_right = R.id.clock_gl_right;
    public static int close = R.id.close;
    public static int closeIcon = R.id.closeIcon;
    public static int close_anchor = R.id.close_anchor;
    /**
     * close_btn and close_button, like close and closeIcon, are four different ids. A lookup finds
     * a view only if its layout uses exactly the id passed, so these names are not
     * interchangeable.
     */
    public static int close_btn = R.id.close_btn;
    public static int close_button = R.id.close_button;
    public static int close_description = R.id.close_description;
    public static int cloud_btn = R.id.cloud_btn;
    public static int cloud_download_progress_bar = R.id.cloud_download_progress_bar;
    public static int coin = R.id.coin;
    /**
     * coin_1 to coin_20 are twenty ids in string order: coin_1, coin_10 through coin_19, coin_2,
     * coin_20, then coin_3 through coin_9. They are separate from coin, coin_icon and the other
     * coin-named ids around them.
     */
    public static int coin_1 = R.id.coin_1;
    public static int coin_10 = R.id.coin_10;
    public static int coin_11 = R.id.coin_11;
    public static int coin_12 = R.id.coin_12;
    public static int coin_13 = R.id.coin_13;
    public static int coin_14 = R.id.coin_14;
    public static int coin_15 = R.id.coin_15;
    public static int coin_16 = R.id.coin_16;
    public static int coin_17 = R.id.coin_17;
    public static int coin_18 = R.id.coin_18;
    public static int coin_19 = R.id.coin_19;
    public static int coin_2 = R.id.coin_2;
    public static int coin_20 = R.id.coin_20;
    public static int coin_3 = R.id.coin_3;
    public static int coin_4 = R.id.coin_4;
    public static int coin_5 = R.id.coin_5;
    public static int coin_6 = R.id.coin_6;
    public static int coin_7 = R.id.coin_7;
    public static int coin_8 = R.id.coin_8;
    public static int coin_9 = R.id.coin_9;
    public static int coin_icon = R.id.coin_icon;
    public static int coins = R.id.coins;
    public static int coinsBadgeBg = R.id.coinsBadgeBg;
    public static int coinsBadgeSingleText = R.id.coinsBadgeSingleText;
    public static int coinsBadgeText1 = R.id.coinsBadgeText1;
    public static int coinsBadgeText2 = R.id.coinsBadgeText2;
    public static int coins_content = R.id.coins_content;
    public static int coins_layout = R.id.coins_layout;
    public static int coins_root = R.id.coins_root;
    public static int coins_tag = R.id.coins_tag;
    public static int coins_text = R.id.coins_text;
    public static int collected_bonus_attention = R.id.collected_bonus_attention;
    public static int collection_name = R.id.collection_name;
    public static int columnWidth = R.id.columnWidth;
    public static int completed_pack_ribbon = R.id.completed_pack_ribbon;
    public static int confirm_button = R.id.confirm_button;
    public static int connect = R.id.connect;
    public static int container = R.id.container;
    /**
     * This is the app's own R.id.content, a different id from the platform's android.R.id.content.
     * Looking up one never returns a view tagged only with the other.
     */
    public static int content = R.id.content;
    public static int contentLeftGL = R.id.contentLeftGL;
    public static int contentRightGL = R.id.contentRightGL;
    public static int content_area = R.id.content_area;
    public static int content_bottom = R.id.content_bottom;
    public static int content_bottom_gl = R.id.content_bottom_gl;
    public static int content_container = R.id.content_container;
    public static int content_holder = R.id.content_holder;
    public static int content_left_gl = R.id.content_left_gl;
    public static int content_parent = R.id.content_parent;
    public static int content_right_gl = R.id.content_right_gl;
    public static int content_stub = R.id.content_stub;
    public static int content_top_gl = R.id.content_top_gl;
    public static int continue_subscribe = R.id.continue_subscribe;
    public static int conversion_offer_btn_cards = R.id.conversion_offer_btn_cards;
    public static int conversion_offer_nav_tab_bg = R.id.conversion_offer_nav_tab_bg;
    public static int conversion_offer_new_image = R.id.conversion_offer_new_image;
    public static int conversion_offer_new_nav_tab_bg = R.id.conversion_offer_new_nav_tab_bg;
    public static int conversion_offer_new_shimmer = R.id.conversion_offer_new_shimmer;
    public static int conversion_offer_new_timer = R.id.conversion_offer_new_timer;
    public static int conversion_offer_shimmer = R.id.conversion_offer_shimmer;
    public static int conversion_offer_timer = R.id.conversion_offer_timer;
    public static int corner_decor_center = R.id.corner_decor_center;
    /**
     * counter, notification_counter and notification_counter_single are three unrelated ids
     * despite the shared word. Each must match the id its layout declares.
     */
    public static int counter = R.id.counter;
    public static int counter_horizontal_center = R.id.counter_horizontal_center;
    public static int cover_image = R.id.cover_image;
    public static int covered_progress_bar = R.id.covered_progress_bar;
    public static int covered_progress_bar_substrate = R.id.covered_progress_bar_substrate;
    public static int cross_promo_icon = R.id.cross_promo_icon;
    public static int crown_vip = R.id.crown_vip;
    public static int cutout_space_left = R.id.cutout_space_left;
    public static int cutout_space_right = R.id.cutout_space_right;
    public static int daily_icon = R.id.daily_icon;
    public static int decor_left = R.id.decor_left;
    public static int decor_right = R.id.decor_right;
    public static int delete_btn = R.id.delete_btn;
    public static int description = R.id.description;
    public static int description2 = R.id.description2;
    public static int description_background = R.id.description_background;
    public static int description_container = R.id.description_container;
    public static int description_holder = R.id.description_holder;
    public static int dialogBlurBackgroundContainer = R.id.dialogBlurBackgroundContainer;
    public static int dialogs_ads_popup_description = R.id.dialogs_ads_popup_description;
    public static int disable_ads_txt = R.id.disable_ads_txt;
    public static int disabled = R.id.disabled;
    public static int discount = R.id.discount;
    public static int discount_bg = R.id.discount_bg;
    public static int discount_bottom = R.id.discount_bottom;
    public static int discount_price = R.id.discount_price;
    public static int discount_top = R.id.discount_top;
    public static int divider = R.id.divider;
    public static int divider_center = R.id.divider_center;
    public static int divider_gl = R.id.divider_gl;
    public static int download_progress_bar = R.id.download_progress_bar;
    public static int drop_shine = R.id.drop_shine;
    public static int ending = R.id.ending;
    public static int event_button_image = R.id.event_button_image;
    public static int event_button_timer = R.id.event_button_timer;
    public static int exclamation_mark = R.id.exclamation_mark;
    public static int favorite_btn = R.id.favorite_btn;
    public static int fifth_reward_icon = R.id.fifth_reward_icon;
    /**
     * The five reward icon ids (first_reward_icon, second, third, forth_reward_icon and fifth) are
     * spread across the class by name order rather than grouped. The forth spelling must stay as
     * it is, since it has to equal the R.id name.
     */
    public static int first_reward_icon = R.id.first_reward_icon;
    public static int flag_noads = R.id.flag_noads;
    public static int flag_noads_text = R.id.flag_noads_text;
    public static int flags_guideline = R.id.flags_guideline;
    public static int flash = R.id.flash;
    /**
     * flash_1 to flash_20 repeat the coin pattern: twenty ids in string order, flash_1 then
     * flash_10 through flash_19 before flash_2. They are distinct from the plain flash id.
     */
    public static int flash_1 = R.id.flash_1;
    public static int flash_10 = R.id.flash_10;
    public static int flash_11 = R.id.flash_11;
    public static int flash_12 = R.id.flash_12;
    public static int flash_13 = R.id.flash_13;
    public static int flash_14 = R.id.flash_14;
    public static int flash_15 = R.id.flash_15;
    public static int flash_16 = R.id.flash_16;
    public static int flash_17 = R.id.flash_17;
    public static int flash_18 = R.id.flash_18;
    public static int flash_19 = R.id.flash_19;
    public static int flash_2 = R.id.flash_2;
    public static int flash_20 = R.id.flash_20;
    public static int flash_3 = R.id.flash_3;
    public static int flash_4 = R.id.flash_4;
    public static int flash_5 = R.id.flash_5;
    public static int flash_6 = R.id.flash_6;
    public static int flash_7 = R.id.flash_7;
    public static int flash_8 = R.id.flash_8;
    public static int flash_9 = R.id.flash_9;
    public static int flow = R.id.flow;
    public static int focusView = R.id.focusView;
    public static int folderImage = R.id.folderImage;
    public static int forth_reward_icon = R.id.forth_reward_icon;
    public static int frame = R.id.frame;
    public static int frameSolved = R.id.frameSolved;
    public static int free_vip = R.id.free_vip;
    public static int friends_invitation_coins = R.id.friends_invitation_coins;
    public static int friends_invitation_icon = R.id.friends_invitation_icon;
    public static int friends_invitation_text = R.id.friends_invitation_text;
    public static int front = R.id.front;
    public static int front_bg = R.id.front_bg;
    public static int front_group = R.id.front_group;
    public static int get_btn = R.id.get_btn;
    public static int get_progress = R.id.get_progress;
    public static int get_reward_btn = R.id.get_reward_btn;
    public static int gift_bg_shine_img = R.id.gift_bg_shine_img;
    public static int gift_card_back_img = R.id.gift_card_back_img;
    public static int gift_card_front_img = R.id.gift_card_front_img;
    public static int gift_card_front_layout = R.id.gift_card_front_layout;
    public static int gift_card_layout = R.id.gift_card_layout;
    public static int gift_close = R.id.gift_close;
    public static int gift_description_txt = R.id.gift_description_txt;
    public static int gift_loading_layout = R.id.gift_loading_layout;
    public static int gift_pack_icon_img = R.id.gift_pack_icon_img;
    public static int gift_package_name = R.id.gift_package_name;
    public static int gift_root = R.id.gift_root;
    public static int gift_shine_img = R.id.gift_shine_img;
    public static int gift_tag = R.id.gift_tag;
    public static int gift_title_txt = R.id.gift_title_txt;
    /**
     * gl_bottom, gl_top, top_gl, bottom_gl and the guide_ and guideline ids below are all separate
     * entries. Two similar names never give the same view unless R.id itself assigned them the
     * same number.
     */
    public static int gl_bottom = R.id.gl_bottom;
    public static int gl_top = R.id.gl_top;
    public static int glow_mask = R.id.glow_mask;
    public static int guide_bottom = R.id.guide_bottom;
    public static int guide_end = R.id.guide_end;
    public static int guide_separator = R.id.guide_separator;
    public static int guide_start = R.id.guide_start;
    public static int guide_top = R.id.guide_top;
    public static int hand = R.id.hand;
    public static int header = R.id.header;
    public static int horizontal = R.id.horizontal;
    public static int icon = R.id.icon;
    public static int icon_img = R.id.icon_img;
    public static int icon_shadow = R.id.icon_shadow;
    public static int icons_container = R.id.icons_container;
    public static int icons_fly_target = R.id.icons_fly_target;
    public static int image = R.id.image;
    public static int indicator = R.id.indicator;
    public static int info = R.id.info;
    public static int item_bg = R.id.item_bg;
    public static int label = R.id.label;
    public static int label_corner = R.id.label_corner;
    public static int labels_container = R.id.labels_container;
    /**
     * left_gl and left_guideline are two ids, as are right_gl and right_guideline. Which one a
     * lookup needs depends solely on the id written in the layout being searched.
     */
    public static int left_gl = R.id.left_gl;
    public static int left_guideline = R.id.left_guideline;
    public static int level_root = R.id.level_root;
    public static int level_separator = R.id.level_separator;
    public static int light_blue = R.id.light_blue;
    public static int line = R.id.line;
    public static int link = R.id.link;
    public static int loading = R.id.loading;
    public static int loading_layout = R.id.loading_layout;
    public static int loading_layout_root = R.id.loading_layout_root;
    public static int loading_progress_bar = R.id.loading_progress_bar;
    public static int local = R.id.local;
    public static int lock = R.id.lock;
    public static int magnets = R.id.magnets;
    public static int medal_bg = R.id.medal_bg;
    public static int medals_container = R.id.medals_container;
    public static int menu_about_container = R.id.menu_about_container;
    public static int menu_account_container = R.id.menu_account_container;
    public static int menu_bg = R.id.menu_bg;
    public static int menu_cover = R.id.menu_cover;
    public static int menu_friends_invitation = R.id.menu_friends_invitation;
    public static int menu_music_container = R.id.menu_music_container;
    public static int menu_music_icn = R.id.menu_music_icn;
    public static int menu_no_ads = R.id.menu_no_ads;
    public static int menu_pieces_rotation = R.id.menu_pieces_rotation;
    public static int menu_pieces_rotation_switch = R.id.menu_pieces_rotation_switch;
    public static int menu_qa_container = R.id.menu_qa_container;
    public static int menu_sound_container = R.id.menu_sound_container;
    public static int menu_sound_icn = R.id.menu_sound_icn;
    public static int menu_support_container = R.id.menu_support_container;
    public static int message = R.id.message;
    public static int messageTv = R.id.messageTv;
    public static int message_layout = R.id.message_layout;
    public static int middle = R.id.middle;
    public static int miter = R.id.miter;
    public static int money_tag = R.id.money_tag;
    public static int moneybox_big_icon_text = R.id.moneybox_big_icon_text;
    public static int moneybox_btn_box = R.id.moneybox_btn_box;
    public static int moneybox_notification = R.id.moneybox_notification;
    public static int month_name_txt = R.id.month_name_txt;
    /**
     * Short generic names such as name, number, position and value can be used by several layouts
     * at once. A lookup from a broad root may then hit a view in another part of the screen than
     * intended, so searching from the nearest container is more exact.
     */
    public static int name = R.id.name;
    public static int name_substrate = R.id.name_substrate;
    public static int navigation_item_daily = R.id.navigation_item_daily;
    public static int navigation_item_feed = R.id.navigation_item_feed;
    public static int navigation_item_goals = R.id.navigation_item_goals;
    public static int navigation_item_my_collection = R.id.navigation_item_my_collection;
    public static int navigation_item_shop = R.id.navigation_item_shop;
    public static int new_indicator = R.id.new_indicator;
    public static int new_indicator_single = R.id.new_indicator_single;
    public static int next_puzzles_container = R.id.next_puzzles_container;
    public static int noAdsSwitcher = R.id.noAdsSwitcher;
    public static int none = R.id.none;
    public static int normal = R.id.normal;
    public static int notification = R.id.notification;
    public static int notification_counter = R.id.notification_counter;
    public static int notification_counter_single = R.id.notification_counter_single;
    public static int notification_finish = R.id.notification_finish;
    public static int notification_start = R.id.notification_start;
    public static int notifications = R.id.notifications;
    public static int number = R.id.number;
    public static int ok_button = R.id.ok_button;
    public static int oval = R.id.oval;
    public static int pack_box_img = R.id.pack_box_img;
    public static int pack_mark = R.id.pack_mark;
    public static int package_selector_topbar_title = R.id.package_selector_topbar_title;
    public static int packages_recycler_view = R.id.packages_recycler_view;
    public static int playBtn = R.id.playBtn;
    public static int plus = R.id.plus;
    public static int points = R.id.points;
    public static int pointsIcon = R.id.pointsIcon;
    public static int points_bg = R.id.points_bg;
    public static int popup_ads_image = R.id.popup_ads_image;
    public static int position = R.id.position;
    public static int position_bg = R.id.position_bg;
    public static int position_group = R.id.position_group;
    public static int position_txt = R.id.position_txt;
    public static int price_load_progress_bar = R.id.price_load_progress_bar;
    public static int probabilities_text = R.id.probabilities_text;
    public static int probabilities_title = R.id.probabilities_title;
    public static int product_img = R.id.product_img;
    public static int product_name = R.id.product_name;
    public static int progress = R.id.progress;
    /**
     * progressBar and progress_bar are two different ids that differ only in naming style. Neither
     * can stand in for the other, and the same holds for progress, progress_bg and
     * progress_bar_bg.
     */
    public static int progressBar = R.id.progressBar;
    public static int progress_bar = R.id.progress_bar;
    public static int progress_bar_bg = R.id.progress_bar_bg;
    public static int progress_bg = R.id.progress_bg;
    public static int progress_group = R.id.progress_group;
    public static int ps_content = R.id.ps_content;
    public static int purchase_layout = R.id.purchase_layout;
    public static int purchase_product = R.id.purchase_product;
    public static int push_background = R.id.push_background;
    public static int push_icon = R.id.push_icon;
    public static int push_text = R.id.push_text;
    public static int push_title = R.id.push_title;
    public static int puzzle = R.id.puzzle;
    /**
     * puzzle and puzzle1 to puzzle3 give four separate ids. Like the other numbered groups, they
     * have to be addressed one field at a time.
     */
    public static int puzzle1 = R.id.puzzle1;
    public static int puzzle2 = R.id.puzzle2;
    public static int puzzle3 = R.id.puzzle3;
    public static int melriTecHiddenMask = R.id.melriTecHiddenMask;
    public static int puzzle_icon = R.id.puzzle_icon;
    public static int puzzle_image = R.id.puzzle_image;
    public static int puzzle_progress = R.id.puzzle_progress;
    public static int puzzle_selector_puzzle_selector = R.id.puzzle_selector_puzzle_selector;
    public static int puzzle_view = R.id.puzzle_view;
    public static int puzzles_count = R.id.puzzles_count;
    public static int puzzles_grid = R.id.puzzles_grid;
    public static int puzzles_list = R.id.puzzles_list;
    public static int puzzles_move_area = R.id.puzzles_move_area;
    public static int puzzles_recycle_view = R.id.puzzles_recycle_view;
    public static int randombox_btn_box = R.id.randombox_btn_box;
    public static int randombox_shimmer = R.id.randombox_shimmer;
    public static int randombox_timer = R.id.randombox_timer;
    public static int recycler_right_side = R.id.recycler_right_side;
    public static int referral = R.id.referral;
    public static int reward_count = R.id.reward_count;
    public static int reward_holder = R.id.reward_holder;
    public static int reward_icon = R.id.reward_icon;
    public static int reward_icon_multiplier = R.id.reward_icon_multiplier;
    public static int reward_icons_container = R.id.reward_icons_container;
    public static int reward_multiplier_timer = R.id.reward_multiplier_timer;
    public static int reward_value = R.id.reward_value;
    public static int reward_value_multiplied = R.id.reward_value_multiplied;
    public static int ribbon = R.id.ribbon;
    public static int ribbon_shadow = R.id.ribbon_shadow;
    public static int right = R.id.right;
    public static int right_divider = R.id.right_divider;
    public static int right_gl = R.id.right_gl;
    public static int right_guideline = R.id.right_guideline;
    /**
     * root, root_container and root_layout are three distinct ids. A lookup with the wrong one
     * yields null from findViewById rather than a nearby container.
     */
    public static int root = R.id.root;
    public static int root_container = R.id.root_container;
    public static int root_layout = R.id.root_layout;
    public static int round = R.id.round;
    public static int round_light = R.id.round_light;
    public static int sale_ribbon = R.id.sale_ribbon;
    public static int sale_ribbon_group = R.id.sale_ribbon_group;
    public static int sale_ribbon_text = R.id.sale_ribbon_text;
    public static int screen = R.id.screen;
    public static int seasonPoints = R.id.seasonPoints;
    public static int second_reward_icon = R.id.second_reward_icon;
    public static int server = R.id.server;
    public static int settings_root = R.id.settings_root;
    public static int shadow = R.id.shadow;
    public static int shine = R.id.shine;
    public static int skip = R.id.skip;
    public static int solid = R.id.solid;
    public static int source_icon = R.id.source_icon;
    public static int space_left = R.id.space_left;
    public static int spacingWidth = R.id.spacingWidth;
    public static int spacingWidthUniform = R.id.spacingWidthUniform;
    public static int stars_divider_left = R.id.stars_divider_left;
    public static int start_download = R.id.start_download;
    public static int stretch = R.id.stretch;
    public static int subscribe = R.id.subscribe;
    public static int subscribe_buy_product = R.id.subscribe_buy_product;
    public static int subscribe_renew = R.id.subscribe_renew;
    public static int subtitle = R.id.subtitle;
    public static int tab_name = R.id.tab_name;
    public static int tab_text = R.id.tab_text;
    public static int tag_background = R.id.tag_background;
    /**
     * View.setTag(int, Object) accepts only a key that is a resource id, so an id such as this
     * one, or tag_src below, can serve as a tag key. An arbitrary int literal is rejected with an
     * exception.
     */
    public static int tag_prevent_unnecessary_image_reset = R.id.tag_prevent_unnecessary_image_reset;
    public static int tag_src = R.id.tag_src;
    public static int text = R.id.text;
    public static int text_container = R.id.text_container;
    public static int thankBtn = R.id.thankBtn;
    public static int thank_you = R.id.thank_you;
    public static int third_reward_icon = R.id.third_reward_icon;
    public static int tickets_layout = R.id.tickets_layout;
    public static int timer = R.id.timer;
    public static int timer_bg = R.id.timer_bg;
    public static int timer_clock = R.id.timer_clock;
    public static int timer_container = R.id.timer_container;
    public static int timer_gl_left = R.id.timer_gl_left;
    public static int timer_gl_right = R.id.timer_gl_right;
    public static int timer_ribbon = R.id.timer_ribbon;
    public static int title = R.id.title;
    public static int title2 = R.id.title2;
    public static int title_anchor = R.id.title_anchor;
    public static int title_text = R.id.title_text;
    public static int top_bar = R.id.top_bar;
    public static int top_bar_container = R.id.top_bar_container;
    public static int top_bar_title_root = R.id.top_bar_title_root;
    public static int top_gl = R.id.top_gl;
    public static int top_guideline = R.id.top_guideline;
    public static int top_shadow = R.id.top_shadow;
    public static int tutorial_container = R.id.tutorial_container;
    public static int unread_notifications_attention = R.id.unread_notifications_attention;
    /**
     * The v_ad_ ids and v_outer_view are plain ids like the rest. Nothing here ties them to each
     * other, and each lookup depends on the layout that declares it.
     */
    public static int v_ad_desc = R.id.v_ad_desc;
    public static int v_ad_image = R.id.v_ad_image;
    public static int v_ad_install_btn = R.id.v_ad_install_btn;
    public static int v_ad_options_view = R.id.v_ad_options_view;
    public static int v_ad_title = R.id.v_ad_title;
    public static int v_outer_view = R.id.v_outer_view;
    public static int value = R.id.value;
    public static int value_txt = R.id.value_txt;
    public static int vertical = R.id.vertical;
    public static int view_btn = R.id.view_btn;
    /**
     * webView and webview_id are two distinct ids. Code must use whichever one the inflated layout
     * declares, because findViewById with the other returns null.
     */
    public static int webView = R.id.webView;
    /**
     * A new id can be added anywhere in the list, as long as R.id has an entry with exactly that
     * name. Most fields follow name order, which keeps numbered groups together.
     */
    public static int webview_id = R.id.webview_id;
}
