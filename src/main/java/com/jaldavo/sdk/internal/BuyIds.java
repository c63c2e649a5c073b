package com.jaldavo.sdk.internal;

/**
 * View ids, read at run time: the fields are not final. A number is the one the resource table
 * pins (res/values/public.xml); the others are read from R.
 */
public final class BuyIds {
    public static int btn_ads_mediation = 2131427744;
    public static int btn_applovin_debugger = 2131427745;
    public static int btn_interstitial = 2131427767;
    public static int btn_reward_video = 2131427776;
    public static int btn_show_compose_popup = 2131427780;
    public static int btn_solve_package = 2131427781;
    public static int buy_cheap = 2131427825;
    public static int buy_gold_pack = 2131427833;
    public static int buy_inapp = 2131427836;
    public static int buy_inapp_field = 2131427837;
    public static int buy_pack_discount_199 = 2131427838;
    public static int buy_pack_discount_199_field = 2131427839;
    public static int buy_premium = 2131427841;
    public static int buy_zero = 2131427845;
    public static int compose_popup_divider = 2131428121;
    public static int cross_promo_divider_test = 2131428207;
    public static int cross_promo_increase_progress = 2131428209;
    public static int difficulty_spinner = 2131428302;
    public static int divider_ads = 2131428356;
    public static int divider_solve_package = 2131428359;
    public static int download_free_packages = 2131428365;
    public static int fps = 2131428595;
    public static int free_packages_download_count = 2131428607;
    public static int game_menu_auto = 2131428622;
    public static int game_menu_expandable = 2131428623;
    public static int game_menu_header = 2131428624;
    public static int game_menu_radio_group = 2131428625;
    public static int game_menu_static = 2131428626;
    public static int grid = 2131428670;
    public static int pieceID = 2131429623;
    public static int piecePosition = 2131429624;
    public static int randombox_magiccard_everytime = 2131429762;
    public static int rotation_checkbox = 2131429851;
    public static int skip_video_ads = 2131429958;
    public static int spinner_packages = 2131429986;
    public static int subscribe_check_box = 2131430049;
    public static int unlimited_energy_check_box = 2131430266;
}
