/*
 * Lazily created, process-wide Executor that hands every task straight to one fixed-size thread
 * pool.
 */
package com.jaldavo.sdk.internal;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class BackgroundExecutor
implements Executor {
    private static BackgroundExecutor instance;
    private final ThreadPoolExecutor threadPool;

    private BackgroundExecutor() {
        // Core and maximum size are both twice the processor count, e.g. 4 processors give 8
        // threads; the unbounded queue holds any excess tasks instead of rejecting them.
        int poolSize = Runtime.getRuntime().availableProcessors() * 2;
        LinkedBlockingQueue<Runnable> linkedBlockingQueue = new LinkedBlockingQueue<>();
        this.threadPool = new ThreadPoolExecutor(poolSize, poolSize, 0L, TimeUnit.MICROSECONDS, linkedBlockingQueue);
    }

    /**
     * synchronized keeps racing first calls from building two pools.
     */
    public static synchronized BackgroundExecutor getInstance() {
        if (instance != null) return instance;
        instance = new BackgroundExecutor();
        return instance;
    }

    @Override
    public void execute(@NonNull Runnable runnable) {
        this.threadPool.execute(runnable);
    }
}
