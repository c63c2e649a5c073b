package com.rentania.mpuzzle.android.api;

import app.model2.TicketedValue;

/**
 * Receives the outcome of an API request, either the error or the successful result.
 */
public interface ApiRequestListener
{
    void onRequestFailed(TicketedValue error);

    void onRequestSuccess(TicketedValue successResult);
}
