/*
 * An initialization task that does no work: execute ignores its arguments and returns a TaskResult
 * built with null and marked completed.
 */
package com.jaldavo.sdk.internal;

import com.ironsource.adqualitysdk.sdk.StringFog;

public final class IronSourceInitializationTask extends InitializationTask {

    @Override
    public final TaskResult execute(
            TaskFeatures features,
            LogContext context) {
        TaskResult result = new TaskResult(null);
        result.completed = true;
        return result;
    }

    @Override
    public final String toString() {
        return StringFog.decrypt("", "");
    }
}
