/*
 * Lists every kind of coin operation, and Gson maps each constant to and from the string in its
 * SerializedName. Those strings, not the constant names, appear in JSON. Renaming a constant
 * therefore leaves serialized data unchanged, but editing a string changes what is written and
 * what can be read back. Several constants differ clearly from their strings, such as
 * CROSS_BONUS_REWARD for lanvitec_bonus and BACK_REWARD for comeback_reward.
 */
package com.rentania.mpuzzle.android.user.coins;

import com.google.gson.annotations.SerializedName;

public enum CoinOperationType {

    @SerializedName("assembled")
    ASSEMBLED,
    @SerializedName("video_adv")
    VIDEO,
    /**
     * Level coin types for the fixed amounts 100, 150 and 200.
     */
    @SerializedName("odd_level_100")
    ADD_100_LEVEL_COINS,
    @SerializedName("odd_level_150")
    ADD_150_LEVEL_COINS,
    @SerializedName("odd_level_200")
    ADD_200_LEVEL_COINS,

    @SerializedName("card_bonus")
    CARD_BONUS,

    /**
     * These card bonus types are specific to a count, and the number in each string matches the
     * constant's suffix, for example card_bonus_coins25 for CARD_BONUS_COINS_25. Only these listed
     * counts have a type of their own.
     */
    @SerializedName("card_bonus_coins3")
    CARD_BONUS_COINS_3,
    @SerializedName("card_bonus_coins4")
    CARD_BONUS_COINS_4,
    @SerializedName("card_bonus_coins5")
    CARD_BONUS_COINS_5,
    @SerializedName("card_bonus_coins6")
    CARD_BONUS_COINS_6,
    @SerializedName("card_bonus_coins7")
    CARD_BONUS_COINS_7,
    @SerializedName("card_bonus_coins8")
    CARD_BONUS_COINS_8,
    @SerializedName("card_bonus_coins10")
    CARD_BONUS_COINS_10,
    @SerializedName("card_bonus_coins15")
    CARD_BONUS_COINS_15,
    @SerializedName("card_bonus_coins20")
    CARD_BONUS_COINS_20,
    @SerializedName("card_bonus_coins25")
    CARD_BONUS_COINS_25,
    @SerializedName("card_bonus_coins30")
    CARD_BONUS_COINS_30,
    @SerializedName("card_bonus_coins35")
    CARD_BONUS_COINS_35,
    @SerializedName("card_bonus_coins50")
    CARD_BONUS_COINS_50,
    @SerializedName("card_bonus_coins60")
    CARD_BONUS_COINS_60,
    @SerializedName("card_bonus_coins70")
    CARD_BONUS_COINS_70,
    @SerializedName("card_bonus_coins75")
    CARD_BONUS_COINS_75,
    @SerializedName("card_bonus_coins85")
    CARD_BONUS_COINS_85,
    @SerializedName("card_bonus_coins100")
    CARD_BONUS_COINS_100,
    @SerializedName("card_bonus_coins150")
    CARD_BONUS_COINS_150,
    @SerializedName("card_bonus_coins200")
    CARD_BONUS_COINS_200,
    @SerializedName("card_bonus_coins250")
    CARD_BONUS_COINS_250,
    @SerializedName("card_bonus_coins350")
    CARD_BONUS_COINS_350,
    @SerializedName("card_bonus_coins500")
    CARD_BONUS_COINS_500,
    @SerializedName("card_bonus_coins1000")
    CARD_BONUS_COINS_1000,

    /**
     * There is one type per store offer slot, and the factory assigns them to two-, three- and
     * four-for-one offers in that order.
     */
    @SerializedName("offer1_coins")
    OFFER_1_COINS,
    @SerializedName("offer2_coins")
    OFFER_2_COINS,
    @SerializedName("offer3_coins")
    OFFER_3_COINS,

    @SerializedName("mission_reward")
    MISSION_REWARD,

    @SerializedName("first_launch")
    FIRST_LAUNCH,

    @SerializedName("assembled_checkpoint")
    CHECKPOINT,

    @SerializedName("lanvitec_bonus")
    CROSS_BONUS_REWARD,

    @SerializedName("lanvitec_ext_reward")
    LANVITEC_ACTION_REWARD,

    @SerializedName("big_offer_coins")
    BIG_OFFER_COINS,

    @SerializedName("big_offer_discount_coins")
    BIG_OFFER_DISCOUNT_COINS,

    @SerializedName("noads_coins")
    NO_ADS_COINS,

    @SerializedName("event_checkpoint")
    EVENT_CHECKPOINT_COINS,

    @SerializedName("leaderboards_reward")
    TOURNAMENT_REWARD,

    @SerializedName("level_reward")
    LEVEL_REWARD,

    @SerializedName("comeback_reward")
    BACK_REWARD,

    @SerializedName("convert_offer")
    CONVERT_OFFER,

    /**
     * The constant name and its serialized string share no words, so search for both when tracing
     * where this type is used.
     */
    @SerializedName("alternative_start_flow_level_2")
    COIN_REWARD_TO_BUY_PACK,

    /**
     * Gson's enum adapter matches incoming strings only against the names listed here. An unknown
     * string becomes null, not ERROR.
     */
    @SerializedName("error")
    ERROR
}
