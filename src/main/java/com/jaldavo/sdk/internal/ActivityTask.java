/*
 * Runnable step that marks an ActivityState ready and then, if the state has a callback, passes
 * the captured activity to it.
 */
package com.jaldavo.sdk.internal;

import android.app.Activity;

public final class ActivityTask
  extends SafeRunnable3
{
  public final ActivityState state;
  public final Activity activity;
  
  public ActivityTask(ActivityState paramActivityState, Activity paramActivity)
  {
    this.state = paramActivityState;
    this.activity = paramActivity;
  }
  
  @Override
  public final void execute()
  {
    ActivityState localActivityState = this.state;
    // The flag is set before the callback is looked up, so the state is ready even when no
    // callback is attached.
    localActivityState.ready = true;
    ActivityCallback localActivityCallback = localActivityState.callback;
    if (localActivityCallback != null) {
      localActivityCallback.onActivity(this.activity);
    }
  }
}
