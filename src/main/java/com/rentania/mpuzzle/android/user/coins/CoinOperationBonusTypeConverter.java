/*
 * Maps exact card-bonus coin amounts to their CoinOperationType through a static table that is
 * filled once when the class loads; only that initializer writes to it.
 */
package com.rentania.mpuzzle.android.user.coins;

import java.util.HashMap;

public class CoinOperationBonusTypeConverter {
    private static HashMap<Integer, CoinOperationType> mBonusTypes = new HashMap<>();
    static {
        mBonusTypes.put(3, CoinOperationType.CARD_BONUS_COINS_3);
        mBonusTypes.put(4, CoinOperationType.CARD_BONUS_COINS_4);
        mBonusTypes.put(5, CoinOperationType.CARD_BONUS_COINS_5);
        mBonusTypes.put(6, CoinOperationType.CARD_BONUS_COINS_6);
        mBonusTypes.put(7, CoinOperationType.CARD_BONUS_COINS_7);
        mBonusTypes.put(8, CoinOperationType.CARD_BONUS_COINS_8);
        mBonusTypes.put(10, CoinOperationType.CARD_BONUS_COINS_10);
        mBonusTypes.put(15, CoinOperationType.CARD_BONUS_COINS_15);
        mBonusTypes.put(20, CoinOperationType.CARD_BONUS_COINS_20);
        mBonusTypes.put(25, CoinOperationType.CARD_BONUS_COINS_25);
        mBonusTypes.put(30, CoinOperationType.CARD_BONUS_COINS_30);
        mBonusTypes.put(35, CoinOperationType.CARD_BONUS_COINS_35);
        mBonusTypes.put(50, CoinOperationType.CARD_BONUS_COINS_50);
        mBonusTypes.put(75, CoinOperationType.CARD_BONUS_COINS_75);
        mBonusTypes.put(85, CoinOperationType.CARD_BONUS_COINS_85);
        mBonusTypes.put(100, CoinOperationType.CARD_BONUS_COINS_100);
        mBonusTypes.put(250, CoinOperationType.CARD_BONUS_COINS_250);
        mBonusTypes.put(500, CoinOperationType.CARD_BONUS_COINS_500);
        mBonusTypes.put(1000, CoinOperationType.CARD_BONUS_COINS_1000);
    }

    /**
     * Looks up by exact amount after boxing to Integer, whose equals compares values, so 1000
     * matches just as 3 does. Amounts outside the table return null: get(10) gives
     * CARD_BONUS_COINS_10, while get(9) or get(12) give null, and callers must handle that.
     */
    public static CoinOperationType get(int coins){
        return mBonusTypes.get(coins);
    }
}
