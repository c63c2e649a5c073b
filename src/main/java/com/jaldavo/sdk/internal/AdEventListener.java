/*
 * Callback contract on top of AdListener4 that receives each AdEvent.
 */
package com.jaldavo.sdk.internal;

import androidx.annotation.NonNull;

public interface AdEventListener extends AdListener4 {
    void onAdEvent(@NonNull AdEvent event);
}
