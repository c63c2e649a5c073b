/*
 * Reports a coins pack id and the number of coins added for a ticket; getData gives the pack id
 * and getCoinsAdded gives the count.
 */
package com.rentania.mpuzzle.android.api.events;

import com.rentania.mpuzzle.android.api.RequestTicket;

public class CoinsVerifyEvent extends BaseEvent<String> {

    private String mCoinsPackId;
    private Integer mCoinsAdded;

    public CoinsVerifyEvent(RequestTicket ticket, String coinsPackId, int coinsAdded) {
        super(ticket);
        mCoinsPackId = coinsPackId;
        // The int is boxed here, so getCoinsAdded never returns null.
        mCoinsAdded = coinsAdded;
    }

    @Override
    public String getData() {
        return mCoinsPackId;
    }

    public Integer getCoinsAdded() {
        return mCoinsAdded;
    }

}
