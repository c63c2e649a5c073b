/*
 * Kinds of purchase, each paired with a fixed label that toString returns instead of the constant
 * name, for example MoneyAndCoins.
 */
package com.rentania.mpuzzle.android.game.fragments.product;

public enum PurchaseType {
    FREE("Free"),
    RESTORE("Restore"),
    MONEY_AND_COINS("MoneyAndCoins"),
    COINS("Coins"),
    MONEY("Money"),
    UNKNOWN("Unknown");

    private String mValue;

    PurchaseType(String value) {
        mValue = value;
    }

    @Override
    public String toString() {
        return mValue;
    }
}
