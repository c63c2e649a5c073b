/*
 * Maps a card bonus coin amount to its matching operation type, and fails loudly on amounts that
 * have no type.
 */
package com.rentania.mpuzzle.android.user.coins

import com.rentania.mpuzzle.android.user.coins.CoinOperationType.*

object CardBonusTypes {
    // The keys are the only amounts accepted, and they are not contiguous: 9 or 40 have no entry.
    private val CARD_BONUS_TYPES = mapOf(
            3 to CARD_BONUS_COINS_3,
            4 to CARD_BONUS_COINS_4,
            5 to CARD_BONUS_COINS_5,
            6 to CARD_BONUS_COINS_6,
            7 to CARD_BONUS_COINS_7,
            8 to CARD_BONUS_COINS_8,
            10 to CARD_BONUS_COINS_10,
            15 to CARD_BONUS_COINS_15,
            20 to CARD_BONUS_COINS_20,
            25 to CARD_BONUS_COINS_25,
            30 to CARD_BONUS_COINS_30,
            35 to CARD_BONUS_COINS_35,
            50 to CARD_BONUS_COINS_50,
            60 to CARD_BONUS_COINS_60,
            70 to CARD_BONUS_COINS_70,
            75 to CARD_BONUS_COINS_75,
            85 to CARD_BONUS_COINS_85,
            100 to CARD_BONUS_COINS_100,
            150 to CARD_BONUS_COINS_150,
            200 to CARD_BONUS_COINS_200,
            250 to CARD_BONUS_COINS_250,
            350 to CARD_BONUS_COINS_350,
            500 to CARD_BONUS_COINS_500,
            1000 to CARD_BONUS_COINS_1000
    )

    // get(50) returns CARD_BONUS_COINS_50, while get(9) throws a RuntimeException naming 9 instead
    // of returning null.
    @JvmStatic
    fun get(value: Int): CoinOperationType = CARD_BONUS_TYPES[value]
            ?: throw RuntimeException("missing type for: $value")
}
