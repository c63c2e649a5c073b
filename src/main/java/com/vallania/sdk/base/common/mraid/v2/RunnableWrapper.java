/*
 * Wraps a task so that any Throwable it throws, including an Error, is logged instead of escaping
 * run() into the thread that executes it.
 */
package com.vallania.sdk.base.common.mraid.v2;

import com.vallania.sdk.base.common.StringConcat;
import com.vallania.sdk.base.common.ThrowableFormat;
import com.vallania.sdk.base.common.logging.VallaniaLog;

public final class RunnableWrapper implements Runnable {
    public final Runnable runnable;

    /**
     * The handler argument is accepted but not stored.
     */
    public RunnableWrapper(MraidBridgeHandler httpMraidController, Runnable r) {
        runnable = r;
    }

    @Override
    public final void run() {
        try {
            runnable.run();
        } catch (Throwable throwable) {
            String message = ThrowableFormat.append("Exception during runOnUiThread:", throwable);
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, StringConcat.join("MraidEventDispatcher: Error, msg: ", message));
        }
    }
}
