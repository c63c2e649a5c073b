/*
 * Holds twenty-one named int identifiers for tournament screens and their list items, one per
 * field. Their values rise by exactly one down the list, which is also alphabetical by name.
 * Nothing here reads or changes them; other code refers to them by field name. The fields are
 * static but not final, so each is one shared value, and any assignment elsewhere changes it for
 * every reader.
 */
package app.tournament;

public final class TournamentLayouts
{
    public static int tournament_announcement = 2131624770;
    public static int tournament_body_bg = 2131624771;
    public static int tournament_info = 2131624772;
    public static int tournament_leaderboard = 2131624773;
    /**
     * The four leaderboard item entries from here down have adjacent values, so a mix-up between
     * them picks a different item without any error.
     */
    public static int tournament_leaderboard_arrow_item = 2131624774;
    public static int tournament_leaderboard_current_league_item = 2131624775;
    public static int tournament_leaderboard_empty_item = 2131624776;
    public static int tournament_leaderboard_league_item = 2131624777;
    public static int tournament_leaderboard_player_item = 2131624778;
    public static int tournament_leaderboard_reward_hint = 2131624779;
    public static int tournament_message_bg = 2131624780;
    public static int tournament_message_decor = 2131624781;
    public static int tournament_profile_editor = 2131624782;
    public static int tournament_profile_editor_avatar_item = 2131624783;
    public static int tournament_profile_editor_frame_item = 2131624784;
    public static int tournament_profile_name = 2131624785;
    public static int tournament_result = 2131624786;
    public static int tournament_result_league_item = 2131624787;
    public static int tournament_reward = 2131624788;
    public static int tournament_start = 2131624789;
    public static int tournament_title = 2131624790;
}
