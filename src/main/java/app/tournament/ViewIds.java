/*
 * Collects the named int identifiers for individual views on the tournament screens: buttons,
 * lists, tabs, frames, icons, guide lines, text fields and shimmer effects. Values strictly
 * increase down the list and the names are in alphabetical order, but the gaps between values
 * vary, so no value can be worked out from its neighbours. The fields are static and not final, so
 * each is a single shared value. Other code picks a view by naming the field; nothing here uses
 * them.
 */
package app.tournament;

public final class ViewIds
{
    public static int apply_btn = 2131427532;
    /**
     * The left and right arrow entries have separate values, so swapping the names swaps the
     * sides.
     */
    public static int arrow_left = 2131427536;
    public static int arrow_right = 2131427539;
    public static int avatar = 2131427557;
    public static int avatars_list = 2131427567;
    public static int avatars_tab = 2131427568;
    public static int bg = 2131427625;
    public static int body = 2131427656;
    public static int body_bg = 2131427657;
    public static int body_frame = 2131427659;
    public static int body_shadow = 2131427660;
    /**
     * Entries ending in gl are kept as separate identifiers from the views of a similar name, such
     * as center_league next to center_gl.
     */
    public static int center_gl = 2131427913;
    public static int center_league = 2131427915;
    public static int check = 2131427927;
    public static int close_btn = 2131427968;
    public static int coins_value = 2131428029;
    public static int confirm_btn = 2131428125;
    public static int confirm_shimmer = 2131428131;
    /**
     * content_bottom_gl and content_gl_bottom differ only in word order yet hold different values,
     * and the same holds for the left and right pairs below, so code must name the exact field it
     * needs.
     */
    public static int content_bottom_gl = 2131428152;
    public static int content_disabler = 2131428154;
    public static int content_gl_bottom = 2131428156;
    public static int content_gl_left = 2131428157;
    public static int content_gl_right = 2131428158;
    public static int content_left_gl = 2131428161;
    public static int content_right_gl = 2131428164;
    public static int content_top_gl = 2131428168;
    public static int direction_txt = 2131428307;
    public static int frame = 2131428599;
    public static int frames_list = 2131428604;
    public static int frames_tab = 2131428605;
    public static int icon = 2131428829;
    /**
     * The numbered icon entries, left, left2, left3 and right, right2, right3, each hold their own
     * value; the number is part of the name and not an index, so no value can be computed from it.
     */
    public static int icon_left = 2131428840;
    public static int icon_left2 = 2131428841;
    public static int icon_left3 = 2131428842;
    public static int icon_middle = 2131428843;
    public static int icon_right = 2131428847;
    public static int icon_right2 = 2131428848;
    public static int icon_right3 = 2131428849;
    /**
     * icon_shimmer, confirm_shimmer, reward_shimmer and shimmer are four separate identifiers, one
     * per field.
     */
    public static int icon_shimmer = 2131428851;
    public static int image = 2131428864;
    public static int image_frame = 2131428869;
    public static int image_frame_external = 2131428870;
    public static int image_layout = 2131428871;
    public static int info_btn = 2131428893;
    public static int internal_frame = 2131428921;
    public static int leaderboard_list = 2131429007;
    public static int leaderboard_list_container = 2131429008;
    /**
     * The two league shine entries are consecutive values, but only their names tie them together.
     */
    public static int league_shine_1 = 2131429009;
    public static int league_shine_2 = 2131429010;
    public static int league_up_message = 2131429011;
    public static int leagues_bg = 2131429012;
    public static int leagues_container = 2131429013;
    public static int leagues_list = 2131429014;
    public static int leagues_list_container = 2131429015;
    public static int left_league = 2131429023;
    public static int list_bg = 2131429050;
    public static int list_delimiter = 2131429051;
    /**
     * The loading entries are spread across distinct values even though their names share a
     * prefix.
     */
    public static int loading = 2131429062;
    public static int loading_group = 2131429063;
    public static int loading_message = 2131429066;
    public static int loading_progress_bar = 2131429068;
    public static int lock = 2131429073;
    public static int magnets_value = 2131429089;
    public static int me_click_area = 2131429321;
    public static int medal = 2131429322;
    /**
     * Each message part, from background to title space, has its own identifier, so a part is
     * chosen by its full name.
     */
    public static int message = 2131429353;
    public static int message_bg = 2131429355;
    public static int message_bonus = 2131429356;
    public static int message_frame = 2131429357;
    public static int message_place = 2131429359;
    public static int message_space = 2131429360;
    public static int message_title = 2131429361;
    public static int message_title_bg = 2131429362;
    public static int message_title_space = 2131429363;
    public static int monogram_left = 2131429390;
    public static int monogram_right = 2131429391;
    /**
     * name, name_bg, name_edit_txt, name_panel and name_txt are five different identifiers.
     */
    public static int name = 2131429443;
    public static int name_bg = 2131429444;
    public static int name_edit_txt = 2131429445;
    public static int name_panel = 2131429446;
    public static int name_txt = 2131429448;
    public static int players_bg = 2131429634;
    public static int players_frame = 2131429635;
    public static int players_space = 2131429636;
    /**
     * points and its two related entries are close in value, but not consecutive.
     */
    public static int points = 2131429640;
    public static int points_bg = 2131429643;
    public static int points_title = 2131429644;
    public static int position = 2131429654;
    public static int reward_btn = 2131429805;
    public static int reward_icon = 2131429811;
    public static int reward_shimmer = 2131429818;
    public static int right_league = 2131429839;
    public static int shimmer = 2131429929;
    public static int timer = 2131430163;
    public static int title = 2131430181;
    public static int title_bg = 2131430185;
}
