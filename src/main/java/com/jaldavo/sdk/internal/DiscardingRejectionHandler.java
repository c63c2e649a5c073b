/*
 * Thread-pool rejection handler whose empty body drops refused tasks silently, throwing nothing.
 */
package com.jaldavo.sdk.internal;

import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;

public final class DiscardingRejectionHandler implements RejectedExecutionHandler {
    @Override
    public final void rejectedExecution(Runnable runnable, ThreadPoolExecutor executor) {
    }
}
