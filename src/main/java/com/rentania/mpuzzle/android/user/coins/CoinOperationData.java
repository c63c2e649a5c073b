/*
 * Base for operation details; each subclass reports how many coins its operation adds.
 */
package com.rentania.mpuzzle.android.user.coins;

public abstract class CoinOperationData {
    public abstract int getCoins();
}
