package core;

import com.rentania.mpuzzle.gp.R;

/**
 * String resource ids, read at run time: the fields are not final. A number is the one the
 * resource table pins (res/values/public.xml); the others are read from R.
 */
public final class StringIds {
    public static int show_error_already_showing = R.string.show_error_already_showing;
    public static int show_error_claim_reward_screen_showing = R.string.show_error_claim_reward_screen_showing;
    public static int show_error_error_while_showing = R.string.show_error_error_while_showing;
    public static int show_error_force_closed_by_application = R.string.show_error_force_closed_by_application;
    public static int show_error_force_closed_by_system = R.string.show_error_force_closed_by_system;
    public static int show_error_internal_error = R.string.show_error_internal_error;
    public static int show_error_media_file_not_found = R.string.show_error_media_file_not_found;
    public static int show_error_media_player_error = R.string.show_error_media_player_error;
    public static int show_error_no_ad_available = R.string.show_error_no_ad_available;
    public static int show_error_not_initialized = R.string.show_error_not_initialized;
    public static int show_error_offline_ads_disabled = R.string.show_error_offline_ads_disabled;
    public static int show_error_online_ads_disabled = R.string.show_error_online_ads_disabled;
    public static int show_error_skipped = R.string.show_error_skipped;
}
