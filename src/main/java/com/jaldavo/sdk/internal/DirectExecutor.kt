/*
 * Executor that runs each submitted task at once on the calling thread.
 */
package com.jaldavo.sdk.internal

import java.util.concurrent.Executor

private object DirectExecutor : Executor {
    override fun execute(r: java.lang.Runnable) {
        r.run()
    }
}
