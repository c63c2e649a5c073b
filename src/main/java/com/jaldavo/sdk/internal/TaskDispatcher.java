/*
 * Re-dispatches a request. It first removes itself from the provider's c collection under the
 * provider's lock. Then, unless the owner's source is closed, it runs a new DispatchRunnable for
 * the same task and callback on a new single-thread executor.
 */
package com.jaldavo.sdk.internal;

import com.ironsource.adqualitysdk.sdk.StringFog;
import com.ironsource.adqualitysdk.sdk.i.u1d3f;

import java.util.concurrent.Executors;

public final class TaskDispatcher implements Dispatchable {
    public final DispatchRunnable owner;
    public final DispatchRequest task;
    public final DispatchListener callback;

    public TaskDispatcher(DispatchRunnable owner, DispatchRequest task, DispatchListener callback) {
        this.owner = owner;
        this.task = task;
        this.callback = callback;
    }

    @Override
    public final void dispatch() {
        u1d3f provider = this.owner.source.provider;
        synchronized (provider) {
            provider.c.remove(this);
        }
        DispatchSource source = this.owner.source;
        DispatchRequest task = this.task;
        DispatchListener callback = this.callback;
        // A closed source only logs and returns, so the request is dropped and the callback is not
        // called here.
        if (source.closed) {
            SdkLogger.log(DispatchSource.TAG, StringFog.decrypt("", ""));
            return;
        }
        DispatchRunnable runnable = new DispatchRunnable(source, task, callback);
        String logTag = SdkConstants.LOG_TAG;
        try {
            // Any throwable from creating or submitting to the executor is reported, not rethrown.
            Executors.newSingleThreadExecutor().execute(runnable);
        } catch (Throwable throwable) {
            ErrorReporter.report(SdkConstants.LOG_TAG, StringFog.decrypt("", ""), throwable, false);
        }
    }
}
