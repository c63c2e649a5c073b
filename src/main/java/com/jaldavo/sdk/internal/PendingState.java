/*
 * Mutable pair of a completion flag and an optional pending loader; reset clears both.
 */
package com.jaldavo.sdk.internal;

import androidx.annotation.Nullable;

public final class PendingState
{
  public boolean completed;
  
  @Nullable
  public BaseDataLoader pending;
  
  public void reset()
  {
    this.pending = null;
    this.completed = false;
  }
}
