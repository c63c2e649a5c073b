/*
 * Forwards a reward to the WinListener as onJaldavoSdkWin, ignoring the event. show does nothing,
 * and destroy drops the listener so later rewards reach no one.
 */
package com.jaldavo.sdk.internal;

import androidx.annotation.Nullable;

public class WinAdController implements AdPresenter2 {

    @Nullable
    private WinListener listener;

    @Override
    public void show() {
        // Do nothing
    }

    @Override
    public void onRewardEarned(@Nullable AdEvent2 event) {
        if (listener != null)
            listener.onJaldavoSdkWin();
    }

    @Override
    public void setListener(WinListener listener) {
        this.listener = listener;
    }

    @Override
    public void destroy() {
        listener = null;
    }
}
