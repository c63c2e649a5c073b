/*
 * Callbacks that report a request's success or failure with its resulting BaseEvent.
 */
package com.rentania.mpuzzle.android.api;

import com.rentania.mpuzzle.android.api.events.BaseEvent;

public interface RequestListener {
    public void onRequestSuccess(BaseEvent event);
    public void onRequestFailed(BaseEvent event);
}
