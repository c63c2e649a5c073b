/*
 * Price categories whose toString gives a readable label instead of the constant name, for example
 * MONEY_AND_COINS prints MoneyAndCoins.
 */
package com.rentania.mpuzzle.android.game.fragments.product;

public enum PriceType {
    FREE("Free"),
    RESTORE("Restore"),
    MONEY_AND_COINS("MoneyAndCoins"),
    COINS("Coins"),
    MONEY("Money"),
    UNKNOWN("Unknown");

    private String mValue;

    PriceType(String value){
        mValue = value;
    }

    @Override
    public String toString() {
        return mValue;
    }
}
