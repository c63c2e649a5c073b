/*
 * Names view IDs as public static int fields, sorted by name, with values rising in the same
 * order. Like the fields in LayoutIds they are not final. Reads therefore see whatever value is
 * current, the fields cannot serve as switch case labels, and an assignment anywhere changes the
 * value for every later reader in the process.
 */
package resource.ids;

public final class ViewIds
{

    /**
     * Values are not contiguous: add_season_points_btn is 2131427451 but the next field,
     * assembled_packs_list_check_box, is 2131427541, so no ID can be derived from a neighbor or
     * from a base plus an index.
     */
    public static int add_collect_points = 2131427449;
    public static int add_keys_btn = 2131427450;
    public static int add_season_points_btn = 2131427451;
    public static int assembled_packs_list_check_box = 2131427541;
    public static int back_reward_btn = 2131427573;
    public static int back_reward_divider = 2131427574;
    public static int back_reward_pack_btn = 2131427575;
    public static int big_offer_enabled = 2131427641;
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
    public static int codes_offer_conditions_enabled = 2131427983;
    public static int collect_event_dialog = 2131428061;
    public static int collect_event_end = 2131428062;
    public static int collect_event_progress = 2131428066;
    public static int collect_event_start = 2131428086;
    public static int collect_points_info = 2131428087;
    public static int collect_prizes = 2131428088;
    public static int compose_popup_divider = 2131428121;
    public static int consume_inapps = 2131428135;
    public static int consume_no_ads = 2131428136;
    public static int conversion_offer_new_enabled = 2131428176;
    public static int conversion_offer_new_reset = 2131428180;
    public static int crash_btn = 2131428205;
    public static int cross_promo_divider_test = 2131428207;
    public static int cross_promo_increase_progress = 2131428209;
    public static int custom_amplitude_edit = 2131428224;
    public static int custom_amplitude_title = 2131428225;
    public static int custom_duration_edit = 2131428226;
    public static int custom_duration_title = 2131428227;
    public static int custom_play_btn = 2131428228;
    public static int debug_offer_timer_enabled = 2131428242;
    public static int debug_offer_timer_value = 2131428243;
    public static int difficulty_spinner = 2131428302;
    public static int divider_ads = 2131428356;
    public static int divider_solve_package = 2131428359;
    public static int divider_vibration = 2131428360;
    public static int download_free_packages = 2131428365;
    /**
     * Names such as exactNotifications, pieceID and recipeEventDateChange mix camelCase into the
     * underscore style. The sort is by plain character order, which still places
     * exactNotifications between download_free_packages and facebook_logout.
     */
    public static int exactNotifications = 2131428451;
    public static int facebook_logout = 2131428516;
    public static int fast_mission_complete_cb = 2131428518;
    public static int force_mopub_test_config = 2131428590;
    public static int fps = 2131428595;
    public static int free_packages_download_count = 2131428607;
    public static int game_menu_auto = 2131428622;
    public static int game_menu_expandable = 2131428623;
    public static int game_menu_header = 2131428624;
    public static int game_menu_radio_group = 2131428625;
    public static int game_menu_static = 2131428626;
    public static int gardener_boost = 2131428628;
    public static int grid = 2131428670;
    public static int hor_divider = 2131428711;
    public static int ignore_start_conditions_referral = 2131428863;
    public static int inapp_section_bottom_divider = 2131428881;
    public static int keys_amount_et = 2131428984;
    public static int loading = 2131429062;
    public static int main_event_radio_group = 2131429099;
    public static int missions_divider = 2131429370;
    public static int missions_title = 2131429371;
    public static int moneybox_offer_coins_value = 2131429382;
    public static int moneybox_offer_enabled = 2131429383;
    public static int moneybox_offer_multiplier = 2131429384;
    public static int moneybox_offer_multiplier_enabled = 2131429385;
    public static int no_ads_enable_ignore_puzzles = 2131429503;
    public static int non_payed_offer_enabled = 2131429516;
    public static int offer_reset = 2131429534;
    public static int offers_ignore_purchases = 2131429535;
    public static int offers_puzzles = 2131429536;
    public static int offers_timer = 2131429537;
    /**
     * pieceID and piecePosition differ only after "piece" and are both ints, so using one in place
     * of the other compiles and silently yields the other ID.
     */
    public static int pieceID = 2131429623;
    public static int piecePosition = 2131429624;
    /**
     * qa_event, qa_inapp, qa_offer, qa_premium and qa_solve_package also appear in LayoutIds with
     * other values; qa_event, for example, is 2131429737 here and 2131624667 there. Code must
     * qualify each with its class to pick a view ID rather than a layout ID, and static-importing
     * both classes' members makes these names ambiguous.
     */
    public static int qa_event = 2131429737;
    public static int qa_inapp = 2131429738;
    public static int qa_mobup = 2131429739;
    public static int qa_offer = 2131429740;
    public static int qa_premium = 2131429741;
    public static int qa_solve_package = 2131429742;
    public static int randombox_magiccard_everytime = 2131429762;
    public static int rate_it_cb = 2131429766;
    public static int recipeEventDateChange = 2131429776;
    public static int referral_divider = 2131429784;
    public static int rotation_checkbox = 2131429851;
    public static int send_logs_file = 2131429914;
    public static int show_codes_offer = 2131429939;
    public static int show_decorated_push = 2131429940;
    public static int show_event_progress = 2131429941;
    public static int show_offer_no_ads = 2131429946;
    public static int show_popup_referral_reward = 2131429947;
    public static int show_rate_it = 2131429948;
    public static int show_subscription_charity = 2131429949;
    public static int skip_video_ads = 2131429958;
    public static int spinner_packages = 2131429986;
    public static int subscribe_check_box = 2131430049;
    public static int subscription_charity_auto_show_interval = 2131430052;
    public static int subscription_charity_divider = 2131430053;
    /**
     * The subscription_offer_ fields run consecutively from 2131430057 to 2131430062, after a gap
     * from subscription_charity_divider at 2131430053.
     */
    public static int subscription_offer_caramel_btn = 2131430057;
    public static int subscription_offer_chocolate_btn = 2131430058;
    public static int subscription_offer_divider = 2131430059;
    public static int subscription_offer_sweet_btn = 2131430060;
    public static int subscription_offer_title = 2131430061;
    public static int subscription_offer_trial_btn = 2131430062;
    /**
     * A field added here keeps the file's pattern only if it is placed by name with a value
     * between its neighbors, for example between unlimited_energy_check_box at 2131430266 and
     * vibration_title at 2131430296.
     */
    public static int unlimited_energy_check_box = 2131430266;
    public static int vibration_title = 2131430296;
    public static int view_inapps = 2131430310;
}
