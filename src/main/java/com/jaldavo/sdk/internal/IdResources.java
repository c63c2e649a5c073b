package com.jaldavo.sdk.internal;

/**
 * View ids, read at run time: the fields are not final. A number is the one the resource table
 * pins (res/values/public.xml); the others are read from R.
 */
public final class IdResources {
    public static int apply_btn = 2131427532;
    public static int avatar = 2131427557;
    public static int avatars_list = 2131427567;
    public static int avatars_tab = 2131427568;
    public static int bg = 2131427625;
    public static int body = 2131427656;
    public static int center_gl = 2131427913;
    public static int check = 2131427927;
    public static int close_btn = 2131427968;
    public static int coins_value = 2131428029;
    public static int confirm_btn = 2131428125;
    public static int confirm_shimmer = 2131428131;
    public static int content_bottom_gl = 2131428152;
    public static int content_disabler = 2131428154;
    public static int content_left_gl = 2131428161;
    public static int content_right_gl = 2131428164;
    public static int content_top_gl = 2131428168;
    public static int frame = 2131428599;
    public static int frames_list = 2131428604;
    public static int frames_tab = 2131428605;
    public static int icon = 2131428829;
    public static int icon_shimmer = 2131428851;
    public static int image = 2131428864;
    public static int image_frame = 2131428869;
    public static int image_frame_external = 2131428870;
    public static int image_layout = 2131428871;
    public static int info_btn = 2131428893;
    public static int internal_frame = 2131428921;
    public static int leaderboard_list = 2131429007;
    public static int leaderboard_list_container = 2131429008;
    public static int league_up_message = 2131429011;
    public static int leagues_bg = 2131429012;
    public static int leagues_list = 2131429014;
    public static int leagues_list_container = 2131429015;
    public static int list_bg = 2131429050;
    public static int list_delimiter = 2131429051;
    public static int loading = 2131429062;
    public static int loading_group = 2131429063;
    public static int loading_message = 2131429066;
    public static int loading_progress_bar = 2131429068;
    public static int lock = 2131429073;
    public static int magnets_value = 2131429089;
    public static int message = 2131429353;
    public static int message_space = 2131429360;
    public static int message_title = 2131429361;
    public static int name_panel = 2131429446;
    public static int name_txt = 2131429448;
    public static int players_bg = 2131429634;
    public static int players_frame = 2131429635;
    public static int players_space = 2131429636;
    public static int timer = 2131430163;
    public static int title = 2131430181;
    public static int title_bg = 2131430185;
}
