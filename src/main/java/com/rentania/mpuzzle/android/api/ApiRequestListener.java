/*
 * Callback pair that receives the outcome of a request as a BaseEvent, either a failure or a
 * success.
 */
package com.rentania.mpuzzle.android.api;

import com.rentania.mpuzzle.android.api.events.BaseEvent;

public interface ApiRequestListener
{
    void onRequestFailed(BaseEvent error);

    void onRequestSuccess(BaseEvent successResult);
}
