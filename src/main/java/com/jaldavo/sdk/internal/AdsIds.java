package com.jaldavo.sdk.internal;

/**
 * View ids, read at run time: the fields are not final. A number is the one the resource table
 * pins (res/values/public.xml); the others are read from R.
 */
public final class AdsIds {
    public static int ads_free_description = R.id.ads_free_description;
    public static int ads_free_description_star = R.id.ads_free_description_star;
    public static int ads_free_icon = R.id.ads_free_icon;
    public static int ads_free_label = R.id.ads_free_label;
    public static int ads_free_layout = R.id.ads_free_layout;
    public static int back = 2131427570;
    public static int back_button = R.id.back_button;
    public static int back_text_view = R.id.back_text_view;
    public static int background = 2131427578;
    public static int badge_coins = 2131427583;
    public static int badge_description = 2131427584;
    public static int badge_free = 2131427585;
    public static int badge_vip = 2131427590;
    public static int border = 2131427682;
    public static int btn_delete = 2131427751;
    public static int buttons_container = 2131427815;
    public static int buy_for_coins = R.id.buy_for_coins;
    public static int buy_for_coins_text = R.id.buy_for_coins_text;
    public static int buy_for_gift = R.id.buy_for_gift;
    public static int buy_for_gift_text = R.id.buy_for_gift_text;
    public static int buy_for_money = R.id.buy_for_money;
    public static int buy_for_money_text = R.id.buy_for_money_text;
    public static int card_text = R.id.card_text;
    public static int coins_layout = 2131428023;
    public static int coins_root = R.id.coins_root;
    public static int coins_tag = R.id.coins_tag;
    public static int content_container = 2131428153;
    public static int cross_promo_icon = R.id.cross_promo_icon;
    public static int discount_price = R.id.discount_price;
    public static int flags_guideline = R.id.flags_guideline;
    public static int frameSolved = 2131428600;
    public static int friends_invitation_coins = R.id.friends_invitation_coins;
    public static int friends_invitation_icon = R.id.friends_invitation_icon;
    public static int friends_invitation_text = R.id.friends_invitation_text;
    public static int front = R.id.front;
    public static int gift_tag = R.id.gift_tag;
    public static int glow_mask = 2131428658;
    public static int label_corner = 2131428988;
    public static int labels_container = 2131428993;
    public static int level_root = R.id.level_root;
    public static int level_separator = R.id.level_separator;
    public static int lock = 2131429073;
    public static int melriTecHiddenMask = R.id.melriTecHiddenMask;
    public static int menu_about_container = R.id.menu_about_container;
    public static int menu_account_container = R.id.menu_account_container;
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
    public static int money_tag = R.id.money_tag;
    public static int noAdsSwitcher = R.id.noAdsSwitcher;
    public static int notifications = R.id.notifications;
    public static int package_selector_topbar_title = R.id.package_selector_topbar_title;
    public static int price_load_progress_bar = R.id.price_load_progress_bar;
    public static int puzzle_image = 2131429725;
    public static int puzzle_progress = 2131429728;
    public static int referral = R.id.referral;
    public static int reward_multiplier_timer = R.id.reward_multiplier_timer;
    public static int settings_root = R.id.settings_root;
    public static int source_icon = R.id.source_icon;
    public static int stars_divider_left = R.id.stars_divider_left;
    public static int subscribe = R.id.subscribe;
    public static int tickets_layout = R.id.tickets_layout;
}
