/*
 * A task that, when run, queues an event for the host's event sink and then asks the host to show
 * an ad, using parameters built from the owning context and the given activity.
 */
package com.jaldavo.sdk.internal;

import android.app.Activity;

import com.ironsource.adqualitysdk.sdk.StringFog;

public final class ShowFullScreenAdTask extends SafeRunnable3 {
    public final ActivityContext owner;
    public final Activity activity;

    public ShowFullScreenAdTask(ActivityContext ownerVar, Activity activity) {
        this.owner = ownerVar;
        this.activity = activity;
    }

    @Override
    public final void execute() {
        // The event task goes to TaskExecutor before showAd is called.
        TaskExecutor.execute(new EventSinkTask(owner.host.eventSink, StringFog.decrypt("", "")));
        owner.host.showAd(StringFog.decrypt("", ""), ActivityContext.createAdParams(owner, activity));
    }
}
