/*
 * A callback that receives a non-null string and a ListenerResult.
 */
package com.jaldavo.sdk.internal;

import androidx.annotation.NonNull;

public interface Listener2 {
    void onResult(@NonNull String str, @NonNull ListenerResult result);
}
