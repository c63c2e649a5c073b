/*
 * Reports pending full and local shop refreshes; setUpdated acknowledges them.
 */
package com.rentania.mpuzzle.android.game.fragments.shop.list;

public interface UpdateState {
    boolean needForceUpdate();

    boolean needLocalUpdate();

    void setUpdated();
}
