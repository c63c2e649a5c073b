/*
 * Five named int identifiers for tournament timing, scale and rotation settings; the values are
 * consecutive in listed order.
 */
package app.tournament;

public final class TournamentNumbers
{
    public static int tournament_league_shimmer_duration = 2131493065;
    public static int tournament_league_shimmer_repeat_delay = 2131493066;
    public static int tournament_result_league_icon_scale = 2131493067;
    public static int tournament_result_reward_icon_r = 2131493068;
    public static int tournament_reward_card_rotation = 2131493069;
}
