/*
 * Declares posting a Runnable either at once or after a delay.
 */
package com.jaldavo.sdk.internal;

import androidx.annotation.NonNull;

public interface MainThreadExecutor2 {
  void post(@NonNull Runnable runnable);
  
  void postDelayed(long delay, @NonNull Runnable runnable);
}
