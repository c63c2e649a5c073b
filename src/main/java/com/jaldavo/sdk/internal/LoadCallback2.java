/*
 * Callback for a VastPlayer with one method for a result carrying an error and one for dismissal.
 */
package com.jaldavo.sdk.internal;

import androidx.annotation.NonNull;

public interface LoadCallback2 {

    void onResult(@NonNull VastPlayer player, @NonNull VastError error);

    void onDismiss(@NonNull VastPlayer player);
}
