/*
 * Lets callers ask whether shop data must be reloaded, and clear that need.
 */
package com.rentania.mpuzzle.android.game.fragments.shop.list;

public interface ShopForceUpdateProvider {
    boolean needForceUpdate();
    void setUpdated();
}
