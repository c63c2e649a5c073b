/*
 * Carries a coin count for a ticket; getData boxes the stored int, so it never returns null.
 */
package com.rentania.mpuzzle.android.api.events;

import com.rentania.mpuzzle.android.api.RequestTicket;

public class CoinsSyncEvent extends BaseEvent<Integer> {

    private int mCoinsCount;

    public CoinsSyncEvent(RequestTicket ticket, int isSuccess) {
        super(ticket);
        mCoinsCount = isSuccess;
    }

    @Override
    public Integer getData() {
        return mCoinsCount;
    }
}
