/*
 * Gathers the named int identifiers used by tournament screens for images, frames, shimmer
 * effects, text and the reward theme. The values increase down the list, mostly by one, and the
 * names of the lower-case group are in alphabetical order. The fields are static and not final, so
 * each is one value shared by all code that reads it. No method here uses them; other code looks
 * them up by field name.
 */
package app.tournament;

public final class TournamentResources
{
    /**
     * This is the only name in capitalised form, and its value stands well apart from the run of
     * close values that begins on the next line.
     */
    public static int TournamentRewardTheme = 2132083624;
    public static int tournament_announcement_image = 2132084357;
    public static int tournament_announcement_image_layout = 2132084358;
    public static int tournament_bg = 2132084359;
    public static int tournament_confirm_shimmer = 2132084360;
    public static int tournament_content_frame_external = 2132084361;
    public static int tournament_content_frame_internal = 2132084362;
    public static int tournament_frame = 2132084363;
    public static int tournament_frame_shadow = 2132084364;
    public static int tournament_info_message = 2132084365;
    public static int tournament_info_text = 2132084366;
    public static int tournament_info_title = 2132084367;
    public static int tournament_leaderboard_arrow_text = 2132084368;
    public static int tournament_leaderboard_league_up_message = 2132084369;
    /**
     * The two loading entries and the league-up message entry have adjacent values but are
     * distinct, so each must be named on its own.
     */
    public static int tournament_leaderboard_loading_message = 2132084370;
    public static int tournament_leaderboard_loading_progress_bar = 2132084371;
    public static int tournament_leaderboard_title = 2132084372;
    public static int tournament_league_shimmer = 2132084373;
    public static int tournament_message = 2132084374;
    public static int tournament_message_bg = 2132084375;
    public static int tournament_message_frame = 2132084376;
    public static int tournament_message_title = 2132084377;
    /**
     * The value here rises by two from the previous entry, unlike the steps of one around it.
     */
    public static int tournament_profile_editor_name = 2132084379;
    public static int tournament_profile_editor_tab = 2132084380;
    public static int tournament_profile_editor_title = 2132084381;
    public static int tournament_result_message = 2132084382;
    public static int tournament_start_image = 2132084383;
    public static int tournament_start_image_layout = 2132084384;
    public static int tournament_title = 2132084385;
}
