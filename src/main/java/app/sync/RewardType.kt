/*
 * Lists reward sources, each paired with a lowercase string code; CoinsSyncData carries one of
 * them as its type.
 */
package app.sync

/**
 * The code is the constant's string form. Most codes are the constant name in lowercase, but four
 * constants use unrelated codes, so any lookup from a code string must compare code, not the name.
 */
enum class RewardType(val code: String) {
    ASSEMBLED("assembled"),
    VIDEO_ADV("video_adv"),
    ODD_LEVEL_100("odd_level_100"),
    ODD_LEVEL_150("odd_level_150"),
    ODD_LEVEL_200("odd_level_200"),
    SOCIAL_EXCHANGE("social_exchange"),
    CARD_BONUS("card_bonus"),
    /**
     * These constants share one pattern: card_bonus_coins followed by the same number as in the
     * name. The numbers skip values, so an unlisted number has no constant.
     */
    CARD_BONUS_COINS3("card_bonus_coins3"),
    CARD_BONUS_COINS4("card_bonus_coins4"),
    CARD_BONUS_COINS5("card_bonus_coins5"),
    CARD_BONUS_COINS6("card_bonus_coins6"),
    CARD_BONUS_COINS7("card_bonus_coins7"),
    CARD_BONUS_COINS8("card_bonus_coins8"),
    CARD_BONUS_COINS10("card_bonus_coins10"),
    CARD_BONUS_COINS15("card_bonus_coins15"),
    CARD_BONUS_COINS20("card_bonus_coins20"),
    CARD_BONUS_COINS25("card_bonus_coins25"),
    CARD_BONUS_COINS30("card_bonus_coins30"),
    CARD_BONUS_COINS35("card_bonus_coins35"),
    CARD_BONUS_COINS50("card_bonus_coins50"),
    CARD_BONUS_COINS60("card_bonus_coins60"),
    CARD_BONUS_COINS70("card_bonus_coins70"),
    CARD_BONUS_COINS75("card_bonus_coins75"),
    CARD_BONUS_COINS85("card_bonus_coins85"),
    CARD_BONUS_COINS100("card_bonus_coins100"),
    CARD_BONUS_COINS150("card_bonus_coins150"),
    CARD_BONUS_COINS200("card_bonus_coins200"),
    CARD_BONUS_COINS250("card_bonus_coins250"),
    CARD_BONUS_COINS350("card_bonus_coins350"),
    CARD_BONUS_COINS500("card_bonus_coins500"),
    CARD_BONUS_COINS1000("card_bonus_coins1000"),
    MISSION_REWARD("mission_reward"),
    LANVITEC_BONUS("lanvitec_bonus"),
    /**
     * Code is lanvitec_ext_reward, not a form of the constant name.
     */
    LANVITEC_ACTION_REWARD("lanvitec_ext_reward"),
    ASSEMBLED_CHECKPOINT("assembled_checkpoint"),
    OFFER1_COINS("offer1_coins"),
    OFFER2_COINS("offer2_coins"),
    OFFER3_COINS("offer3_coins"),
    FIRST_LAUNCH("first_launch"),
    BIG_OFFER_COINS("big_offer_coins"),
    BIG_OFFER_DISCOUNT_COINS("big_offer_discount_coins"),
    NOADS_COINS("noads_coins"),
    EVENT_CHECKPOINT("event_checkpoint"),
    /**
     * Code is leaderboards_reward, not a form of the constant name.
     */
    TOURNAMENT_REWARD("leaderboards_reward"),
    LEVEL_REWARD("level_reward"),
    /**
     * Code is alternative_start_flow_level_2, unrelated to the constant name.
     */
    COIN_REWARD_TO_BUY_PACK("alternative_start_flow_level_2"),
    /**
     * Code is comeback_reward, not back_reward.
     */
    BACK_REWARD("comeback_reward"),
    CONVERT_OFFER("convert_offer")
}
