/*
 * Enumerates where a reward ad is offered, each with a string value.
 */
package ads

enum class RewardLocation(val value: String)
{
    GAME_SCREEN_REWARD("AfterGame"),
    DAILY_BONUS("DailyBonus"),
    MAGNET_CHECK_POINT("MagnetCheckPoint"),
    COINS_POPUP("CoinsPopup"),
    /**
     * The string value is independent of the constant name, so code should match on the constant.
     */
    PLAY_DAILY_PUZZLE("MonthlyPuzzles"),
    SOCIAL_PUZZLE("SocialPuzzles"),
    SOCIAL_PUZZLE_BLOCK("SocialPuzzles_Block"),
    GIFT("GiftBox"),
    MISSIONS("RestartMission"),
    COLLECT_EVENT_BOOST_POPUP("GardenerBoostersPopup"),
    BOOST_POPUP("BoostPopup"),
    PACK_REWARDED("PackRewarded")
}
