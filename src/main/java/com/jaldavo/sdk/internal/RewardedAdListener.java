/*
 * Listener that forwards each reward to the stored WinCallback; destroy and show do nothing.
 */
package com.jaldavo.sdk.internal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class RewardedAdListener implements AdEventListener {
    private WinCallback callback;

    @Override
    public void onRewarded(@Nullable AdEvent2 event) {
        // setCallback must run first, or callback is null and this throws. The event argument is
        // ignored.
        callback.onJaldavoSdkWin();
    }

    @Override
    public void setCallback(@NonNull WinCallback callback) {
        this.callback= callback;
    }

    @Override
    public void destroy() {

    }

    @Override
    public void show() {
        // do nothing.
    }
}
