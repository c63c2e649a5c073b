/*
 * Queues an EventPostTask for the owner's delegate event bus on the TaskRunner, then has the
 * delegate start an activity using an intent that ActivityContext builds from the owner and the
 * given activity.
 */
package com.jaldavo.sdk.internal;

import android.app.Activity;

import com.ironsource.adqualitysdk.sdk.StringFog;

public final class ActivityLaunchTask extends SafeRunnable3 {
  public final ActivityContext owner;
  public final Activity activity;

  public ActivityLaunchTask(final ActivityContext owner, final Activity activity) {
    this.owner = owner;
    this.activity = activity;
  }

  @Override
  public final void execute() {
    EventBus eventBus = this.owner.delegate.eventBus;
    String decoded = StringFog.decrypt("", "");
    // getClass throws NullPointerException here if the bus is null, before anything is queued.
    eventBus.getClass();
    TaskRunner.submit(new EventPostTask(eventBus, decoded));
    this.owner.delegate.startActivity(StringFog.decrypt("", ""),
        ActivityContext.createIntent(this.owner, this.activity));
  }
}
