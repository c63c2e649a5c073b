package com.rentania.mpuzzle.android.game.fragments.shop;

/**
 * Tells the shop whether it has to perform a force update.
 * Implementation of this class is responsible for detection of cases when it is necessary (e.g. a new pack is purchased)
 */

public interface ShopForceUpdateProvider {
    /**
     * @return true if the shop has to be force updated
     */
    boolean needForceUpdate();

    /**
     * Marks the shop as updated.
     */
    void setUpdated();
}
